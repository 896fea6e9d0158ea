/*
 * Binds a notification layout with a RelativeLayout root holding an arrow, a content and a title
 * text, a score container, a scored image and a nested star layout. The inflate overloads inflate
 * the layout and hand it to bind. bind checks each child by id in a fixed order and builds a
 * ViewPushRateStarBinding for the star block, so the holder keeps a binding rather than a raw view
 * in that field. Any absent child stops bind with an exception that names its id, so every holder
 * has all fields set.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class NotificationBigDrawingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView content;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout notificationRoot;

  @NonNull
  public final FrameLayout scoreContainer;

  @NonNull
  public final ImageView scoredImg;

  /**
   * A nested binding for the star block; its views are reached through this object, not as fields
   * of this class.
   */
  @NonNull
  public final ViewPushRateStarBinding star;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind after all lookups have passed.
   */
  private NotificationBigDrawingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView content,
      @NonNull RelativeLayout notificationRoot, @NonNull FrameLayout scoreContainer,
      @NonNull ImageView scoredImg, @NonNull ViewPushRateStarBinding star,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.notificationRoot = notificationRoot;
    this.scoreContainer = scoreContainer;
    this.scoredImg = scoredImg;
    this.star = star;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBigDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBigDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558849, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBigDrawingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order of checks is arrow, content, score container, scored image, star, then title;
      // the first one missing is the one named.
      id = 2131362018;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The content and title ids are read from the R class imported from com.appsflyer, not
      // written as literals.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot trigger the exception.
      RelativeLayout notificationRoot = (RelativeLayout) rootView;

      id = 2131363257;
      FrameLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = 2131363258;
      ImageView scoredImg = ViewBindings.findChildViewById(rootView, id);
      if (scoredImg == null) {
        break missingId;
      }

      id = 2131363374;
      // Found as a plain View, because this layout checks only that the star block exists and
      // leaves its inner views to the nested binding.
      View star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }
      // Runs before the title check, so the nested bind has already happened even if the title
      // then turns out to be missing.
      ViewPushRateStarBinding binding_star = ViewPushRateStarBinding.bind(star);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and notificationRoot is that same
      // object.
      return new NotificationBigDrawingBinding((RelativeLayout) rootView, arrow, content,
          notificationRoot, scoreContainer, scoredImg, binding_star, title);
    }
    // For example, if everything up to the star block is found but the title is not, id holds
    // R.id.title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
