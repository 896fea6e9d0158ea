/*
 * Binds the reward score dialog layout, which has two images, a button and two text views under a
 * RelativeLayout root. inflate builds R.layout.fragment_reward_score_dialog and passes its root to
 * bind. bind resolves the five children by id in field order and only then calls the private
 * constructor, so each field of a returned instance holds a view. The first missing child ends
 * binding with a NullPointerException that carries that id's resource name.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/** @noinspection ALL*/
public final class FragmentRewardScoreDialogBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so layouts with another root type cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView courseLockFigure;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView rewardDesc;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances exist only after bind has found all five children.
   */
  private FragmentRewardScoreDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView courseLockFigure, @NonNull Button ok,
      @NonNull TextView rewardDesc, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.courseLockFigure = courseLockFigure;
    this.ok = ok;
    this.rewardDesc = rewardDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at parent.addView, so a parent is
   * required in that case.
   */
  @NonNull
  public static FragmentRewardScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reward_score_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first miss; with course_lock_figure and title both absent, the exception
   * names course_lock_figure.
   */
  @NonNull
  public static FragmentRewardScoreDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.course_lock_figure;
      ImageView courseLockFigure = ViewBindings.findChildViewById(rootView, id);
      if (courseLockFigure == null) {
        break missingId;
      }

      // R.id.ok and R.id.close_icon are also looked up by the invite dialog binding, but each
      // search is limited to the descendants of the given rootView, so the two layouts do not
      // interfere.
      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.reward_desc;
      TextView rewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardDesc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentRewardScoreDialogBinding((RelativeLayout) rootView, closeIcon,
          courseLockFigure, ok, rewardDesc, title);
    }
    // getResourceName supplies the readable id name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
