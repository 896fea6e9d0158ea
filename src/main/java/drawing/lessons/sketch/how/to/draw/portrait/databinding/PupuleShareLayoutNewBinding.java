/*
 * Wraps a share layout rooted in a RelativeLayout that offers Facebook and Google login views, a
 * divider line and two share rows. inflate produces the tree and passes it to bind. bind resolves
 * seven children by id in a fixed order and treats the root itself as the container. Construction
 * succeeds only when every lookup is non-null, so all exposed fields are usable as soon as the
 * binding exists.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PupuleShareLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final TextView facebookLoginBtn;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final TextView googleLoginBtn;

  /**
   * This field aliases the root view and is not a separate child.
   */
  @NonNull
  public final RelativeLayout installViewContainer;

  /**
   * Typed as plain View, so any view type carrying the line's id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout shareWithFaceBook;

  @NonNull
  public final RelativeLayout shareWithNormal;

  private PupuleShareLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView facebookIcon, @NonNull TextView facebookLoginBtn,
      @NonNull ImageView googleIcon, @NonNull TextView googleLoginBtn,
      @NonNull RelativeLayout installViewContainer, @NonNull View lineView,
      @NonNull RelativeLayout shareWithFaceBook, @NonNull RelativeLayout shareWithNormal) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.facebookLoginBtn = facebookLoginBtn;
    this.googleIcon = googleIcon;
    this.googleLoginBtn = googleLoginBtn;
    this.installViewContainer = installViewContainer;
    this.lineView = lineView;
    this.shareWithFaceBook = shareWithFaceBook;
    this.shareWithNormal = shareWithNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupuleShareLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupuleShareLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the addView below runs only when attachToParent is
    // true. parent must then be non-null.
    View root = inflater.inflate(2131558901, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupuleShareLayoutNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out with its id left in id. Later lookups are skipped, so only the
    // first missing child is reported.
    missingId: {
      id = 2131362386;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = 2131362387;
      TextView facebookLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginBtn == null) {
        break missingId;
      }

      id = 2131362477;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = 2131362478;
      TextView googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      // The container is taken from the root by a cast, with no id lookup, so it cannot cause the
      // missing-view error.
      RelativeLayout installViewContainer = (RelativeLayout) rootView;

      // The lookups resume after the container, starting with the divider line.
      id = 2131362697;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131363298;
      RelativeLayout shareWithFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFaceBook == null) {
        break missingId;
      }

      id = 2131363299;
      RelativeLayout shareWithNormal = ViewBindings.findChildViewById(rootView, id);
      if (shareWithNormal == null) {
        break missingId;
      }

      // All seven looked-up children are non-null at this point. The root cast throws
      // ClassCastException for a non-RelativeLayout tree.
      return new PupuleShareLayoutNewBinding((RelativeLayout) rootView, facebookIcon,
          facebookLoginBtn, googleIcon, googleLoginBtn, installViewContainer, lineView,
          shareWithFaceBook, shareWithNormal);
    }
    // For example, if the normal share row alone is missing, id holds that row's id and its
    // resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
