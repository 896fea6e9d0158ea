/*
 * Gives typed access to the views of a layout rooted at a LinearLayout. The inflate overloads
 * inflate the layout and pass its root to bind. bind treats the root as dashContainer, then looks
 * up five children by id in order and gives up at the first one that is missing. When all are
 * found, the private constructor stores them once; a missing one ends in a NullPointerException
 * carrying that id's resource name.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.PassionOneTextView;

public final class IncludeWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dashContainer;

  @NonNull
  public final FrameLayout dashImgContainer;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final PassionOneTextView iconDash;

  @NonNull
  public final ImageView smallDashIv;

  @NonNull
  public final ImageView smallDrawView;

  private IncludeWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashContainer, @NonNull FrameLayout dashImgContainer,
      @NonNull FrameLayout iconContainer, @NonNull PassionOneTextView iconDash,
      @NonNull ImageView smallDashIv, @NonNull ImageView smallDrawView) {
    this.rootView = rootView;
    this.dashContainer = dashContainer;
    this.dashImgContainer = dashImgContainer;
    this.iconContainer = iconContainer;
    this.iconDash = iconDash;
    this.smallDashIv = smallDashIv;
    this.smallDrawView = smallDrawView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here and done by addView below, so the same bind call follows either
    // way.
    View root = inflater.inflate(2131558652, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as dashContainer and is taken before any lookup. A root that is not a
      // LinearLayout fails with ClassCastException rather than with the missing-id error.
      LinearLayout dashContainer = (LinearLayout) rootView;

      id = 2131362220;
      FrameLayout dashImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashImgContainer == null) {
        break missingId;
      }

      id = 2131362571;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = 2131362572;
      PassionOneTextView iconDash = ViewBindings.findChildViewById(rootView, id);
      if (iconDash == null) {
        break missingId;
      }

      id = 2131363342;
      ImageView smallDashIv = ViewBindings.findChildViewById(rootView, id);
      if (smallDashIv == null) {
        break missingId;
      }

      id = 2131363343;
      ImageView smallDrawView = ViewBindings.findChildViewById(rootView, id);
      if (smallDrawView == null) {
        break missingId;
      }

      return new IncludeWindowBinding((LinearLayout) rootView, dashContainer, dashImgContainer,
          iconContainer, iconDash, smallDashIv, smallDrawView);
    }
    // Only reached through a break, with id still set to the value from just before the failed
    // lookup. For example, it holds the iconDash id if iconContainer was found but iconDash was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
