/*
 * Wraps a share layout whose root is a RelativeLayout, exposing a Facebook icon, a login text
 * view, the share row and a title. Both inflate methods create the tree and delegate to bind. bind
 * finds the children by id, takes the container field directly from the root, and throws with the
 * missing resource's name if any lookup fails.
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

public final class PupuleShareLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final TextView facebookLoginBtn;

  /**
   * This field is the same object as the root that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout installViewContainer;

  @NonNull
  public final RelativeLayout shareWithFaceBook;

  @NonNull
  public final TextView titleTv;

  private PupuleShareLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView facebookIcon, @NonNull TextView facebookLoginBtn,
      @NonNull RelativeLayout installViewContainer, @NonNull RelativeLayout shareWithFaceBook,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.facebookLoginBtn = facebookLoginBtn;
    this.installViewContainer = installViewContainer;
    this.shareWithFaceBook = shareWithFaceBook;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupuleShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupuleShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A null parent combined with attachToParent set to true fails at
    // addView.
    View root = inflater.inflate(2131558900, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupuleShareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookups run in order. The first null result breaks out with its id recorded.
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

      // No lookup is done for the container, because it is the root view itself cast to
      // RelativeLayout.
      RelativeLayout installViewContainer = (RelativeLayout) rootView;

      id = 2131363298;
      RelativeLayout shareWithFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFaceBook == null) {
        break missingId;
      }

      id = 2131363485;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. Both casts fail with ClassCastException if
      // the root is not a RelativeLayout.
      return new PupuleShareLayoutBinding((RelativeLayout) rootView, facebookIcon, facebookLoginBtn,
          installViewContainer, shareWithFaceBook, titleTv);
    }
    // For example, if the title lookup fails, id holds the title's id and getResourceName supplies
    // its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
