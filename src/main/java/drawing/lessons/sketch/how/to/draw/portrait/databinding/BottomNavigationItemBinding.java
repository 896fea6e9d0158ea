/*
 * Binds one bottom navigation item, inflated from bottom_navigation_item, to its icon, title and
 * notification views. inflate builds the tree and passes the root to bind, which treats the
 * FrameLayout root as the container and looks up the other three by id, throwing a
 * NullPointerException that names the first absent id. The title is the app's PassionOneTextView,
 * so the layout must use that type for it.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.PassionOneTextView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class BottomNavigationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as the private root returned by getRoot.
   */
  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final ImageView bottomNavigationItemIcon;

  @NonNull
  public final PassionOneTextView bottomNavigationItemTitle;

  @NonNull
  public final TextView bottomNavigationNotification;

  private BottomNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull ImageView bottomNavigationItemIcon,
      @NonNull PassionOneTextView bottomNavigationItemTitle,
      @NonNull TextView bottomNavigationNotification) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.bottomNavigationItemIcon = bottomNavigationItemIcon;
    this.bottomNavigationItemTitle = bottomNavigationItemTitle;
    this.bottomNavigationNotification = bottomNavigationNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // For example, a layout with the icon but no title view breaks at the title lookup, so id
    // holds R.id.bottomNavigationItemTitle and the notification lookup is skipped.
    missingId: {
      // The container is the root itself, taken before any lookup since the child search does not
      // match the root; a non-FrameLayout root throws ClassCastException here before any id is
      // checked.
      FrameLayout bottomNavigationContainer = (FrameLayout) rootView;

      id = R.id.bottomNavigationItemIcon;
      ImageView bottomNavigationItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationItemIcon == null) {
        break missingId;
      }

      id = R.id.bottomNavigationItemTitle;
      PassionOneTextView bottomNavigationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationItemTitle == null) {
        break missingId;
      }

      id = R.id.bottomNavigationNotification;
      TextView bottomNavigationNotification = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationNotification == null) {
        break missingId;
      }

      return new BottomNavigationItemBinding((FrameLayout) rootView, bottomNavigationContainer,
          bottomNavigationItemIcon, bottomNavigationItemTitle, bottomNavigationNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
