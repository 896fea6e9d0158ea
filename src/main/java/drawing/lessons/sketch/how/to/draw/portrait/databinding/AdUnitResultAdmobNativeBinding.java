/*
 * Binds the result-screen native ad layout, ad_unit_result_admob_native, whose root is a
 * FrameLayout, to six typed child views. inflate builds the tree and hands it to bind; bind looks
 * each child up by id, constructs the holder once all six are found, and otherwise throws a
 * NullPointerException naming the first missing id. The media view is the Google Mobile Ads
 * formats MediaView and the action button is the app's SlideShineButton, so a child of another
 * type fails with ClassCastException when assigned.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.formats.MediaView;
import com.minovex.learn.to.draw.widget.SlideShineButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitResultAdmobNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlideShineButton adActionBtn;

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

  private AdUnitResultAdmobNativeBinding(@NonNull FrameLayout rootView,
      @NonNull SlideShineButton adActionBtn, @NonNull MediaView adMediaView,
      @NonNull TextView adTitleTv, @NonNull LinearLayout nativeAdContainer,
      @NonNull TextView nativeAdDesc, @NonNull ImageView nativeAdImage) {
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
  public static AdUnitResultAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitResultAdmobNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attachment, when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_unit_result_admob_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitResultAdmobNativeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so with nativeAdDesc and nativeAdImage both absent the error
    // names native_ad_desc, the id held when its break fires.
    missingId: {
      id = R.id.adActionBtn;
      SlideShineButton adActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (adActionBtn == null) {
        break missingId;
      }

      // The media and title ids come from the ad SDK's shared resource class; the other four are
      // the app's own.
      id = com.minovex.adsdk.common.R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = com.minovex.adsdk.common.R.id.adTitleTv;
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

      // Only the root cast is unchecked at this point; a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      return new AdUnitResultAdmobNativeBinding((FrameLayout) rootView, adActionBtn, adMediaView,
          adTitleTv, nativeAdContainer, nativeAdDesc, nativeAdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
