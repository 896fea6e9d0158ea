/*
 * Binds a MaterialCardView whose only bound child is a LottieAnimationView. The inflate overloads
 * inflate the layout and hand the result to bind. bind checks that one child by id and either
 * returns a holder or throws, naming it.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class LayoutGuideSampleAnimBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only found and held here; this class does not load or start any animation on it.
   */
  @NonNull
  public final LottieAnimationView guideSampleLottieView;

  /**
   * Private, so instances come only from bind after the animation view has been found.
   */
  private LayoutGuideSampleAnimBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView guideSampleLottieView) {
    this.rootView = rootView;
    this.guideSampleLottieView = guideSampleLottieView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideSampleAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideSampleAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131558683, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideSampleAnimBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // There is only one lookup, so any failed bind names this view's resource.
      id = 2131362494;
      LottieAnimationView guideSampleLottieView = ViewBindings.findChildViewById(rootView, id);
      if (guideSampleLottieView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView, the type getRoot returns.
      return new LayoutGuideSampleAnimBinding((MaterialCardView) rootView, guideSampleLottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
