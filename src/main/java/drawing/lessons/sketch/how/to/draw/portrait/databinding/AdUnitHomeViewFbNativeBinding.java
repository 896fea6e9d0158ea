/*
 * Turns the home native ad layout into a holder of typed view references: inflate builds the tree
 * from ad_unit_home_view_fb_native and passes its root to bind, which resolves each required child
 * by id and constructs the holder only when all are present. The root must be a RelativeLayout; it
 * is kept as the private root returned by getRoot and also exposed as adRootView. Fields are
 * final, so the holder is filled once and then only read.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitHomeViewFbNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adActionBtn;

  @NonNull
  public final CardView adCardView;

  @NonNull
  public final RelativeLayout adChoice;

  @NonNull
  public final TextView adDescTv;

  @NonNull
  public final MediaView adMediaView;

  /**
   * Same object as the root, not a separately looked-up child.
   */
  @NonNull
  public final RelativeLayout adRootView;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final FrameLayout imageContainer;

  private AdUnitHomeViewFbNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adActionBtn, @NonNull CardView adCardView, @NonNull RelativeLayout adChoice,
      @NonNull TextView adDescTv, @NonNull MediaView adMediaView,
      @NonNull RelativeLayout adRootView, @NonNull TextView adTitleTv,
      @NonNull FrameLayout imageContainer) {
    this.rootView = rootView;
    this.adActionBtn = adActionBtn;
    this.adCardView = adCardView;
    this.adChoice = adChoice;
    this.adDescTv = adDescTv;
    this.adMediaView = adMediaView;
    this.adRootView = adRootView;
    this.adTitleTv = adTitleTv;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnitHomeViewFbNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitHomeViewFbNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build matching layout params, while false keeps it
    // from attaching, so the addView below is the one attach; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ad_unit_home_view_fb_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitHomeViewFbNativeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // For example, if adActionBtn and adCardView are found but adChoice is not, id still holds
    // R.id.adChoice when the break fires, so the message names adChoice and the later lookups
    // never run.
    missingId: {
      id = R.id.adActionBtn;
      Button adActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (adActionBtn == null) {
        break missingId;
      }

      id = R.id.adCardView;
      CardView adCardView = ViewBindings.findChildViewById(rootView, id);
      if (adCardView == null) {
        break missingId;
      }

      id = R.id.adChoice;
      RelativeLayout adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      // These three ids belong to the ad SDK's shared resource class, not the app's R, so the
      // layout must reuse those id names.
      id = com.minovex.adsdk.common.R.id.adDescTv;
      TextView adDescTv = ViewBindings.findChildViewById(rootView, id);
      if (adDescTv == null) {
        break missingId;
      }

      id = com.minovex.adsdk.common.R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      // No lookup here, since findChildViewById searches below the root; a root of another type
      // fails with ClassCastException instead of the missing-id error.
      RelativeLayout adRootView = (RelativeLayout) rootView;

      id = com.minovex.adsdk.common.R.id.adTitleTv;
      TextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      return new AdUnitHomeViewFbNativeBinding((RelativeLayout) rootView, adActionBtn, adCardView,
          adChoice, adDescTv, adMediaView, adRootView, adTitleTv, imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
