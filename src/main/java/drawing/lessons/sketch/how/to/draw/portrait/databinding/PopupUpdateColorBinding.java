/*
 * Holds the views of a color-update popup rooted in a ConstraintLayout: an arrow image, a card, a
 * gallery RecyclerView, a custom indicator view and a ViewPager. inflate creates the tree and
 * hands it to bind. bind finds all five children by id in a fixed order and builds the immutable
 * holder only if none of them is missing. The indicator and pager are exposed side by side, and
 * any coordination between them is left to the caller.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.minovex.learn.to.draw.widget.CustomIndicatorView;

public final class PopupUpdateColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView galleryRecyclerView;

  @NonNull
  public final CustomIndicatorView indicatorView;

  @NonNull
  public final ViewPager viewPager;

  private PopupUpdateColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull MaterialCardView cardView,
      @NonNull RecyclerView galleryRecyclerView, @NonNull CustomIndicatorView indicatorView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardView = cardView;
    this.galleryRecyclerView = galleryRecyclerView;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. Attaching happens in the next step only when the caller
    // asks for it, and parent must then be non-null.
    View root = inflater.inflate(2131558881, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in declaration order. The first one that returns null breaks out with its id
    // kept for the error message.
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

      id = 2131362439;
      RecyclerView galleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      // The indicator is looked up like the stock widgets. findChildViewById returns whatever view
      // type the assignment expects.
      id = 2131362611;
      CustomIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = 2131363581;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every child is now non-null. The root cast requires the tree to start with a
      // ConstraintLayout.
      return new PopupUpdateColorBinding((ConstraintLayout) rootView, arrow, cardView,
          galleryRecyclerView, indicatorView, viewPager);
    }
    // For example, if the ViewPager alone is absent, id holds the pager's id and its resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
