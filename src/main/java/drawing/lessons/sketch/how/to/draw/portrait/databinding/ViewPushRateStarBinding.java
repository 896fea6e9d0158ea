/*
 * Binds the view_push_rate_star layout: a RelativeLayout root, two rows of five ImageViews and one
 * LinearLayout, all held in public final fields. The inflate overloads build the tree and pass it
 * to bind. bind can also take a tree built elsewhere. bind fetches each id in turn, and after a
 * full set of finds it builds the object; the first lookup that comes back null stops the work and
 * ends in an exception naming that id. Nothing is cached between calls, so each call to bind
 * searches the tree again.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewPushRateStarBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView empty1;

  @NonNull
  public final ImageView empty2;

  @NonNull
  public final ImageView empty3;

  @NonNull
  public final ImageView empty4;

  @NonNull
  public final ImageView empty5;

  @NonNull
  public final ImageView imgStar1;

  @NonNull
  public final ImageView imgStar2;

  @NonNull
  public final ImageView imgStar3;

  @NonNull
  public final ImageView imgStar4;

  @NonNull
  public final ImageView imgStar5;

  @NonNull
  public final LinearLayout llStar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private ViewPushRateStarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView empty1,
      @NonNull ImageView empty2, @NonNull ImageView empty3, @NonNull ImageView empty4,
      @NonNull ImageView empty5, @NonNull ImageView imgStar1, @NonNull ImageView imgStar2,
      @NonNull ImageView imgStar3, @NonNull ImageView imgStar4, @NonNull ImageView imgStar5,
      @NonNull LinearLayout llStar) {
    this.rootView = rootView;
    this.empty1 = empty1;
    this.empty2 = empty2;
    this.empty3 = empty3;
    this.empty4 = empty4;
    this.empty5 = empty5;
    this.imgStar1 = imgStar1;
    this.imgStar2 = imgStar2;
    this.imgStar3 = imgStar3;
    this.imgStar4 = imgStar4;
    this.imgStar5 = imgStar5;
    this.llStar = llStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushRateStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, for a view the caller adds to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushRateStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only shapes layout params, and the
    // returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_push_rate_star, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but required on this path; a null parent with true
      // here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushRateStarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The five empty ids are checked before any img_star id, so if both empty4 and img_star2 are
      // missing, empty4 is the one reported.
      id = R.id.empty1;
      ImageView empty1 = ViewBindings.findChildViewById(rootView, id);
      if (empty1 == null) {
        break missingId;
      }

      id = R.id.empty2;
      ImageView empty2 = ViewBindings.findChildViewById(rootView, id);
      if (empty2 == null) {
        break missingId;
      }

      id = R.id.empty3;
      ImageView empty3 = ViewBindings.findChildViewById(rootView, id);
      if (empty3 == null) {
        break missingId;
      }

      id = R.id.empty4;
      ImageView empty4 = ViewBindings.findChildViewById(rootView, id);
      if (empty4 == null) {
        break missingId;
      }

      id = R.id.empty5;
      ImageView empty5 = ViewBindings.findChildViewById(rootView, id);
      if (empty5 == null) {
        break missingId;
      }

      id = R.id.img_star1;
      ImageView imgStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar1 == null) {
        break missingId;
      }

      id = R.id.img_star2;
      ImageView imgStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar2 == null) {
        break missingId;
      }

      id = R.id.img_star3;
      ImageView imgStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar3 == null) {
        break missingId;
      }

      id = R.id.img_star4;
      ImageView imgStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar4 == null) {
        break missingId;
      }

      id = R.id.img_star5;
      ImageView imgStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar5 == null) {
        break missingId;
      }

      id = R.id.ll_star;
      LinearLayout llStar = ViewBindings.findChildViewById(rootView, id);
      if (llStar == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws a ClassCastException for any other type.
      return new ViewPushRateStarBinding((RelativeLayout) rootView, empty1, empty2, empty3, empty4,
          empty5, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, llStar);
    }
    // id keeps the value from the failed lookup, so the message names that exact view as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
