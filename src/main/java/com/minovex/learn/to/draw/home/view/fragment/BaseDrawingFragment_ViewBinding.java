/*
 * Binds the views of a drawing screen's layout to the fields of a BaseDrawingFragment and sends
 * clicks on fifteen of those views to its single onViewClicked method. The constructor looks up
 * each view by resource id under the given root, casts it where the field needs a narrower type,
 * and attaches a debouncing click listener to the clickable ones. Each clickable view is also kept
 * in a private field of this binding so that unbind can later remove its listener. unbind must be
 * called at most once: it clears all thirty-seven fragment fields and detaches every listener, and
 * a second call throws.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.minovex.learn.to.draw.widget.ColorCircleView;
import com.minovex.learn.to.draw.widget.RectLayout;
import com.minovex.learn.to.draw.widget.TouchCardView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.minovex.learn.to.draw.widget.frame.FrameView;
import com.otaliastudios.zoom.ZoomLayout;
import com.smaato.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The fragment side keeps the returned Unbinder and calls unbind when its view hierarchy is torn
 * down, so the fragment no longer holds views that have been destroyed.
 */
public class BaseDrawingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null state is the only guard against
   * unbinding twice.
   */
  private BaseDrawingFragment target;

  /**
   * This and the other View fields below hold the clickable views only, so unbind can clear their
   * listeners even though some of them, such as the line view, have no matching fragment field.
   */
  private View closeView;

  private View doneView;

  private View arrowView;

  private View previousView;

  private View colorCircleView;

  private View eraserView;

  private View undoView;

  private View redoView;

  private View colorView;

  private View bgColorView;

  private View colorCardView;

  private View closeCardView;

  private View penView;

  private View nextView;

  private View lineView;

  /**
   * Every lookup here is a required one, so the layout under source must contain each id, and each
   * view must be castable to the stated type. Otherwise Utils throws and the fragment ends up with
   * its fields only partly set.
   */
  @UiThread
  public BaseDrawingFragment_ViewBinding(final BaseDrawingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, and the quoted description
    // is used only to build the error message when the view is missing or has the wrong type.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", MaterialCardView.class);
    // For clickable views the lookup and the cast are split so that the same uncast View can be
    // stored for listener removal while the fragment field gets the typed reference.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", AppCompatImageButton.class);
    closeView = view;
    // The DebouncingOnClickListener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread, so a double tap on close triggers onViewClicked once.
    // Every listener in this constructor calls the same method, so the fragment must tell the
    // buttons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'mDone' and method 'onViewClicked'");
    target.mDone = Utils.castView(view, R.id.done, "field 'mDone'", AppCompatImageButton.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frame_view, "field 'mFrameView'", FrameView.class);
    target.mZoomLayout = Utils.findRequiredViewAsType(source, R.id.zoomLayout, "field 'mZoomLayout'", ZoomLayout.class);
    target.mLottieAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'mLottieAnimView'", LottieAnimationView.class);
    target.mGuideLottieAnimView = Utils.findRequiredViewAsType(source, R.id.guide_lottie_animation_view, "field 'mGuideLottieAnimView'", LottieAnimationView.class);
    target.mDrawView = Utils.findRequiredViewAsType(source, R.id.drawView, "field 'mDrawView'", DrawingView.class);
    view = Utils.findRequiredView(source, R.id.arrow, "field 'mArrow' and method 'onViewClicked'");
    // mArrow is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    target.mArrow = view;
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "field 'mPrevious' and method 'onViewClicked'");
    target.mPrevious = view;
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views stored without a type argument, like the bottom toolbar, are only checked for presence
    // and never for their class.
    target.mBottomToolbar = Utils.findRequiredView(source, R.id.bottom_Toolbar, "field 'mBottomToolbar'");
    view = Utils.findRequiredView(source, R.id.colorCircleView, "field 'mColorCircleView' and method 'onViewClicked'");
    target.mColorCircleView = Utils.castView(view, R.id.colorCircleView, "field 'mColorCircleView'", ColorCircleView.class);
    colorCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRectLayout = Utils.findRequiredViewAsType(source, R.id.rect_layout, "field 'mRectLayout'", RectLayout.class);
    target.mDebug = Utils.findRequiredViewAsType(source, R.id.debug, "field 'mDebug'", CheckBox.class);
    // Eraser, undo and redo follow the same pattern as arrow: an uncast View field plus a click
    // listener that goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.eraserView, "field 'mEraserView' and method 'onViewClicked'");
    target.mEraserView = view;
    eraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoView, "field 'mUndoView' and method 'onViewClicked'");
    target.mUndoView = view;
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redoView, "field 'mRedoView' and method 'onViewClicked'");
    target.mRedoView = view;
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mAdContainer is cast to ViewGroup, so the view under this id must be a container rather than
    // a leaf view, or the cast fails at bind time.
    target.mAdContainer = Utils.findRequiredViewAsType(source, com.ironsource.sdk.mediation.R.id.ad_container, "field 'mAdContainer'", ViewGroup.class);
    target.mCrackView = Utils.findRequiredView(source, R.id.crackView, "field 'mCrackView'");
    view = Utils.findRequiredView(source, R.id.colorView, "field 'mColorView' and method 'onViewClicked'");
    target.mColorView = view;
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDrawIndicateView = Utils.findRequiredViewAsType(source, R.id.draw_indicate_view, "field 'mDrawIndicateView'", ImageView.class);
    target.mColorGuideIv = Utils.findRequiredViewAsType(source, R.id.colorGuideIv, "field 'mColorGuideIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bgColorIv, "field 'mBgColorIv' and method 'onViewClicked'");
    target.mBgColorIv = view;
    bgColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.colorCardView, "field 'mColorCardView' and method 'onViewClicked'");
    // The colour card is both clickable and cast to TouchCardView, so the same view object is
    // reachable through mColorCardView and through colorCardView until unbind.
    target.mColorCardView = Utils.castView(view, R.id.colorCardView, "field 'mColorCardView'", TouchCardView.class);
    colorCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeCardView, "field 'mCloseCardView' and method 'onViewClicked'");
    target.mCloseCardView = view;
    closeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mColorContainer = Utils.findRequiredView(source, R.id.colorContainer, "field 'mColorContainer'");
    target.mColorCardTitle = Utils.findRequiredView(source, R.id.colorCardTitle, "field 'mColorCardTitle'");
    target.mColorClickView = Utils.findRequiredView(source, R.id.colorClickView, "field 'mColorClickView'");
    view = Utils.findRequiredView(source, R.id.penView, "field 'mPenView' and method 'onViewClicked'");
    target.mPenView = Utils.castView(view, R.id.penView, "field 'mPenView'", ImageButton.class);
    penView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecommendColorList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_color_list, "field 'mRecommendColorList'", RecyclerView.class);
    target.mSmallDashIv = Utils.findRequiredViewAsType(source, R.id.smallDashIv, "field 'mSmallDashIv'", ImageView.class);
    target.mSmallDrawView = Utils.findRequiredViewAsType(source, R.id.smallDrawView, "field 'mSmallDrawView'", ImageView.class);
    target.mIconDashView = Utils.findRequiredViewAsType(source, R.id.iconDashView, "field 'mIconDashView'", TextView.class);
    target.mSmallDashImgContainer = Utils.findRequiredView(source, R.id.smallDashImgContainer, "field 'mSmallDashImgContainer'");
    target.mSmallDashContainer = Utils.findRequiredView(source, R.id.smallDashContainer, "field 'mSmallDashContainer'");
    target.mIconContainer = Utils.findRequiredView(source, R.id.iconContainer, "field 'mIconContainer'");
    // mNext is a LottieAnimationView that also acts as a button, so its clicks go through
    // onViewClicked like the plain buttons.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", LottieAnimationView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets a click handler but no fragment field, so lineView is the only reference to
    // it kept here and is needed to remove the listener later.
    view = Utils.findRequiredView(source, com.ironsource.sdk.mediation.R.id.line, "method 'onViewClicked'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind undoes the constructor in two passes: first the fragment fields, then the listeners on
   * the stored clickable views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseDrawingFragment target = this.target;
    // A second unbind finds target already null and throws instead of calling methods on stored
    // views that may already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any clearing starts, so if a later step throws, another unbind still
    // fails fast rather than retrying halfway.
    this.target = null;

    // Nulling each field that the constructor set lets the destroyed views be collected while the
    // fragment instance itself may live on, for example on the back stack.
    target.mCardView = null;
    target.mClose = null;
    target.mDone = null;
    target.mFrameView = null;
    target.mZoomLayout = null;
    target.mLottieAnimView = null;
    target.mGuideLottieAnimView = null;
    target.mDrawView = null;
    target.mArrow = null;
    target.mPrevious = null;
    target.mBottomToolbar = null;
    target.mColorCircleView = null;
    target.mRectLayout = null;
    target.mDebug = null;
    target.mEraserView = null;
    target.mUndoView = null;
    target.mRedoView = null;
    target.mAdContainer = null;
    target.mCrackView = null;
    target.mColorView = null;
    target.mDrawIndicateView = null;
    target.mColorGuideIv = null;
    target.mBgColorIv = null;
    target.mColorCardView = null;
    target.mCloseCardView = null;
    target.mColorContainer = null;
    target.mColorCardTitle = null;
    target.mColorClickView = null;
    target.mPenView = null;
    target.mRecommendColorList = null;
    target.mSmallDashIv = null;
    target.mSmallDrawView = null;
    target.mIconDashView = null;
    target.mSmallDashImgContainer = null;
    target.mSmallDashContainer = null;
    target.mIconContainer = null;
    target.mNext = null;

    // The anonymous listeners capture target, so removing them keeps views that are still
    // referenced elsewhere from holding the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    colorCircleView.setOnClickListener(null);
    colorCircleView = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    bgColorView.setOnClickListener(null);
    bgColorView = null;
    colorCardView.setOnClickListener(null);
    colorCardView = null;
    closeCardView.setOnClickListener(null);
    closeCardView = null;
    penView.setOnClickListener(null);
    penView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    // lineView is cleared like the rest even though the fragment never saw it, because the
    // listener on it still captures target.
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
