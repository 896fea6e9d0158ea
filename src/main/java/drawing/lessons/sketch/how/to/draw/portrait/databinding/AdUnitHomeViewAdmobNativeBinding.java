/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout,
 * including a CardView from androidx.cardview; unlike the MediaView variants it binds no
 * MediaView. Both inflate overloads end in bind, which may also be called on a tree inflated
 * elsewhere. bind searches the root's descendants for six views in a fixed order and uses the root
 * itself as nativeAdContainer. It returns a binding only when all are found, and otherwise throws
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class AdUnitHomeViewAdmobNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adActionBtn;

  @NonNull
  public final CardView adCardView;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * The root view itself rather than a descendant, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout nativeAdContainer;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final ImageView nativeAdImage;

  private AdUnitHomeViewAdmobNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adActionBtn, @NonNull CardView adCardView, @NonNull TextView adTitleTv,
      @NonNull FrameLayout imageContainer, @NonNull RelativeLayout nativeAdContainer,
      @NonNull TextView nativeAdDesc, @NonNull ImageView nativeAdImage) {
    this.rootView = rootView;
    this.adActionBtn = adActionBtn;
    this.adCardView = adCardView;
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
  public static AdUnitHomeViewAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any parent
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnitHomeViewAdmobNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added, so bind receives the inflated root and not
    // the parent. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ad_unit_home_view_admob_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnitHomeViewAdmobNativeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This order sets which id is reported: with adCardView and native_ad_image both missing,
      // the error names adCardView.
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

      // Cast from the root because ViewBindings.findChildViewById searches only below the root. A
      // root of another type throws ClassCastException here, before native_ad_desc and
      // native_ad_image are checked.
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

      return new AdUnitHomeViewAdmobNativeBinding((RelativeLayout) rootView, adActionBtn,
          adCardView, adTitleTv, imageContainer, nativeAdContainer, nativeAdDesc, nativeAdImage);
    }
    // getResourceName yields the package:type/entry form, so a missing description produces a
    // message ending in ":id/native_ad_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
