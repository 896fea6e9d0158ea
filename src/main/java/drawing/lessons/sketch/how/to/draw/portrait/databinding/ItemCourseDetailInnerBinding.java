/*
 * Holds typed references to the views of the item_course_detail_inner layout: a RelativeLayout
 * root containing two ImageViews and a CardView. Either inflate overload creates the view tree and
 * passes it to bind, and callers that already have the tree call bind directly. bind looks up each
 * child by id in the order drawImg, leftContainer, star_iv, then builds the instance. The first
 * absent child stops binding with an exception that names its resource.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemCourseDetailInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drawImg;

  @NonNull
  public final CardView leftContainer;

  @NonNull
  public final ImageView starIv;

  private ItemCourseDetailInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView drawImg, @NonNull CardView leftContainer, @NonNull ImageView starIv) {
    this.rootView = rootView;
    this.drawImg = drawImg;
    this.leftContainer = leftContainer;
    this.starIv = starIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters; attaching is
    // done separately below, so when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.item_course_detail_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailInnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break the id still names the absent
    // view; e.g. if leftContainer is missing, id holds R.id.leftContainer when the block exits.
    missingId: {
      id = R.id.drawImg;
      ImageView drawImg = ViewBindings.findChildViewById(rootView, id);
      if (drawImg == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      CardView leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.star_iv;
      ImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemCourseDetailInnerBinding((RelativeLayout) rootView, drawImg, leftContainer,
          starIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
