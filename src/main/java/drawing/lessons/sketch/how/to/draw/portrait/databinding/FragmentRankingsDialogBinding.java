/*
 * Binds the views of the rankings dialog layout to typed final fields so callers can use them
 * without repeated lookups. A caller gets an instance from inflate, which builds
 * R.layout.fragment_rankings_dialog and hands its root to bind, or calls bind directly on a view
 * inflated elsewhere. bind looks up twelve child views by id in a fixed order. It reaches the
 * private constructor only after every lookup has succeeded, so every field of a returned instance
 * is non-null. A missing view aborts the whole binding with an exception that names its id.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.PassionOneTextView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

/** @noinspection ALL*/
public final class FragmentRankingsDialogBinding implements ViewBinding {
  /**
   * Top-level view of the layout; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icCloseRankings;

  @NonNull
  public final View lineLeaderboard;

  @NonNull
  public final PassionOneTextView myCostTime;

  @NonNull
  public final PassionOneTextView myFinishCount;

  @NonNull
  public final PassionOneTextView myLevel;

  @NonNull
  public final PassionOneTextView myName;

  @NonNull
  public final ImageView myPhoto;

  @NonNull
  public final PassionOneTextView myPosition;

  @NonNull
  public final RelativeLayout myScoreContainer;

  @NonNull
  public final PassionOneTextView sheetsTv;

  @NonNull
  public final PassionOneTextView titleLeaderboard;

  /**
   * List view for the ranking rows; this class only holds it, and nothing here sets an adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView userScoreContainer;

  private FragmentRankingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icCloseRankings, @NonNull View lineLeaderboard,
      @NonNull PassionOneTextView myCostTime, @NonNull PassionOneTextView myFinishCount,
      @NonNull PassionOneTextView myLevel, @NonNull PassionOneTextView myName,
      @NonNull ImageView myPhoto, @NonNull PassionOneTextView myPosition,
      @NonNull RelativeLayout myScoreContainer, @NonNull PassionOneTextView sheetsTv,
      @NonNull PassionOneTextView titleLeaderboard, @NonNull RecyclerView userScoreContainer) {
    this.rootView = rootView;
    this.icCloseRankings = icCloseRankings;
    this.lineLeaderboard = lineLeaderboard;
    this.myCostTime = myCostTime;
    this.myFinishCount = myFinishCount;
    this.myLevel = myLevel;
    this.myName = myName;
    this.myPhoto = myPhoto;
    this.myPosition = myPosition;
    this.myScoreContainer = myScoreContainer;
    this.sheetsTv = sheetsTv;
    this.titleLeaderboard = titleLeaderboard;
    this.userScoreContainer = userScoreContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentRankingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is added through
   * parent.addView.
   */
  @NonNull
  public static FragmentRankingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_rankings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id and stops at the first one not found. Lookups run in field
   * order, so if both my_name and my_photo were absent, the exception would report only my_name.
   */
  @NonNull
  public static FragmentRankingsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.ic_close_rankings;
      ImageView icCloseRankings = ViewBindings.findChildViewById(rootView, id);
      if (icCloseRankings == null) {
        break missingId;
      }

      id = R.id.line_leaderboard;
      View lineLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (lineLeaderboard == null) {
        break missingId;
      }

      id = R.id.my_cost_time;
      PassionOneTextView myCostTime = ViewBindings.findChildViewById(rootView, id);
      if (myCostTime == null) {
        break missingId;
      }

      id = R.id.my_finish_count;
      PassionOneTextView myFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (myFinishCount == null) {
        break missingId;
      }

      id = R.id.my_level;
      PassionOneTextView myLevel = ViewBindings.findChildViewById(rootView, id);
      if (myLevel == null) {
        break missingId;
      }

      id = R.id.my_name;
      PassionOneTextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.my_photo;
      ImageView myPhoto = ViewBindings.findChildViewById(rootView, id);
      if (myPhoto == null) {
        break missingId;
      }

      id = R.id.my_position;
      PassionOneTextView myPosition = ViewBindings.findChildViewById(rootView, id);
      if (myPosition == null) {
        break missingId;
      }

      id = R.id.my_score_container;
      RelativeLayout myScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (myScoreContainer == null) {
        break missingId;
      }

      id = R.id.sheets_tv;
      PassionOneTextView sheetsTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetsTv == null) {
        break missingId;
      }

      id = R.id.title_leaderboard;
      PassionOneTextView titleLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (titleLeaderboard == null) {
        break missingId;
      }

      id = R.id.user_score_container;
      RecyclerView userScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (userScoreContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentRankingsDialogBinding((RelativeLayout) rootView, icCloseRankings,
          lineLeaderboard, myCostTime, myFinishCount, myLevel, myName, myPhoto, myPosition,
          myScoreContainer, sheetsTv, titleLeaderboard, userScoreContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, means a caller never receives
    // an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
