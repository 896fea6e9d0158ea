/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout, among
 * them a MediaView from com.google.android.gms.ads.formats. Both inflate overloads end in bind,
 * which is also the entry point for a tree inflated elsewhere. bind looks up each view once, in a
 * fixed order, and builds the binding only when all six are present. Every reference is final, so
 * a new inflation needs a new binding.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.formats.MediaView;
import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitCameraFinishedAdmobNativeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button adActionBtn;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final ImageView nativeAdImage;

  private AdUnitCameraFinishedAdmobNativeBinding(@NonNull FrameLayout rootView,
      @NonNull Button adActionBtn, @NonNull MediaView adMediaView, @NonNull TextView adTitleTv,
      @NonNull LinearLayout nativeAdContainer, @NonNull TextView nativeAdDesc,
      @NonNull ImageView nativeAdImage) {
    this.rootView = rootView;
    this.adActionBtn = adActionBtn;
    this.adMediaView = adMediaView;
    this.adTitleTv = adTitleTv;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdDesc = nativeAdDesc;
    this.nativeAdImage = nativeAdImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnitCameraFinishedAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to be resolved against, and
    // the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitCameraFinishedAdmobNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the inflated root as the value
    // passed to bind, since inflating with true would return the parent instead. A non-null parent
    // still supplies layout params, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ad_unit_camera_finished_admob_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitCameraFinishedAdmobNativeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest:
      // if adMediaView and native_ad_image are both missing, the message names adMediaView.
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

      id = R.id.native_ad_container;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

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

      // The cast runs only after all six lookups succeed, and it throws ClassCastException if the
      // root is not a FrameLayout.
      return new AdUnitCameraFinishedAdmobNativeBinding((FrameLayout) rootView, adActionBtn,
          adMediaView, adTitleTv, nativeAdContainer, nativeAdDesc, nativeAdImage);
    }
    // getResourceName gives the id in package:type/entry form, so a missing title yields a message
    // ending in ":id/adTitleTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
