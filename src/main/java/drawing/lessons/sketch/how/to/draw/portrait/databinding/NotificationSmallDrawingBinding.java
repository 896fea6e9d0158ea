/*
 * Wraps an inflated notification layout whose root is a RelativeLayout, and exposes the arrow,
 * content, icon, score container and title children as final fields. Callers can inflate a new
 * tree with one of the two inflate methods, or pass an existing tree to bind. Both paths end in
 * bind, which looks up each child by id in a fixed order and builds the holder only when every
 * lookup succeeds. The private constructor sets the fields once, so a binding stays tied to the
 * single view tree it was built from.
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

public final class NotificationSmallDrawingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout notificationRoot;

  @NonNull
  public final FrameLayout scoreContainer;

  @NonNull
  public final TextView title;

  private NotificationSmallDrawingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView content, @NonNull ImageView icon, @NonNull RelativeLayout notificationRoot,
      @NonNull FrameLayout scoreContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.icon = icon;
    this.notificationRoot = notificationRoot;
    this.scoreContainer = scoreContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSmallDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSmallDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the inflater never adds it to parent
    // itself. When a parent is given, it still supplies the layout parameters.
    View root = inflater.inflate(2131558859, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSmallDrawingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If any lookup fails, the code breaks out of this labeled block with id still holding the id
    // that failed. Reaching the return inside means every required child was found.
    missingId: {
      id = 2131362018;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The content, icon and title ids come from the imported R class, while the other ids are
      // numeric literals.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // notificationRoot is not looked up. It is the root view cast to RelativeLayout, so
      // getRoot() and notificationRoot return the same object.
      RelativeLayout notificationRoot = (RelativeLayout) rootView;

      id = 2131363257;
      FrameLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new NotificationSmallDrawingBinding((RelativeLayout) rootView, arrow, content, icon,
          notificationRoot, scoreContainer, title);
    }
    // getResourceName turns the failed id into a readable name for the message. For example, if
    // only the title lookup fails, id equals R.id.title and the message reports that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
