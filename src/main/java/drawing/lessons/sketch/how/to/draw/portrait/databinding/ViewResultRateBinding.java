/*
 * Binds the view_result_rate layout, which has a LinearLayout root and fifteen children in three
 * sets of five: star, star_bg and star_container, each numbered 1 to 5. Both inflate methods lead
 * into bind, which can also be called directly on an existing tree. bind checks the ids set by
 * set, stars first, then backgrounds, then containers. It returns a filled binding, or it throws
 * on the first id that is absent. Callers get the children through the public final fields and the
 * root through getRoot.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewResultRateBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the fifteen child fields were all found by searching from it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's number matches the numeric suffix of its id, for example star1 from star_1 and
   * starContainer3 from star_container_3.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final ImageView starBg1;

  @NonNull
  public final ImageView starBg2;

  @NonNull
  public final ImageView starBg3;

  @NonNull
  public final ImageView starBg4;

  @NonNull
  public final ImageView starBg5;

  @NonNull
  public final FrameLayout starContainer1;

  @NonNull
  public final FrameLayout starContainer2;

  @NonNull
  public final FrameLayout starContainer3;

  @NonNull
  public final FrameLayout starContainer4;

  @NonNull
  public final FrameLayout starContainer5;

  /**
   * Private; the argument order here must match the order that bind passes, since several
   * neighbouring parameters share a type and a swap would not be caught when the code is compiled.
   */
  private ViewResultRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull ImageView starBg1, @NonNull ImageView starBg2,
      @NonNull ImageView starBg3, @NonNull ImageView starBg4, @NonNull ImageView starBg5,
      @NonNull FrameLayout starContainer1, @NonNull FrameLayout starContainer2,
      @NonNull FrameLayout starContainer3, @NonNull FrameLayout starContainer4,
      @NonNull FrameLayout starContainer5) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starBg1 = starBg1;
    this.starBg2 = starBg2;
    this.starBg3 = starBg3;
    this.starBg4 = starBg4;
    this.starBg5 = starBg5;
    this.starContainer1 = starContainer1;
    this.starContainer2 = starContainer2;
    this.starContainer3 = starContainer3;
    this.starContainer4 = starContainer4;
    this.starContainer5 = starContainer5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here keeps the inflater from returning the parent, so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.view_result_rate, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent set to true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultRateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in a fixed order of fifteen. If only star_container_3 is absent, the first
      // twelve lookups succeed and the thirteenth breaks out, so the message names
      // star_container_3.
      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star_bg_1;
      ImageView starBg1 = ViewBindings.findChildViewById(rootView, id);
      if (starBg1 == null) {
        break missingId;
      }

      id = R.id.star_bg_2;
      ImageView starBg2 = ViewBindings.findChildViewById(rootView, id);
      if (starBg2 == null) {
        break missingId;
      }

      id = R.id.star_bg_3;
      ImageView starBg3 = ViewBindings.findChildViewById(rootView, id);
      if (starBg3 == null) {
        break missingId;
      }

      id = R.id.star_bg_4;
      ImageView starBg4 = ViewBindings.findChildViewById(rootView, id);
      if (starBg4 == null) {
        break missingId;
      }

      id = R.id.star_bg_5;
      ImageView starBg5 = ViewBindings.findChildViewById(rootView, id);
      if (starBg5 == null) {
        break missingId;
      }

      // The containers are checked last, so any missing star or background is reported before a
      // missing container.
      id = R.id.star_container_1;
      FrameLayout starContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (starContainer1 == null) {
        break missingId;
      }

      id = R.id.star_container_2;
      FrameLayout starContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (starContainer2 == null) {
        break missingId;
      }

      id = R.id.star_container_3;
      FrameLayout starContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (starContainer3 == null) {
        break missingId;
      }

      id = R.id.star_container_4;
      FrameLayout starContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (starContainer4 == null) {
        break missingId;
      }

      id = R.id.star_container_5;
      FrameLayout starContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (starContainer5 == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the cast throws a ClassCastException
      // unless the root is a LinearLayout.
      return new ViewResultRateBinding((LinearLayout) rootView, star1, star2, star3, star4, star5,
          starBg1, starBg2, starBg3, starBg4, starBg5, starContainer1, starContainer2,
          starContainer3, starContainer4, starContainer5);
    }
    // id still holds the id of the failed lookup, and getResourceName gives it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
