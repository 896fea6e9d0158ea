/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout, among
 * them a MediaView from com.google.android.gms.ads.formats. Callers inflate through one of the two
 * inflate overloads or pass an existing tree to bind, and both paths end in bind. bind searches
 * the root's descendants for six views in a fixed order and treats the root itself as
 * nativeAdContainer. It returns a binding only when every view was found, and otherwise throws
 * naming the first missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.formats.MediaView;
import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitExitAdmobNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adActionBtn;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Holds the root view itself, so it and getRoot refer to one object.
   */
  @NonNull
  public final RelativeLayout nativeAdContainer;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final ImageView nativeAdImage;

  private AdUnitExitAdmobNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adActionBtn, @NonNull MediaView adMediaView, @NonNull TextView adTitleTv,
      @NonNull FrameLayout imageContainer, @NonNull RelativeLayout nativeAdContainer,
      @NonNull TextView nativeAdDesc, @NonNull ImageView nativeAdImage) {
    this.rootView = rootView;
    this.adActionBtn = adActionBtn;
    this.adMediaView = adMediaView;
    this.adTitleTv = adTitleTv;
    this.imageContainer = imageContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdDesc = nativeAdDesc;
    this.nativeAdImage = nativeAdImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnitExitAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root's layout_ attributes then have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitExitAdmobNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the inflated root, not the
    // parent, goes to bind. With attachToParent true the parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_unit_exit_admob_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitExitAdmobNativeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Views are checked in this order; with both adTitleTv and native_ad_desc absent, the error
      // names adTitleTv.
      id = R.id.adActionBtn;
      Button adActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (adActionBtn == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.adTitleTv;
      TextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since ViewBindings.findChildViewById searches only
      // below the root. A root that is not a RelativeLayout throws ClassCastException here, before
      // the last two lookups run.
      RelativeLayout nativeAdContainer = (RelativeLayout) rootView;

      id = R.id.native_ad_desc;
      TextView nativeAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDesc == null) {
        break missingId;
      }

      id = R.id.native_ad_image;
      ImageView nativeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdImage == null) {
        break missingId;
      }

      return new AdUnitExitAdmobNativeBinding((RelativeLayout) rootView, adActionBtn, adMediaView,
          adTitleTv, imageContainer, nativeAdContainer, nativeAdDesc, nativeAdImage);
    }
    // getResourceName gives the id in package:type/entry form, so a missing image container is
    // reported as a name ending in ":id/image_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
