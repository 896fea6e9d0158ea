/*
 * Wraps the tree of the view_nav layout in one object whose public final fields hold eleven child
 * views under a NestedScrollView root. Both inflate methods end in bind, and a tree that is
 * already inflated can go straight to bind. bind looks up every required child by id in a fixed
 * order. It builds the object only when all of them are found; otherwise it throws and names the
 * first id that is missing. The fields are final, so one binding stays valid for as long as its
 * view tree is in use.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewNavBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView debugVersion;

  @NonNull
  public final LinearLayout editInvite;

  @NonNull
  public final LinearLayout invite;

  @NonNull
  public final LinearLayout myWork;

  @NonNull
  public final ImageView reddot;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final LinearLayout store;

  @NonNull
  public final LinearLayout takeMyWork;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout wishlist;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ViewNavBinding(@NonNull NestedScrollView rootView, @NonNull TextView debugVersion,
      @NonNull LinearLayout editInvite, @NonNull LinearLayout invite, @NonNull LinearLayout myWork,
      @NonNull ImageView reddot, @NonNull LinearLayout settings, @NonNull LinearLayout store,
      @NonNull LinearLayout takeMyWork, @NonNull ImageView userAvatar, @NonNull TextView userName,
      @NonNull LinearLayout wishlist) {
    this.rootView = rootView;
    this.debugVersion = debugVersion;
    this.editInvite = editInvite;
    this.invite = invite;
    this.myWork = myWork;
    this.reddot = reddot;
    this.settings = settings;
    this.store = store;
    this.takeMyWork = takeMyWork;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.wishlist = wishlist;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed to the inflater, so the parent is used only to build layout params;
    // attaching is done below, so bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.view_nav, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so only the earliest missing view is reported: with both
      // reddot and user_name absent, the break happens at reddot and the message names it.
      id = R.id.debugVersion;
      TextView debugVersion = ViewBindings.findChildViewById(rootView, id);
      if (debugVersion == null) {
        break missingId;
      }

      id = R.id.edit_invite;
      LinearLayout editInvite = ViewBindings.findChildViewById(rootView, id);
      if (editInvite == null) {
        break missingId;
      }

      id = R.id.invite;
      LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.my_work;
      LinearLayout myWork = ViewBindings.findChildViewById(rootView, id);
      if (myWork == null) {
        break missingId;
      }

      id = R.id.reddot;
      ImageView reddot = ViewBindings.findChildViewById(rootView, id);
      if (reddot == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.store;
      LinearLayout store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.take_my_work;
      LinearLayout takeMyWork = ViewBindings.findChildViewById(rootView, id);
      if (takeMyWork == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.wishlist;
      LinearLayout wishlist = ViewBindings.findChildViewById(rootView, id);
      if (wishlist == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws a ClassCastException if the
      // given root is not a NestedScrollView.
      return new ViewNavBinding((NestedScrollView) rootView, debugVersion, editInvite, invite,
          myWork, reddot, settings, store, takeMyWork, userAvatar, userName, wishlist);
    }
    // id still holds the value that was set just before the failing break, and getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The call fails outright, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
