/*
 * Binds an item layout whose root is a RelativeLayout, giving typed access to several children.
 * These are an action button, a rating bar, a cover image and its CardView, three text labels, a
 * plain View and a nested RelativeLayout. Each inflate overload inflates the layout and hands the
 * root to bind. bind looks up nine children by id in a fixed order and reuses the root itself as
 * courseContainer. The first lookup that returns null ends the search with a NullPointerException
 * naming that id; otherwise the private constructor stores all views in final fields.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

public final class ItemCourseCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton actionImg;

  @NonNull
  public final BaseRatingBar baseRateBar;

  @NonNull
  public final RelativeLayout courseContainer;

  @NonNull
  public final ImageView courseCover;

  @NonNull
  public final CardView courseCoverContainer;

  @NonNull
  public final TextView desc;

  /**
   * Declared as a plain View, so bind accepts a view of any type that carries this id.
   */
  @NonNull
  public final View holderView;

  @NonNull
  public final RelativeLayout relelGuideContainer;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Receives the root twice, once as rootView and once as courseContainer.
   */
  private ItemCourseCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton actionImg, @NonNull BaseRatingBar baseRateBar,
      @NonNull RelativeLayout courseContainer, @NonNull ImageView courseCover,
      @NonNull CardView courseCoverContainer, @NonNull TextView desc, @NonNull View holderView,
      @NonNull RelativeLayout relelGuideContainer, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionImg = actionImg;
    this.baseRateBar = baseRateBar;
    this.courseContainer = courseContainer;
    this.courseCover = courseCover;
    this.courseCoverContainer = courseCoverContainer;
    this.desc = desc;
    this.holderView = holderView;
    this.relelGuideContainer = relelGuideContainer;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done by addView below when requested,
    // and that case needs a non-null parent.
    View root = inflater.inflate(2131558659, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCoverBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a break leaves it unchanged so the throw can report it.
    int id;
    missingId: {
      id = 2131361871;
      FloatingActionButton actionImg = ViewBindings.findChildViewById(rootView, id);
      if (actionImg == null) {
        break missingId;
      }

      id = 2131362042;
      BaseRatingBar baseRateBar = ViewBindings.findChildViewById(rootView, id);
      if (baseRateBar == null) {
        break missingId;
      }

      // No lookup for this field: the root is cast and reused. A root that is not a RelativeLayout
      // throws ClassCastException before the later lookups run.
      RelativeLayout courseContainer = (RelativeLayout) rootView;

      id = 2131362203;
      ImageView courseCover = ViewBindings.findChildViewById(rootView, id);
      if (courseCover == null) {
        break missingId;
      }

      id = 2131362204;
      CardView courseCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseCoverContainer == null) {
        break missingId;
      }

      id = 2131362234;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = 2131362513;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = 2131363202;
      RelativeLayout relelGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (relelGuideContainer == null) {
        break missingId;
      }

      id = 2131363473;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = 2131363485;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemCourseCoverBinding((RelativeLayout) rootView, actionImg, baseRateBar,
          courseContainer, courseCover, courseCoverContainer, desc, holderView, relelGuideContainer,
          timeTv, titleTv);
    }
    // For example, with actionImg and baseRateBar found but courseCover missing, id holds the
    // courseCover id and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
