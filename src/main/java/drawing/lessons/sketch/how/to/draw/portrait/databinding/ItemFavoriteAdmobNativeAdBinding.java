/*
 * Binds the item_favorite_admob_native_ad layout, a CardView holding a NativeAdView with a Button,
 * two TextViews, an ImageView and a MediaView. inflate creates the tree from the app's layout
 * resource and passes it to bind, which resolves six children by id and returns one object holding
 * them. Child ids come from the ad library's R class imported above, so the lookups succeed only
 * when the layout's views carry those ids.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.minovex.adsdk.common.R;

public final class ItemFavoriteAdmobNativeAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button adBtn;

  @NonNull
  public final TextView adDescTv;

  @NonNull
  public final ImageView adIconImg;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final NativeAdView adParent;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final CardView admobFeedNativeFl;

  private ItemFavoriteAdmobNativeAdBinding(@NonNull CardView rootView, @NonNull Button adBtn,
      @NonNull TextView adDescTv, @NonNull ImageView adIconImg, @NonNull MediaView adMediaView,
      @NonNull NativeAdView adParent, @NonNull TextView adTitleTv,
      @NonNull CardView admobFeedNativeFl) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.adDescTv = adDescTv;
    this.adIconImg = adIconImg;
    this.adMediaView = adMediaView;
    this.adParent = adParent;
    this.adTitleTv = adTitleTv;
    this.admobFeedNativeFl = admobFeedNativeFl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's fully qualified R because the imported R is the ad
    // library's, used for the view ids below; attachToRoot stays false, and the attach step that
    // follows needs a non-null parent.
    View root = inflater.inflate(
        drawing.lessons.sketch.how.to.draw.portrait.R.layout.item_favorite_admob_native_ad, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteAdmobNativeAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id currently being searched, so when any lookup returns null and breaks
    // out, the message built after the block names that view; e.g. a missing adMediaView is
    // reported by its own resource name.
    missingId: {
      id = R.id.adBtn;
      Button adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.adDescTv;
      TextView adDescTv = ViewBindings.findChildViewById(rootView, id);
      if (adDescTv == null) {
        break missingId;
      }

      id = R.id.adIconImg;
      ImageView adIconImg = ViewBindings.findChildViewById(rootView, id);
      if (adIconImg == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.adParent;
      NativeAdView adParent = ViewBindings.findChildViewById(rootView, id);
      if (adParent == null) {
        break missingId;
      }

      id = R.id.adTitleTv;
      TextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      // admobFeedNativeFl is not looked up: it is the root CardView itself, so it and getRoot()
      // return the same object.
      CardView admobFeedNativeFl = (CardView) rootView;

      return new ItemFavoriteAdmobNativeAdBinding((CardView) rootView, adBtn, adDescTv, adIconImg,
          adMediaView, adParent, adTitleTv, admobFeedNativeFl);
    }
    // Reached only through a break; getResourceName turns the stored id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
