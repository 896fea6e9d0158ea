/*
 * Connects a BaseDrawingFragment2 to its inflated layout. The constructor looks up each view by
 * resource id, casts it to the field's type where needed and stores it on the fragment. For
 * clickable views it also attaches a debouncing listener that forwards the click to the fragment's
 * single onViewClicked handler. Those clickable views are kept in this object's own fields so
 * unbind can detach their listeners later. The constructor runs once against an existing layout,
 * and unbind must follow exactly once; a second unbind throws.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.airsaid.framedemo.frame.FrameView;
import com.minovex.learn.to.draw.widget.ColorCircleView;
import com.minovex.learn.to.draw.widget.RectLayout;
import com.minovex.learn.to.draw.widget.TouchCardView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.otaliastudios.zoom.ZoomLayout;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public class BaseDrawingFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it is set in the constructor and cleared by unbind, and a
   * null value there doubles as the marker that bindings are already cleared.
   */
  private BaseDrawingFragment2 target;

  /**
   * Each View field from here down keeps one clicked view only so unbind can remove its listener;
   * views bound without a click handler need no such reference here.
   */
  private View closeView;

  private View doneView;

  private View arrowView;

  private View previousView;

  private View nextView;

  private View colorCircleClickView;

  private View eraserView;

  private View undoView;

  private View redoView;

  private View colorView;

  private View bgColorView;

  private View colorImageCardView;

  private View closeCardView;

  private View penView;

  /**
   * lineView and cleanView have no matching field on the fragment, so these two references are the
   * only ones kept for them.
   */
  private View lineView;

  private View cleanView;

  /**
   * source must already hold the inflated layout. The string passed with each lookup names the
   * field or method in the exception Butter Knife raises when the id is absent or the view has the
   * wrong type, so a layout change fails here rather than as a later null dereference.
   */
  public BaseDrawingFragment2_ViewBinding(final BaseDrawingFragment2 target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source,R.id.cardView,"field 'mCardView'",MaterialCardView.class);
    // Reused for every clickable lookup so the same reference can be stored on the fragment, kept
    // here for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source,R.id.close,"field 'mClose' and method 'onViewClicked'");
    // castView checks the found view against AppCompatImageButton before the assignment; a layout
    // using another widget type fails here with the field name in the message.
    target.mClose = Utils.castView(view,R.id.close,"field 'mClose'",AppCompatImageButton.class);
    closeView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap reaches onViewClicked
    // once. Every button shares that one handler, which gets the clicked view as its only way to
    // tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.done,"field 'mDone' and method 'onViewClicked'");
    target.mDone = Utils.castView(view,R.id.done,"field 'mDone'",AppCompatImageButton.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    target.mFrameView = Utils.findRequiredViewAsType(source,R.id.frameView,"field 'mFrameView'",FrameView.class);
    target.mZoomLayout = Utils.findRequiredViewAsType(source,R.id.zoomLayout,"field 'mZoomLayout'",ZoomLayout.class);
    target.mLottieAnimView = Utils.findRequiredViewAsType(source,R.id.lottieAnimView,"field 'mLottieAnimView'",LottieAnimationView.class);
    target.mGuideLottieAnimView = Utils.findRequiredViewAsType(source,R.id.guideLottieView,"field 'mGuideLottieAnimView'",LottieAnimationView.class);
    target.mDrawView = Utils.findRequiredViewAsType(source,R.id.drawView,"field 'mDrawView'",DrawingView.class);
    view = Utils.findRequiredView(source,R.id.arrow,"field 'mArrow' and method 'onViewClicked'");
    // Assigned without a cast, since the fragment's mArrow field accepts a plain View.
    target.mArrow = view;
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.previous,"field 'mPrevious' and method 'onViewClicked'");
    target.mPrevious = view;
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.next,"field 'mNext' and method 'onViewClicked'");
    target.mNext = view;
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    // Bound for reference only; no click listener is attached, so no click on the toolbar is
    // forwarded.
    target.mBottomToolbar = Utils.findRequiredView(source,R.id.bottomToolbar,"field 'mBottomToolbar'");
    view = Utils.findRequiredView(source,R.id.colorCircleView,"field 'mColorCircleView' and method 'onViewClicked'");
    target.mColorCircleView = Utils.castView(view,R.id.colorCircleView,"field 'mColorCircleView'",ColorCircleView.class);
    colorCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    target.mRectLayout = Utils.findRequiredViewAsType(source,R.id.rectLayout,"field 'mRectLayout'",RectLayout.class);
    target.mDebug = Utils.findRequiredViewAsType(source,R.id.debug,"field 'mDebug'",CheckBox.class);
    view = Utils.findRequiredView(source,R.id.eraser,"field 'mEraserView' and method 'onViewClicked'");
    target.mEraserView = view;
    eraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    // The layout ids cancel and uncancel back the undo and redo fields, so renaming either id
    // means changing this lookup too.
    view = Utils.findRequiredView(source,R.id.cancel,"field 'mUndoView' and method 'onViewClicked'");
    target.mUndoView = view;
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.uncancel,"field 'mRedoView' and method 'onViewClicked'");
    target.mRedoView = view;
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    target.mAdContainer = Utils.findRequiredViewAsType(source,R.id.ad_container,"field 'mAdContainer'",ViewGroup.class);
    // Like the other plain findRequiredView results, mCrackView is stored as an untyped View with
    // no cast check.
    target.mCrackView = Utils.findRequiredView(source,R.id.crack,"field 'mCrackView'");
    view = Utils.findRequiredView(source,R.id.colorBtn,"field 'mColorView' and method 'onViewClicked'");
    target.mColorView = view;
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    target.mDrawIndicateView = Utils.findRequiredViewAsType(source,R.id.drawIndicateView,"field 'mDrawIndicateView'",ImageView.class);
    target.mColorGuideIv = Utils.findRequiredViewAsType(source,R.id.colorGuideIv,"field 'mColorGuideIv'",ImageView.class);
    view = Utils.findRequiredView(source,R.id.bgColorImage,"field 'mBgColorIv' and method 'onViewClicked'");
    target.mBgColorIv = view;
    bgColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.colorImageCard,"field 'mColorCardView' and method 'onViewClicked'");
    // The colour card is cast to TouchCardView, the type DrawingScreenFragment2 pulses through
    // PulseAnimatorFactory.
    target.mColorCardView = Utils.castView(view,R.id.colorImageCard,"field 'mColorCardView'",TouchCardView.class);
    colorImageCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.closeCardIv,"field 'mCloseCardView' and method 'onViewClicked'");
    target.mCloseCardView = view;
    closeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    target.mColorContainer = Utils.findRequiredView(source,R.id.colorImageContainer,"field 'mColorContainer'");
    target.mColorCardTitle = Utils.findRequiredView(source,R.id.tvColorCard,"field 'mColorCardTitle'");
    // The layout id clicableView is kept as spelled; it must match the resource name exactly for
    // the lookup to succeed.
    target.mColorClickView = Utils.findRequiredView(source,R.id.clicableView,"field 'mColorClickView'");
    view = Utils.findRequiredView(source,R.id.pen,"field 'mPenView' and method 'onViewClicked'");
    target.mPenView = Utils.castView(view,R.id.pen,"field 'mPenView'",ImageButton.class);
    penView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    target.mRecommendColorList = Utils.findRequiredViewAsType(source,R.id.recommendColorList,"field 'mRecommendColorList'",RecyclerView.class);
    target.mSmallDashIv = Utils.findRequiredViewAsType(source,R.id.smallDashIv,"field 'mSmallDashIv'",ImageView.class);
    target.mSmallDrawView = Utils.findRequiredViewAsType(source,R.id.smallDrawView,"field 'mSmallDrawView'",ImageView.class);
    target.mIconDashView = Utils.findRequiredViewAsType(source,R.id.iconDash,"field 'mIconDashView'",TextView.class);
    target.mSmallDashImgContainer = Utils.findRequiredView(source,R.id.dashImgContainer,"field 'mSmallDashImgContainer'");
    target.mSmallDashContainer = Utils.findRequiredView(source,R.id.dashContainer,"field 'mSmallDashContainer'");
    target.mIconContainer = Utils.findRequiredView(source,R.id.iconContainer,"field 'mIconContainer'");
    // line and clean only forward clicks; the description names just the method because no
    // fragment field receives these views.
    view = Utils.findRequiredView(source,R.id.line,"method 'onViewClicked'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.clean,"method 'onViewClicked'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once when the fragment's view goes away. Clearing target before anything else means a
   * second call fails at the null check instead of running the clearing twice.
   */
  @Override
  public void unbind(){
    BaseDrawingFragment2 target = this.target;
    if(target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the fragment object
    // lives on. Fragment code that can run after this, such as delayed callbacks, has to
    // null-check these fields, as DrawingScreenFragment2 does with mNext, mCardView and
    // mFrameView.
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
    target.mNext = null;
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

    // Each anonymous listener captures target, so removing the listeners also cuts the link from
    // these views back to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    colorCircleClickView.setOnClickListener(null);
    colorCircleClickView = null;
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
    colorImageCardView.setOnClickListener(null);
    colorImageCardView = null;
    closeCardView.setOnClickListener(null);
    closeCardView = null;
    penView.setOnClickListener(null);
    penView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
