/*
 * Binds the header_guess_save layout: a RelativeLayout root and fourteen child views, among them
 * ImageViews, PassionOneTextView and TextView labels, a ProgressBar, two LinearLayout containers
 * and two com.github.clans.fab FloatingActionButtons. Construction goes only through bind, reached
 * directly or from either inflate overload. bind resolves every child before building the object,
 * so each public field is non-null once a binding exists. The root is held twice: as the private
 * rootView returned by getRoot, and as the public topContainer.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.minovex.learn.to.draw.widget.PassionOneTextView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class HeaderGuessSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgViewHeader;

  @NonNull
  public final ImageView bigStartIv;

  @NonNull
  public final LinearLayout countContainer;

  @NonNull
  public final PassionOneTextView drawingGuessing;

  @NonNull
  public final ProgressBar finishProgressBar;

  @NonNull
  public final LinearLayout guessProgressContainer;

  @NonNull
  public final TextView levelLeftTv;

  @NonNull
  public final TextView levelRightTv;

  @NonNull
  public final FloatingActionButton rankingsView;

  @NonNull
  public final FloatingActionButton shareView;

  @NonNull
  public final PassionOneTextView startNowTv;

  @NonNull
  public final TextView titleFragment;

  @NonNull
  public final TextView todayGuessCountView;

  @NonNull
  public final PassionOneTextView todayGuessView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout topContainer;

  /**
   * Private, so bind is the only way in; arguments follow field order and are stored without
   * checks, relying on bind having resolved each one.
   */
  private HeaderGuessSaveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgViewHeader,
      @NonNull ImageView bigStartIv, @NonNull LinearLayout countContainer,
      @NonNull PassionOneTextView drawingGuessing, @NonNull ProgressBar finishProgressBar,
      @NonNull LinearLayout guessProgressContainer, @NonNull TextView levelLeftTv,
      @NonNull TextView levelRightTv, @NonNull FloatingActionButton rankingsView,
      @NonNull FloatingActionButton shareView, @NonNull PassionOneTextView startNowTv,
      @NonNull TextView titleFragment, @NonNull TextView todayGuessCountView,
      @NonNull PassionOneTextView todayGuessView, @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.bgViewHeader = bgViewHeader;
    this.bigStartIv = bigStartIv;
    this.countContainer = countContainer;
    this.drawingGuessing = drawingGuessing;
    this.finishProgressBar = finishProgressBar;
    this.guessProgressContainer = guessProgressContainer;
    this.levelLeftTv = levelLeftTv;
    this.levelRightTv = levelRightTv;
    this.rankingsView = rankingsView;
    this.shareView = shareView;
    this.startNowTv = startNowTv;
    this.titleFragment = titleFragment;
    this.todayGuessCountView = todayGuessCountView;
    this.todayGuessView = todayGuessView;
    this.topContainer = topContainer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGuessSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so its layout_ attributes
    // in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGuessSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only for layout params. The
    // explicit addView below does the attaching and throws if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.header_guess_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGuessSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view, so the exception names only
      // that one; a later missing view shows up only after the earlier one is fixed.
      id = R.id.bg_view_header;
      // findChildViewById is generic, so a view whose id matches but whose class differs fails
      // with ClassCastException at this assignment rather than returning null.
      ImageView bgViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgViewHeader == null) {
        break missingId;
      }

      id = R.id.big_start_iv;
      ImageView bigStartIv = ViewBindings.findChildViewById(rootView, id);
      if (bigStartIv == null) {
        break missingId;
      }

      id = R.id.count_container;
      LinearLayout countContainer = ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.drawing_guessing;
      PassionOneTextView drawingGuessing = ViewBindings.findChildViewById(rootView, id);
      if (drawingGuessing == null) {
        break missingId;
      }

      id = R.id.finish_progress_bar;
      ProgressBar finishProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (finishProgressBar == null) {
        break missingId;
      }

      id = R.id.guess_progress_container;
      LinearLayout guessProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (guessProgressContainer == null) {
        break missingId;
      }

      id = R.id.level_left_tv;
      TextView levelLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (levelLeftTv == null) {
        break missingId;
      }

      id = R.id.level_right_tv;
      TextView levelRightTv = ViewBindings.findChildViewById(rootView, id);
      if (levelRightTv == null) {
        break missingId;
      }

      id = R.id.rankings_view;
      // FloatingActionButton is the com.github.clans.fab class, so a layout using another floating
      // button type for this id fails the cast here.
      FloatingActionButton rankingsView = ViewBindings.findChildViewById(rootView, id);
      if (rankingsView == null) {
        break missingId;
      }

      id = R.id.share_view;
      FloatingActionButton shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.start_now_tv;
      PassionOneTextView startNowTv = ViewBindings.findChildViewById(rootView, id);
      if (startNowTv == null) {
        break missingId;
      }

      id = R.id.title_fragment;
      TextView titleFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      id = R.id.today_guess_count_view;
      TextView todayGuessCountView = ViewBindings.findChildViewById(rootView, id);
      if (todayGuessCountView == null) {
        break missingId;
      }

      id = R.id.today_guess_view;
      PassionOneTextView todayGuessView = ViewBindings.findChildViewById(rootView, id);
      if (todayGuessView == null) {
        break missingId;
      }

      // Needs no lookup because it reuses the root; the cast fails with ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout topContainer = (RelativeLayout) rootView;

      return new HeaderGuessSaveBinding((RelativeLayout) rootView, bgViewHeader, bigStartIv,
          countContainer, drawingGuessing, finishProgressBar, guessProgressContainer, levelLeftTv,
          levelRightTv, rankingsView, shareView, startNowTv, titleFragment, todayGuessCountView,
          todayGuessView, topContainer);
    }
    // id still holds the value set before the failed lookup. For example, it is
    // R.id.count_container when the third check breaks out, which getResourceName turns into
    // package:id/count_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
