/*
 * Gives typed access to the views of the root_favorite_view_white layout: two Lottie animation
 * views and a text view under a RelativeLayout root. Callers either inflate the layout through one
 * of the inflate overloads, which always end in bind, or pass an already inflated view to bind
 * directly. bind looks up each child by id in a fixed order. It builds an immutable holder only
 * when all three are found, and the first one missing ends the lookup with an exception naming
 * that id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class RootFavoriteViewWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView addFavorite;

  @NonNull
  public final LottieAnimationView decrease;

  @NonNull
  public final TextView tvFavorite;

  private RootFavoriteViewWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView addFavorite, @NonNull LottieAnimationView decrease,
      @NonNull TextView tvFavorite) {
    this.rootView = rootView;
    this.addFavorite = addFavorite;
    this.decrease = decrease;
    this.tvFavorite = tvFavorite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootFavoriteViewWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootFavoriteViewWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params. The view is attached by hand below, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.root_favorite_view_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootFavoriteViewWhiteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor while id still holds the
    // resource id that was not found. The error therefore names the first missing view, for
    // example addFavorite rather than decrease when both are absent.
    missingId: {
      id = R.id.addFavorite;
      LottieAnimationView addFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addFavorite == null) {
        break missingId;
      }

      id = R.id.decrease;
      LottieAnimationView decrease = ViewBindings.findChildViewById(rootView, id);
      if (decrease == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RootFavoriteViewWhiteBinding((RelativeLayout) rootView, addFavorite, decrease,
          tvFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
