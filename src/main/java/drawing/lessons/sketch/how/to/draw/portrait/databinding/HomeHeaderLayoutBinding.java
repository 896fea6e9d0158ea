/*
 * Exposes the home_header_layout as a FrameLayout root and its one required child, a
 * HomeBannerView with id home_banner_view. Either inflate overload hands the new tree to bind, and
 * bind also serves a tree inflated elsewhere. bind throws instead of returning when the banner is
 * absent, so homeBannerView is never null on a built binding.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.home.widget.HomeBannerView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class HomeHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeBannerView homeBannerView;

  private HomeHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull HomeBannerView homeBannerView) {
    this.rootView = rootView;
    this.homeBannerView = homeBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.home_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.home_banner_view;
      // A view with this id that is not a HomeBannerView fails with ClassCastException here.
      HomeBannerView homeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new HomeHeaderLayoutBinding((FrameLayout) rootView, homeBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
