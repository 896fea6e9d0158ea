/*
 * Binds the fragment_course layout to typed fields: a RelativeLayout root with a top bar, a back
 * button, a progress bar, a RecyclerView, a retry image and a title. Each inflate overload
 * produces the root and passes it to bind. bind resolves every child by id in field order and
 * throws a NullPointerException naming the first absent id. Only a complete set of views reaches
 * the private constructor.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appTopBar;

  /**
   * If the view under img_back is not an ImageButton or a subclass, the typed lookup in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView retry;

  @NonNull
  public final TextView title;

  private FragmentCourseBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout appTopBar,
      @NonNull ImageButton imgBack, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull ImageView retry, @NonNull TextView title) {
    this.rootView = rootView;
    this.appTopBar = appTopBar;
    this.imgBack = imgBack;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the course root rather than the parent, then
    // attaches separately. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.appTopBar;
      LinearLayout appTopBar = ViewBindings.findChildViewById(rootView, id);
      if (appTopBar == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The progress, retry and recycler_view ids also appear in other bindings here. Each lookup
      // searches only under this rootView, so only views inside this layout can match.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a RelativeLayout
      // throws ClassCastException at this point rather than the missing-view error.
      return new FragmentCourseBinding((RelativeLayout) rootView, appTopBar, imgBack, progress,
          recyclerView, retry, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
