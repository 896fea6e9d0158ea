/*
 * Binds the item_rankings layout, a LinearLayout root holding five TextViews and one ImageView.
 * bind treats the root itself as myScoreContainer, then looks up the six children one by one,
 * leaving the labelled block at the first one not found. It builds the holder only when all six
 * exist, so every public field of an instance refers to a live view.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemRankingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myScoreContainer;

  @NonNull
  public final TextView otherCostTime;

  @NonNull
  public final TextView otherFinishCount;

  @NonNull
  public final TextView otherLevel;

  @NonNull
  public final TextView otherName;

  @NonNull
  public final ImageView otherPhoto;

  @NonNull
  public final TextView otherPosition;

  /**
   * bind passes the same object as myScoreContainer and rootView, so both reach one LinearLayout.
   */
  private ItemRankingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myScoreContainer, @NonNull TextView otherCostTime,
      @NonNull TextView otherFinishCount, @NonNull TextView otherLevel,
      @NonNull TextView otherName, @NonNull ImageView otherPhoto,
      @NonNull TextView otherPosition) {
    this.rootView = rootView;
    this.myScoreContainer = myScoreContainer;
    this.otherCostTime = otherCostTime;
    this.otherFinishCount = otherFinishCount;
    this.otherLevel = otherLevel;
    this.otherName = otherName;
    this.otherPhoto = otherPhoto;
    this.otherPosition = otherPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, taking layout parameters from the parent when one is given.
    // addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root layout itself is the score container.
      LinearLayout myScoreContainer = (LinearLayout) rootView;

      // The order of checks decides which id is reported. If both other_level and other_name are
      // absent, id still holds other_level when the block breaks, so the message names
      // other_level.
      id = R.id.other_cost_time;
      TextView otherCostTime = ViewBindings.findChildViewById(rootView, id);
      if (otherCostTime == null) {
        break missingId;
      }

      id = R.id.other_finish_count;
      TextView otherFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (otherFinishCount == null) {
        break missingId;
      }

      id = R.id.other_level;
      TextView otherLevel = ViewBindings.findChildViewById(rootView, id);
      if (otherLevel == null) {
        break missingId;
      }

      id = R.id.other_name;
      TextView otherName = ViewBindings.findChildViewById(rootView, id);
      if (otherName == null) {
        break missingId;
      }

      id = R.id.other_photo;
      ImageView otherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (otherPhoto == null) {
        break missingId;
      }

      id = R.id.other_position;
      TextView otherPosition = ViewBindings.findChildViewById(rootView, id);
      if (otherPosition == null) {
        break missingId;
      }

      return new ItemRankingsBinding((LinearLayout) rootView, myScoreContainer, otherCostTime,
          otherFinishCount, otherLevel, otherName, otherPhoto, otherPosition);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
