/*
 * Binds the v2 drawing-screen layout, fragment_drawing_screen_v2, to four typed view fields under
 * a CoordinatorLayout root. Either inflate overload inflates the layout without attaching and
 * hands the root to bind. bind resolves card_view, frame_view, guide_lottie_view and next in turn
 * and throws on the first absent one. An instance therefore exists only when all four were found,
 * and getRoot returns the view that bind was given.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.minovex.learn.to.draw.widget.frame.FrameView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/**
 * A returned binding holds non-null, final references; the only way to obtain one is bind.
 */
public final class FragmentDrawingScreenV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameView frameView;

  @NonNull
  public final LottieAnimationView guideLottieView;

  @NonNull
  public final LottieAnimationView next;

  private FragmentDrawingScreenV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull FrameView frameView,
      @NonNull LottieAnimationView guideLottieView, @NonNull LottieAnimationView next) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameView = frameView;
    this.guideLottieView = guideLottieView;
    this.next = next;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawingScreenV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawingScreenV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent in place of the new root, which bind
    // depends on; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_drawing_screen_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawingScreenV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to the view that was not found.
    int id;
    // Lookups run in a fixed order; if both frame_view and next are absent, the thrown message
    // names frame_view, because id still holds it when the block is left.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frame_view;
      FrameView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.guide_lottie_view;
      LottieAnimationView guideLottieView = ViewBindings.findChildViewById(rootView, id);
      if (guideLottieView == null) {
        break missingId;
      }

      id = R.id.next;
      LottieAnimationView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Casting the root requires a CoordinatorLayout; passing any other root type throws
      // ClassCastException here.
      return new FragmentDrawingScreenV2Binding((CoordinatorLayout) rootView, cardView, frameView,
          guideLottieView, next);
    }
    // The int id becomes a readable package:type/entry name before it goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
