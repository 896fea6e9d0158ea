/*
 * Binds the views of a drawing fragment's layout to the fragment's fields and routes nine
 * clickable views to its single onViewClicked method. The constructor looks up each view in source
 * by resource id and stores it on the target. For each clickable view it installs an anonymous
 * listener that forwards the clicked view, and it keeps its own reference to that view. unbind
 * undoes this by clearing the target's fields and then using the kept references to remove the
 * listeners. A binding can be unbound once; a second call throws.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.widget.ColorCircleView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.minovex.learn.to.draw.widget.frame.FrameView;
import com.otaliastudios.zoom.ZoomLayout;

import h.b_2;
import h.c_2;

public class BaseDrawingFragmentV2_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private BaseDrawingFragmentV2 target;

  /**
   * Clickable views are held here as well as on the target because unbind clears the target fields
   * before detaching listeners.
   */
  private View closeView;

  private View undoView;

  private View redoView;

  private View doneView;

  private View nextView;

  private View penView;

  private View colorView;

  private View eraserView;

  /**
   * The line view has no field on the target, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View lineView;

  /**
   * Runs on the UI thread, as the annotation requires. Each lookup passes source, the id and a
   * description naming the target field or method it serves.
   */
  @UiThread
  public BaseDrawingFragmentV2_ViewBinding(final BaseDrawingFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mCardView = c_2.c(source, R.id.card_view, "field 'mCardView'", MaterialCardView.class);
    target.mFrameView = c_2.c(source, R.id.frame_view, "field 'mFrameView'", FrameView.class);
    // The clickable view is fetched once into view, and mClose is then assigned from it with its
    // expected class, so the field and the listener refer to the same view.
    view = c_2.b(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = c_2.a(view, R.id.close, "field 'mClose'", ImageButton.class);
    closeView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener. One handler serves all nine views, so it must tell them apart
    // by the view it receives.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.cl_undo, "field 'mUndoView' and method 'onViewClicked'");
    // mUndoView takes the looked-up view directly, with no class argument; the same holds for
    // mRedoView and mEraserView.
    target.mUndoView = view;
    undoView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.redo_view, "field 'mRedoView' and method 'onViewClicked'");
    target.mRedoView = view;
    redoView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.done, "field 'mDone' and method 'onViewClicked'");
    target.mDone = c_2.a(view, R.id.done, "field 'mDone'", ImageButton.class);
    doneView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.mZoomLayout = c_2.c(source, R.id.zoom_layout, "field 'mZoomLayout'", ZoomLayout.class);
    target.mDrawingView = c_2.c(source, R.id.view_drawing, "field 'mDrawingView'", DrawingView.class);
    target.mLottieAnimView = c_2.c(source, R.id.lottie_anim_view, "field 'mLottieAnimView'", LottieAnimationView.class);
    target.mDrawIndicateView = c_2.c(source, R.id.draw_indicate_view, "field 'mDrawIndicateView'", ImageView.class);
    target.mSmallDashContainer = c_2.b(source, R.id.small_dash_container, "field 'mSmallDashContainer'");
    target.mIconContainer = c_2.b(source, R.id.icon_container, "field 'mIconContainer'");
    target.mIconDashView = c_2.c(source, R.id.icon_dash_view, "field 'mIconDashView'", TextView.class);
    target.mSmallDashImgContainer = c_2.b(source, R.id.small_dash_img_container, "field 'mSmallDashImgContainer'");
    target.mSmallDashIv = c_2.c(source, R.id.small_dash_iv, "field 'mSmallDashIv'", ImageView.class);
    target.mSmallDrawView = c_2.c(source, R.id.small_draw_view, "field 'mSmallDrawView'", ImageView.class);
    view = c_2.b(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = c_2.a(view, R.id.next, "field 'mNext'", LottieAnimationView.class);
    nextView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGuideLottieAnimView = c_2.c(source, R.id.guide_lottie_anim_view, "field 'mGuideLottieAnimView'", LottieAnimationView.class);
    target.mBottomToolbar = c_2.b(source, R.id.bottom_toolbar, "field 'mBottomToolbar'");
    view = c_2.b(source, R.id.pen_view, "field 'mPenView' and method 'onViewClicked'");
    target.mPenView = c_2.a(view, R.id.pen_view, "field 'mPenView'", ImageButton.class);
    penView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.color_view, "field 'mColorView' and method 'onViewClicked'");
    target.mColorView = c_2.a(view, R.id.color_view, "field 'mColorView'", ColorCircleView.class);
    colorView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.eraser_view, "field 'mEraserView' and method 'onViewClicked'");
    target.mEraserView = view;
    eraserView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAdContainer = c_2.c(source, R.id.ad_container, "field 'mAdContainer'", ViewGroup.class);
    target.mStartColoringLayout = c_2.b(source, R.id.start_coloring_layout, "field 'mStartColoringLayout'");
    target.mTitleTextView = c_2.c(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mLineImageView = c_2.c(source, R.id.line_image_view, "field 'mLineImageView'", ImageView.class);
    target.mColorImageView = c_2.c(source, R.id.color_image_view, "field 'mColorImageView'", ImageView.class);
    target.mColorRevealLayout = c_2.c(source, R.id.color_reveal_layout, "field 'mColorRevealLayout'", CircularRevealFrameLayout.class);
    target.mProgressBar = c_2.c(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Only a click handler is bound for R.id.line; mLineImageView above uses a different view id.
    view = c_2.b(source, R.id.line, "method 'onViewClicked'");
    lineView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDrawingFragmentV2 target = this.target;
    // Because this.target is cleared first, any later call fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later must not
    // assume they are set.
    target.mCardView = null;
    target.mFrameView = null;
    target.mClose = null;
    target.mUndoView = null;
    target.mRedoView = null;
    target.mDone = null;
    target.mZoomLayout = null;
    target.mDrawingView = null;
    target.mLottieAnimView = null;
    target.mDrawIndicateView = null;
    target.mSmallDashContainer = null;
    target.mIconContainer = null;
    target.mIconDashView = null;
    target.mSmallDashImgContainer = null;
    target.mSmallDashIv = null;
    target.mSmallDrawView = null;
    target.mNext = null;
    target.mGuideLottieAnimView = null;
    target.mBottomToolbar = null;
    target.mPenView = null;
    target.mColorView = null;
    target.mEraserView = null;
    target.mAdContainer = null;
    target.mStartColoringLayout = null;
    target.mTitleTextView = null;
    target.mLineImageView = null;
    target.mColorImageView = null;
    target.mColorRevealLayout = null;
    target.mProgressBar = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, and through them
    // the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    penView.setOnClickListener(null);
    penView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
