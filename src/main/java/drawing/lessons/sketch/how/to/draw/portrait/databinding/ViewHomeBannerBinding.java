/*
 * Binds the view_home_banner layout: a RelativeLayout root holding a Banner from the youth banner
 * library and a placeholder ImageView. The inflate overloads inflate the layout and pass it to
 * bind. bind finds banner, then place_holder_img, by id and returns an immutable holder. When
 * either is missing, bind throws a NullPointerException naming the first one not found.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewHomeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView placeHolderImg;

  private ViewHomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ImageView placeHolderImg) {
    this.rootView = rootView;
    this.banner = banner;
    this.placeHolderImg = placeHolderImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only provides layout params. addView
    // below does the attach when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it pointing at the missing view. For
    // example, it names place_holder_img when only the banner was found.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.place_holder_img;
      ImageView placeHolderImg = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderImg == null) {
        break missingId;
      }

      return new ViewHomeBannerBinding((RelativeLayout) rootView, banner, placeHolderImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
