/*
 * Binds the item_favorite_facebook_native_ad layout: a CardView holding a NativeAdLayout with a
 * Button, title and description TextViews, two MediaViews and a LinearLayout container. inflate
 * creates the tree from the app's layout and passes it to bind, which resolves seven children in
 * declaration order and wraps them together with the root. View ids come from the imported ad
 * library R class, while the layout is named through the app's R.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.minovex.adsdk.common.R;

public final class ItemFavoriteFacebookNativeAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button adBtn;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final TextView adDescTv;

  /**
   * The icon slot is a MediaView rather than an ImageView, so callers must use it through that
   * type.
   */
  @NonNull
  public final MediaView adIconImg;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final NativeAdLayout adParent;

  @NonNull
  public final TextView adTitleTv;

  /**
   * Same object as rootView; bind assigns the root to it rather than searching for it.
   */
  @NonNull
  public final CardView facebookFeedNativeFl;

  private ItemFavoriteFacebookNativeAdBinding(@NonNull CardView rootView, @NonNull Button adBtn,
      @NonNull LinearLayout adChoicesContainer, @NonNull TextView adDescTv,
      @NonNull MediaView adIconImg, @NonNull MediaView adMediaView, @NonNull NativeAdLayout adParent,
      @NonNull TextView adTitleTv, @NonNull CardView facebookFeedNativeFl) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.adChoicesContainer = adChoicesContainer;
    this.adDescTv = adDescTv;
    this.adIconImg = adIconImg;
    this.adMediaView = adMediaView;
    this.adParent = adParent;
    this.adTitleTv = adTitleTv;
    this.facebookFeedNativeFl = facebookFeedNativeFl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified app R is needed because the imported R is the ad library's; inflation
    // never attaches, and the addView below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(
        drawing.lessons.sketch.how.to.draw.portrait.R.layout.item_favorite_facebook_native_ad,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteFacebookNativeAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the seven lookups writes id first, so a break leaves id on the missing view; e.g. if
    // adChoicesContainer is absent, the lookups from adDescTv onward never run and the message
    // names adChoicesContainer.
    missingId: {
      id = R.id.adBtn;
      Button adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.adChoicesContainer;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.adDescTv;
      TextView adDescTv = ViewBindings.findChildViewById(rootView, id);
      if (adDescTv == null) {
        break missingId;
      }

      id = R.id.adIconImg;
      MediaView adIconImg = ViewBindings.findChildViewById(rootView, id);
      if (adIconImg == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.adParent;
      NativeAdLayout adParent = ViewBindings.findChildViewById(rootView, id);
      if (adParent == null) {
        break missingId;
      }

      id = R.id.adTitleTv;
      TextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      CardView facebookFeedNativeFl = (CardView) rootView;

      return new ItemFavoriteFacebookNativeAdBinding((CardView) rootView, adBtn, adChoicesContainer,
          adDescTv, adIconImg, adMediaView, adParent, adTitleTv, facebookFeedNativeFl);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id, in
    // which case that exception is thrown instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
