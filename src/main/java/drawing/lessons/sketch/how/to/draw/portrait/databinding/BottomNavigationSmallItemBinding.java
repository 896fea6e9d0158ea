/*
 * Binds the compact bottom navigation item from bottom_navigation_small_item, whose icon is a
 * LottieAnimationView rather than a plain image. inflate creates the tree and calls bind, which
 * resolves the notification, icon and title views by id and uses the FrameLayout root as the
 * container, giving up with a NullPointerException naming the first missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class BottomNavigationSmallItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomNavigationNotification;

  /**
   * The root FrameLayout itself, identical to what getRoot returns.
   */
  @NonNull
  public final FrameLayout bottomNavigationSmallContainer;

  @NonNull
  public final LottieAnimationView bottomNavigationSmallItemIcon;

  @NonNull
  public final TextView bottomNavigationSmallItemTitle;

  private BottomNavigationSmallItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomNavigationNotification,
      @NonNull FrameLayout bottomNavigationSmallContainer,
      @NonNull LottieAnimationView bottomNavigationSmallItemIcon,
      @NonNull TextView bottomNavigationSmallItemTitle) {
    this.rootView = rootView;
    this.bottomNavigationNotification = bottomNavigationNotification;
    this.bottomNavigationSmallContainer = bottomNavigationSmallContainer;
    this.bottomNavigationSmallItemIcon = bottomNavigationSmallItemIcon;
    this.bottomNavigationSmallItemTitle = bottomNavigationSmallItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params without attaching; addView below does the attach and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_navigation_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationSmallItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The notification view is checked before the root cast, so a ViewGroup root missing it
    // reports bottomNavigationNotification even when the root is not a FrameLayout.
    missingId: {
      id = R.id.bottomNavigationNotification;
      TextView bottomNavigationNotification = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationNotification == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type throws ClassCastException only
      // after the notification view has been found.
      FrameLayout bottomNavigationSmallContainer = (FrameLayout) rootView;

      id = R.id.bottomNavigationSmallItemIcon;
      LottieAnimationView bottomNavigationSmallItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSmallItemIcon == null) {
        break missingId;
      }

      id = R.id.bottomNavigationSmallItemTitle;
      TextView bottomNavigationSmallItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSmallItemTitle == null) {
        break missingId;
      }

      return new BottomNavigationSmallItemBinding((FrameLayout) rootView,
          bottomNavigationNotification, bottomNavigationSmallContainer, bottomNavigationSmallItemIcon,
          bottomNavigationSmallItemTitle);
    }
    // getResourceName expands the stored id into its full package-qualified name, for example
    // ending in id/bottomNavigationSmallItemTitle when the title was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
