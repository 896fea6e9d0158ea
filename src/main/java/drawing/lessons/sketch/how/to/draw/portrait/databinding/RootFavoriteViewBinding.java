/*
 * Holds a favorite widget whose RelativeLayout root contains two Lottie animation views, one for
 * adding and one for decreasing. Both inflate methods build the tree and delegate to bind. bind
 * looks up the two animation views by id and either returns a complete binding or throws with the
 * name of the missing id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class RootFavoriteViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView addFavorite;

  @NonNull
  public final LottieAnimationView decrease;

  private RootFavoriteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView addFavorite, @NonNull LottieAnimationView decrease) {
    this.rootView = rootView;
    this.addFavorite = addFavorite;
    this.decrease = decrease;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootFavoriteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootFavoriteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it. If attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(2131558904, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootFavoriteViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Two lookups run in order. If the add view is missing, the decrease lookup is skipped and the
    // add view's id is the one reported.
    missingId: {
      id = 2131361926;
      LottieAnimationView addFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addFavorite == null) {
        break missingId;
      }

      id = 2131362229;
      LottieAnimationView decrease = ViewBindings.findChildViewById(rootView, id);
      if (decrease == null) {
        break missingId;
      }

      // Both animation views are present here. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new RootFavoriteViewBinding((RelativeLayout) rootView, addFavorite, decrease);
    }
    // Reached only through a break, so id is the id of the animation view that was not found, and
    // getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
