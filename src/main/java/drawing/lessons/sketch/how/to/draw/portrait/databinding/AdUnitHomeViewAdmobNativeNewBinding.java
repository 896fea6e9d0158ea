/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout,
 * including a MediaView from com.google.android.gms.ads.formats and an inner RelativeLayout,
 * adTop. Both inflate overloads end in bind, which also accepts a tree inflated elsewhere. bind
 * looks up six views among the root's descendants in a fixed order and takes the root itself as
 * nativeAdContainer. A binding is returned only when every view is present, and otherwise an
 * exception names the first missing id.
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

import com.google.android.gms.ads.formats.MediaView;
import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitHomeViewAdmobNativeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adActionBtn;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView adTitleTv;

  /**
   * A descendant found by id, distinct from the root even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout adTop;

  /**
   * Assigned the root itself in bind, so it and getRoot are the same view.
   */
  @NonNull
  public final RelativeLayout nativeAdContainer;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final ImageView nativeAdImage;

  private AdUnitHomeViewAdmobNativeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adActionBtn, @NonNull MediaView adMediaView, @NonNull TextView adTitleTv,
      @NonNull RelativeLayout adTop, @NonNull RelativeLayout nativeAdContainer,
      @NonNull TextView nativeAdDesc, @NonNull ImageView nativeAdImage) {
    this.rootView = rootView;
    this.adActionBtn = adActionBtn;
    this.adMediaView = adMediaView;
    this.adTitleTv = adTitleTv;
    this.adTop = adTop;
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
  public static AdUnitHomeViewAdmobNativeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved against one and the returned
    // root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitHomeViewAdmobNativeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means bind receives the inflated root rather than
    // the parent. Calling with attachToParent true and a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.ad_unit_home_view_admob_native_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitHomeViewAdmobNativeNewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow this order: with ad_top and native_ad_image both absent, the error names
      // ad_top.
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

      id = R.id.ad_top;
      RelativeLayout adTop = ViewBindings.findChildViewById(rootView, id);
      if (adTop == null) {
        break missingId;
      }

      // Cast from the root, since ViewBindings.findChildViewById searches only beneath it. A root
      // that is not a RelativeLayout throws ClassCastException before the two remaining lookups
      // run.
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

      return new AdUnitHomeViewAdmobNativeNewBinding((RelativeLayout) rootView, adActionBtn,
          adMediaView, adTitleTv, adTop, nativeAdContainer, nativeAdDesc, nativeAdImage);
    }
    // getResourceName returns the package:type/entry form, so a missing adMediaView gives a
    // message ending in ":id/adMediaView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
