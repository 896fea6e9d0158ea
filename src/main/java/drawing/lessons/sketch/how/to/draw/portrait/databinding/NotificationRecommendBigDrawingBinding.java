/*
 * Binds a recommendation notification layout whose RelativeLayout root holds a content and a title
 * text, three ImageViews and a LinearLayout container. The inflate overloads inflate the layout
 * and pass the result to bind. bind checks the six children by id in a fixed order and either
 * returns a holder with every field filled or throws, naming the first view it could not find. The
 * root is also exposed as notificationRoot, so that field never needs a lookup.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class NotificationRecommendBigDrawingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * The three image fields keep the spelling of their view ids, since the field names are derived
   * from them.
   */
  @NonNull
  public final ImageView iamge1;

  @NonNull
  public final ImageView iamge2;

  @NonNull
  public final ImageView iamge3;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout notificationRoot;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so callers obtain instances only through inflate or bind.
   */
  private NotificationRecommendBigDrawingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull ImageView iamge1, @NonNull ImageView iamge2,
      @NonNull ImageView iamge3, @NonNull RelativeLayout notificationRoot,
      @NonNull LinearLayout recommendContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.iamge1 = iamge1;
    this.iamge2 = iamge2;
    this.iamge3 = iamge3;
    this.notificationRoot = notificationRoot;
    this.recommendContainer = recommendContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRecommendBigDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRecommendBigDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558854, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRecommendBigDrawingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The content and title ids come from the R class imported from com.appsflyer, while the
      // other ids are literals.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The three images are checked in turn, so if iamge1 is found and iamge2 is not, the message
      // names iamge2 and iamge3 is never looked up.
      id = 2131362553;
      ImageView iamge1 = ViewBindings.findChildViewById(rootView, id);
      if (iamge1 == null) {
        break missingId;
      }

      id = 2131362554;
      ImageView iamge2 = ViewBindings.findChildViewById(rootView, id);
      if (iamge2 == null) {
        break missingId;
      }

      id = 2131362555;
      ImageView iamge3 = ViewBindings.findChildViewById(rootView, id);
      if (iamge3 == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot cause the exception below.
      RelativeLayout notificationRoot = (RelativeLayout) rootView;

      id = 2131363190;
      // The container is checked after the images and before the title.
      LinearLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and rootView and notificationRoot end
      // up as the same object.
      return new NotificationRecommendBigDrawingBinding((RelativeLayout) rootView, content, iamge1,
          iamge2, iamge3, notificationRoot, recommendContainer, title);
    }
    // The message reports the id of the lookup that failed; if only the title is missing, that is
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
