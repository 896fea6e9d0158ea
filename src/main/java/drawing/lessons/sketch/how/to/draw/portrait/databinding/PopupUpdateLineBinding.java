/*
 * Holds the views of a line-update popup rooted in a ConstraintLayout: an arrow, a card, a Lottie
 * animation view and a RecyclerView. The two inflate methods feed a new tree into bind, which is
 * also usable on an existing tree. bind looks up each child by id and throws a
 * NullPointerException that names the first id it cannot find. All fields are final and set only
 * by the private constructor.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class PopupUpdateLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LottieAnimationView guideLottieView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupUpdateLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull MaterialCardView cardView,
      @NonNull LottieAnimationView guideLottieView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardView = cardView;
    this.guideLottieView = guideLottieView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false. A parent passed here only shapes the layout
    // parameters unless attachToParent triggers the addView below.
    View root = inflater.inflate(2131558882, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each lookup sets id before searching, so a break always leaves the id of the child that was
    // not found.
    missingId: {
      id = 2131362018;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131362107;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The Lottie view is resolved like any other child. Playing its animation is left to the
      // caller.
      id = 2131362491;
      LottieAnimationView guideLottieView = ViewBindings.findChildViewById(rootView, id);
      if (guideLottieView == null) {
        break missingId;
      }

      id = 2131363195;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. Any other root type throws ClassCastException.
      return new PopupUpdateLineBinding((ConstraintLayout) rootView, arrow, cardView,
          guideLottieView, recyclerView);
    }
    // This point is reachable only by a break, never by normal completion of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
