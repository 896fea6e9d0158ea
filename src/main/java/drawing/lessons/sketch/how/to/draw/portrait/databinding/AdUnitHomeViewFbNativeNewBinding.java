/*
 * Wraps the newer home native ad layout, ad_unit_home_view_fb_native_new, in a holder of typed
 * views. inflate creates the tree and calls bind, which checks seven required children in a fixed
 * order and stops at the first absent one with a NullPointerException naming its id. Unlike
 * AdUnitHomeViewFbNativeBinding it binds an icon image and a top bar instead of a card and an
 * image container. The RelativeLayout root is returned by getRoot and doubles as adRootView.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitHomeViewFbNativeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adActionBtn;

  @NonNull
  public final RelativeLayout adChoice;

  @NonNull
  public final TextView adDescTv;

  @NonNull
  public final ImageView adIconImg;

  @NonNull
  public final MediaView adMediaView;

  /**
   * Refers to the root view itself; getRoot returns the same object.
   */
  @NonNull
  public final RelativeLayout adRootView;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final RelativeLayout adTop;

  private AdUnitHomeViewFbNativeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adActionBtn, @NonNull RelativeLayout adChoice, @NonNull TextView adDescTv,
      @NonNull ImageView adIconImg, @NonNull MediaView adMediaView,
      @NonNull RelativeLayout adRootView, @NonNull TextView adTitleTv,
      @NonNull RelativeLayout adTop) {
    this.rootView = rootView;
    this.adActionBtn = adActionBtn;
    this.adChoice = adChoice;
    this.adDescTv = adDescTv;
    this.adIconImg = adIconImg;
    this.adMediaView = adMediaView;
    this.adRootView = adRootView;
    this.adTitleTv = adTitleTv;
    this.adTop = adTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnitHomeViewFbNativeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitHomeViewFbNativeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView afterwards,
    // so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.ad_unit_home_view_fb_native_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitHomeViewFbNativeNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Check order decides which id is reported: a layout lacking both adIconImg and adTop reports
    // adIconImg, because the break at its lookup skips everything after it.
    missingId: {
      id = R.id.adActionBtn;
      Button adActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (adActionBtn == null) {
        break missingId;
      }

      id = R.id.adChoice;
      RelativeLayout adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      id = com.minovex.adsdk.common.R.id.adDescTv;
      TextView adDescTv = ViewBindings.findChildViewById(rootView, id);
      if (adDescTv == null) {
        break missingId;
      }

      // adIconImg, like the description, media and title views, takes its id from the ad SDK's
      // shared resource class rather than the app's.
      id = com.minovex.adsdk.common.R.id.adIconImg;
      ImageView adIconImg = ViewBindings.findChildViewById(rootView, id);
      if (adIconImg == null) {
        break missingId;
      }

      id = com.minovex.adsdk.common.R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search does not match the root itself; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout adRootView = (RelativeLayout) rootView;

      id = com.minovex.adsdk.common.R.id.adTitleTv;
      TextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      id = R.id.adTop;
      RelativeLayout adTop = ViewBindings.findChildViewById(rootView, id);
      if (adTop == null) {
        break missingId;
      }

      return new AdUnitHomeViewFbNativeNewBinding((RelativeLayout) rootView, adActionBtn, adChoice, adDescTv, adIconImg, adMediaView, adRootView, adTitleTv, adTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
