/*
 * Runs a step-by-step tracing screen. A Lottie composition supplies one stroke group per step, and
 * nextStep plays the frames between consecutive markers in mSteps while the user traces over the
 * guide in DrawingView. A transition then hands off to ColoringActivity. Loading enters through
 * showDrawingView or showDrawingViewForName, which set the composition and build the parallel
 * mContents and mKeyPathList lists. Saved work is restored on a worker thread, then realStart
 * returns to the UI thread. The shared cursor mStep drives the step predicates, analytics,
 * progress bar and save rules, and saving leaves the line path in mSavePath for enterColoringPage.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import anim.AnimatorAdapter;

import app.brush.BrushManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.coloring.ColoringActivity;
import com.minovex.learn.to.draw.dialog.MessageConfirmDialog;
import com.minovex.learn.to.draw.dialog.TitledConfirmDialog;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ClearDrawViewEvent;
import com.minovex.learn.to.draw.event.draw.DrawBitmapSavedEvent;
import com.minovex.learn.to.draw.event.draw.ExitDrawActivityEvent;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.popup.color.ColorGroup;
import com.minovex.learn.to.draw.popup.color.ColorPopupWindow;
import com.minovex.learn.to.draw.popup.color.ColorValue;
import com.minovex.learn.to.draw.popup.line.LineSizes;
import com.minovex.learn.to.draw.popup.line.UpdateLinePopupWindow;
import com.minovex.learn.to.draw.popup.pen.ChoosePenPopupWindow;
import com.minovex.learn.to.draw.popup.pen.Pen;
import com.minovex.learn.to.draw.popup.pen.PenCatalog;
import com.minovex.learn.to.draw.widget.ColorCircleView;
import com.minovex.learn.to.draw.widget.StepperProgressBar;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.minovex.learn.to.draw.widget.frame.FrameView;
import com.otaliastudios.zoom.ZoomLayout;
import com.otaliastudios.zoom.b_2;
import com.smaato.sdk.R;

import app.drawing.storage.SavedDrawScreenWork;

import app.util.AbTestFlags;
import helper.BitmapUtils;
import app.util.FileUtils;
import app.util.ImageUrlUtils;
import app.util.LottieShapeUtils;
import app.util.MiscUtils;
import app.util.RevealAnimations;
import app.util.SoundManager;
import app.util.TextEmptyCheck;

import app.image.CacheUtil;
import app.image.ImageListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.OnScreenWorkManager;

import theme.ColorConstant;

import app.util2.DimenUtils;
import app.util2.HandlerUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;

import y.c_2;

public abstract class BaseDrawingFragmentV2 extends BaseFragment implements DrawingView.DrawLinePercentListener {

    protected static final String TAG = "BaseDrawingFragmentV2";

    /**
     * Bundle keys that sendEvent uses for the item id, the step and the source.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_STEP = "step";
    public static final String KEY_SOURCE = "source";

    /**
     * Source name; sendEvent returns without doing anything while this or mId is empty.
     */
    protected String mFrom;

    /**
     * State of the small preview image load. It stays LOADING until loadDashImage reports
     * SUCCESSED or EXCEPTION, and becomes EMPTY when there is no URL or a bundled asset is used.
     * Only SUCCESSED lets the preview auto-show or refresh its thumbnail.
     */
    private int mLoadDashState = LOADING_IMAGE_STATE_LOADING; //默认值为10,表示正在加载

    protected static final int LOADING_IMAGE_STATE_LOADING = 10; //加载中
    protected static final int LOADING_IMAGE_STATE_EXCEPTION = 11; //加载异常
    protected static final int LOADING_IMAGE_STATE_SUCCESSED = 12; //加载成功
    protected static final int LOADING_IMAGE_STATE_EMPTY = 13; //数据为空
    /**
     * Set only by showDrawingViewForName from its loadingImgState argument: 0 gives EMPTY and any
     * other value gives SUCCESSED. It is separate from mLoadDashState.
     */
    protected int mLoadingImageStates = LOADING_IMAGE_STATE_LOADING;


    protected String mId;
    protected String mName;
    /**
     * Step cursor into mSteps. It runs 0..mSteps.length-1 while segments remain, equals
     * mSteps.length once the whole line is shown, and is mSteps.length + 1 after startColoring.
     * The step predicates, analytics and progress bar all read it.
     */
    protected int mStep;
    /**
     * Step restored from saved work; it is copied into mStep only once a history bitmap has
     * decoded.
     */
    protected int mInitStep;
    /**
     * Lottie frame numbers that bound each step. Step i plays frames mSteps[i] to mSteps[i+1], so
     * n markers give n-1 animated steps.
     */
    protected int[] mSteps;
    protected String mFigure;
    protected String mDashImageUrl;

    protected boolean mIsFinishInitDrawView;
    /**
     * True when restored work resumes at the coloring stage, which makes startDraw go straight to
     * the coloring transition.
     */
    protected boolean mIsInitColoring;
    protected boolean mIsNewDraw;

    protected String mHistoryColorPath;
    protected String mHistoryBitmapPath;
    /**
     * Once true, onViewClicked ignores every toolbar click.
     */
    protected boolean mIsJumpResult;
    /**
     * Stroke contents of the first layer in drawing order. Index i is the guide for step i and
     * lines up with mKeyPathList.
     */
    protected List<c_2> mContents;
    protected String mLayerName;  //图层名
    protected List<String> mKeyPathList;   //keyPath 集合
    /**
     * Decided once per install by randomSendEvent. It gates recording of the zoom start values and
     * the per-gesture drag and zoom events.
     */
    protected boolean mIsSendFigureAction; //是否上报担拽、缩放行为
    /**
     * Armed on finger down and cleared after one report or by setEnable(false), so each gesture
     * yields at most one drag or zoom event.
     */
    private boolean mIsReportDragZoomAnalyze; //是否上报担拽、缩放行为

    private float mDownPanX;  //手指按下时的x坐标
    private float mDownPanY; //手指按下时的y坐标
    private float mDownZoom;  //手指按下时的缩放比例
    /**
     * Once the user picks a color or a size, the step guides stop overwriting that choice.
     */
    protected boolean mUserSelectedColor; //是否用户选择过颜色
    protected boolean mUserSelectedSize; //是否用户选择过粗细

    @BindView(2131361962) View mStartColoringLayout;
    @BindView(2131361897) ImageView mDrawIndicateView;
    @BindView(2131362190) View mBottomToolbar;
    @BindView(2131362670) MaterialCardView mCardView;
    @BindView(2131362691) View mIconContainer;
    @BindView(R.id.close) ImageButton mClose;
    @BindView(2131362274) ImageButton mDone;
    @BindView(2131362923) CircularRevealFrameLayout mColorRevealLayout;
    @BindView(2131362924) ImageView mColorImageView;
    @BindView(2131362925) ColorCircleView mColorView;
    @BindView(2131362932) TextView mIconDashView;
    @BindView(2131362933) View mSmallDashContainer;
    @BindView(2131362934) View mSmallDashImgContainer;
    @BindView(2131362935) ImageView mSmallDashIv;
    @BindView(2131362936) ImageView mSmallDrawView;
    @BindView(2131362963) TextView mTitleTextView;
    @BindView(2131362327) View mEraserView;
    @BindView(2131363544) ImageView mLineImageView;
    @BindView(2131363543) View mRedoView;
    @BindView(2131363108) ImageButton mPenView;
    @BindView(2131362103) View mUndoView;
    @BindView(2131363221) ViewGroup mAdContainer;
    @BindView(2131363006) LottieAnimationView mGuideLottieAnimView;
    @BindView(2131362677) DrawingView mDrawingView;
    @BindView(2131362147) LottieAnimationView mLottieAnimView;
    @BindView(2131362916) ZoomLayout mZoomLayout;
    @BindView(2131363051) LottieAnimationView mNext;
    @BindView(2131362678) FrameView mFrameView;
    @BindView(2131362515) ProgressBar mProgressBar; //显示加载loading圈

    /**
     * Looked up only when the drawing-progress flag is on. It stays null otherwise, which makes
     * setStepperProgress a no-op.
     */
    private StepperProgressBar mStepperProgressBar;
    private Animator mStartColringAnimator;

    private View mParentView;

    private boolean mIsAutNextStep; //是否开启自动加载下一步。
    /**
     * Created on first use and reused afterwards; removeAutoNextStep cancels its pending post.
     */
    private NextStepRunnable mNextStepRunnable; //抬起手时自动加载下一步

    private Drawable mLineDrawable;
    private String mLineImageUrl; //启动跟画板前，预览的图片
    private String mColorUrl; //着色页，预览图
    private Drawable mColorDrawable;

    /**
     * Horizontal swing of the preview animation, computed once from the icon width on the first
     * show; 0 means it has not been computed yet.
     */
    private int mDashMoveX;

    private boolean mIsDashShown; //为了收取小狗不再弹出。
    /**
     * Blocks a new show or hide animation of the preview while one is still running.
     */
    private boolean mIsDoingDashAni;

    protected LottieAnimatorListener mLottieAnimatorListenerAdapter = new LottieAnimatorListener();
    protected LottieAnimatorUpdateListener mLottieAnimatorUpdateListener = new LottieAnimatorUpdateListener();

    private AnimatorSet mAnimatorSet; //执行icon放大缩小动画
    private ValueAnimator mValueAnimator; //执行移动的箭头指示器动画

    /**
     * Shared by the Lottie update listener and the indicator animator, and whichever sets a path
     * last owns it. This is why the Lottie start callback stops the indicator animator.
     */
    private PathMeasure mPathMeasure = new PathMeasure();
    private float[] mPathPos = new float[2];
    /**
     * -1 means no contour length has been recorded yet for the current segment. It is reset
     * together with mContourCount on every Lottie start.
     */
    private float mPreMeasureLength = -1;
    private int mContourCount = 0;
    /**
     * Set by saveDrawingData; when true, onDestroy keeps the banner ad.
     */
    private boolean mIsJumpColorActivity;
    /**
     * Most recent color first, with no duplicates and at most 11 entries (see addRecentColor).
     */
    private List<ColorValue> mRecentColorList = new ArrayList<>();
    /**
     * Path of the saved line PNG; enterColoringPage waits until it is non-empty.
     */
    private String mSavePath;

    protected SavedDrawScreenWork mSavedDrawScreenWork;

    /**
     * Posted one second after a finger lifts on a fully traced step. It advances only if the
     * fragment is still active when it fires.
     */
    public class NextStepRunnable implements Runnable {

        @Override
        public void run() {
            if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                return;
            }
            nextStep();
        }
    }

    /**
     * Both exit events take the same route as the close button, so unsaved changes still bring up
     * the prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitDrawingEvent(ExitDrawActivityEvent event) {
        onClickClose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitDrawingEvent(ExitFragmentPressedEvent event) {
        onClickClose();
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The handler clears the
     * canvas and refreshes the undo and redo buttons.
     */
    @Subscribe
    public void onClearDrawViewEvent(ClearDrawViewEvent event) {
        if (mDrawingView != null) {
            mDrawingView.clearDrawing();
            checkUndoAndDoButton();
        }
    }

    //drawPercent:画了多少比例的线了
    @Override
    public void drawPercent(float percent) {
        // Below 85% traced, the pulsing next button stops; onFingerUp starts it again at 85% or
        // more.
        if (percent < 0.85) {
            if(mNext != null && mAnimatorSet != null && mAnimatorSet.isRunning()){
                mAnimatorSet.end();
                mAnimatorSet.cancel();
            }
        }

    }

    @OnClick({2131362103, R.id.close, 2131362161,
            2131362274, 2131362327, com.ironsource.sdk.mediation.R.id.line,
            2131363051, 2131363108, 2131363543})
    public void onViewClicked(View view) {
        // After Done has finished the screen or the save dialog was confirmed, every toolbar click
        // is ignored.
        if (mIsJumpResult) {
            return;
        }

        checkColorViewState();

        switch (view.getId()) {
            case R.id.close: //点击关闭着色页面
                onClickClose();
                break;
            case com.ironsource.sdk.mediation.R.id.line: //点击渲染线条
                showUpdateLinePopup(view);
                break;
            case 2131362161:  //点击选在渲染颜色的颜色
                showUpdateColorPopup(view);
                break;
            case 2131363108:  //点击某笔刷
                if (mDrawingView.isEraserMode()) {  //橡皮和笔的切换不能并行
                    // Leaves eraser mode by restoring the selected brush before the pen popup
                    // opens.
                    mDrawingView.setBrush(mDrawingView.getBrushSettings().getSelectedBrush());
                    recoverIcon(mEraserView);
                }
                showPenPopup(view);
                break;
            case 2131363543: //重做
                onRedo();
                break;
            case 2131362327: //橡皮
                // Toggles first, then mirrors the new mode onto the selection state and icon
                // scale, so the pen and eraser icons are never both enlarged.
                mDrawingView.toggleEraser();
                view.setSelected(mDrawingView.isEraserMode());
                if (mDrawingView.isEraserMode()) { // 是否应该使用橡皮擦
                    scaleIcon(view);
                    recoverIcon(mPenView);
                    sendEvent(isInColoring() ? "act_drawing_color_set_eraser" : "act_drawing_line_set_eraser");
                } else {
                    scaleIcon(mPenView);
                    recoverIcon(view);
                }
                break;
            case 2131362103: //撤销
                onUndo();
                break;
            case 2131362274: //完成
                // Modified work asks for confirmation through a dialog; unmodified work finishes
                // at once.
                if (mDrawingView.isModified()) {
                    showSaveWorkDialog();
                } else {
                    mIsJumpResult = true;
                    finishActivity();
                }
                break;
            case 2131363051: //下一步线条
                nextStep();
                break;
            default:

                break;
        }
    }

    private void checkColorViewState() {
        // Hides the color circle at the first click or touch in coloring mode; it is a no-op
        // otherwise.
        if (mDrawingView != null && mDrawingView.isColoringMode() && mColorView != null && mColorView.getVisibility() != View.GONE) {
            mColorView.setVisibility(View.GONE);
        }
    }

    //进入颜色渲染环节
    private void startColoring(boolean createIfNull) {
        // Enters coloring mode once; a second call only hides the color circle. Setting mStep to
        // mSteps.length + 1 makes isInColoring true, so later analytics switch to the coloring
        // event names. The pen then gets a fixed default color and size 30, and the next button is
        // hidden.
        mColorView.setVisibility(View.GONE);
        if (mDrawingView.isColoringMode()) {
            return;
        }
        mDrawingView.startColoringMode(createIfNull);
        mStep = mSteps.length + 1;
        setPenColor(Color.parseColor("#8A181A")); // 着色页面的默认颜色
        setPenSize(30);
        animShowOrHideView(mNext, false);
        checkUndoAndDoButton();
        onStartColoring();
    }

    /**
     * Hook for subclasses, called from onViewCreated after the draw view and progress bar are set
     * up.
     */
    protected void initColorGuideView() {
        // do nothing
    }

    private void initLottie() {
        // Registered before any composition is set, so the first step animation already drives the
        // indicator tracking and the guide setup that runs when it ends.
        mLottieAnimView.addAnimatorUpdateListener(mLottieAnimatorUpdateListener);
        mLottieAnimView.addAnimatorListener(mLottieAnimatorListenerAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDrawView() {
        setPenSize(12);
        mDrawingView.setAlpha(1);
        setPenColor(Color.BLACK);

        // This listener runs before DrawingView's own onTouchEvent. Returning false lets the view
        // still handle every event.
        mDrawingView.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The tracing indicator is hidden only when no step animation is playing, so a
                    // touch during playback leaves it visible.
                    if (mLottieAnimView != null && !mLottieAnimView.isAnimating()) {
                        hideDrawIndicateView();
                        stopDrawIndicateAnimator();
                    }
                    checkColorViewState();
                    //收集拖拽、缩放数据
                    if (mIsSendFigureAction) {
                        // The engine's start values are kept for reportDragZoomAnalyze, which
                        // compares them against the values it reads when the engine next calls
                        // back.
                        mDownPanX = mZoomLayout.getEngine().C();
                        mDownPanY = mZoomLayout.getEngine().D();
                        mDownZoom = mZoomLayout.getEngine().I();
                        mIsReportDragZoomAnalyze = true;
                    }
                    onFingerDown();
                    break;
                case MotionEvent.ACTION_UP:
                    moveSmallDashView();

                    // Auto-shows the small preview once per screen, and only after its image has
                    // loaded.
                    if (!mIsDashShown && mLoadDashState == LOADING_IMAGE_STATE_SUCCESSED) {
                        sendEvent("act_drawing_line_vista_autoShow");
                        starShowDashContainerAni();

                    }

                    if (mIsSendFigureAction) {
                        sendEvent(isInColoring()?"act_drawing_color_drawing": "act_drawing_line_drawing");
                    }

                    // The next button appears after each stroke until the full line is shown; at
                    // mStep == mSteps.length it is left as it is.
                    if (!mDrawingView.isColoringMode() && !isRealLastStep()) {
                        animShowOrHideView(mNext, true);
                    }

                    // Delayed by 100 ms because this listener runs before DrawingView processes
                    // ACTION_UP, so reading at once would miss the stroke on the undo stack.
                    new android.os.Handler().postDelayed(()-> {
                        if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                            return;
                        }
                        checkUndoAndDoButton();
                    }, 100);

                    onFingerUp();
                    break;
                default:
                    break;
            }

            return false;
        });
        mDrawingView.setUndoAndRedoEnable(true); //开启撤消和重做功能
        mDrawingView.setDrawLinePercentListener(this);
        // Progress 1 shows the next button's Lottie at its final frame.
        mNext.setProgress(1.0f);
        mDrawingView.setUndoAndRedoEnable(true);
        checkUndoAndDoButton();
    }


    //回复填充下图标的状态
    private void recoverIcon(View view) {
        // Restores the default look of a toolbar icon; a null view is ignored.
        if (view == null) return;
        view.setSelected(false);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationY(0);
    }

    //放大填充下图标
    private void scaleIcon(View view) {
        // Marks an icon as the active tool: selected, scaled to 125% and raised by 10 dp.
        if (view == null) return;
        view.setSelected(true);
        view.setScaleX(1.25f);
        view.setScaleY(1.25f);
        view.setTranslationY(-DimenUtils.dpToPx(getContext(), 10));
    }

    /**
     * Runs on the worker thread started by handlerComposition, so bitmap decoding stays off the UI
     * thread. Each exit path ends in finishDrawViewInit, whose realStart hops back to the UI
     * thread, except a return on a null mDrawingView after decoding.
     */
    private void initHistoryPaths() {
        mSavedDrawScreenWork = OnScreenWorkManager.getInstance().getWork(mId);
        if (mSavedDrawScreenWork == null) {
            mIsInitColoring = false;
            finishDrawViewInit(false);
            return;
        }

        // A fresh draw, or saved work without a line image, starts from step 0.
        if (mIsNewDraw || StringUtils.isEmpty(mHistoryBitmapPath)) {
            //新建画稿数据。
            finishDrawViewInit(false);
        } else {
            if (!MiscUtils.isFileExisting(mHistoryBitmapPath)) {
                finishDrawViewInit(false);
                return;
            }

            Bitmap historyBitmap = BitmapFactory.decodeFile(mHistoryBitmapPath);
            if(historyBitmap == null || historyBitmap.isRecycled()) {
                finishDrawViewInit(false);
                return;
            }

            Bitmap colorBitmap = null;
            if (!TextEmptyCheck.isBlank(mHistoryColorPath)) {
                colorBitmap = BitmapFactory.decodeFile(mHistoryColorPath);
            }

            // Restored work resumes from the saved step. Example with 6 markers: mInitStep 4
            // restores the line image at step 4. mInitStep 7 with a readable color image restores
            // both images and resumes coloring. mInitStep 7 without one puts the line image in the
            // foreground and still resumes coloring.
            mStep = mInitStep;
            if (mDrawingView == null) {
                return;
            }

            if (mStep <= mSteps.length || colorBitmap == null || colorBitmap.isRecycled()) { //恢复画线的状态
                if (mStep > mSteps.length) {
                    if (mDrawingView != null) {
                        mDrawingView.setFGBitmap(historyBitmap);
                        finishDrawViewInit(true);
                    }
                } else {
                    if (mDrawingView != null) {
                        mDrawingView.setHistoryBitmap(historyBitmap);
                        finishDrawViewInit(false);
                    }
                }
            } else { //恢复着色状态
                mDrawingView.setHistoryBitmap(colorBitmap);
                if (mDrawingView != null) {
                    mDrawingView.setFGBitmap(historyBitmap);
                    finishDrawViewInit(true);
                }
            }
        }
    }

    /**
     * Marks the draw view ready and records whether coloring resumes; startDraw reads
     * mIsInitColoring to choose its path.
     */
    private void finishDrawViewInit(boolean isInitColoring) {
        mIsInitColoring = isInitColoring;
        mIsFinishInitDrawView = true;
        if (isInitColoring) {
            realStart();
        } else {
            realStart();
        }
    }

    /**
     * Posts to the UI thread because it is reached from the history-loading worker thread. The
     * frame view is reset to frame 0 before drawing starts.
     */
    private void realStart() {
        if (getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                        return;
                    }
                    mFrameView.setFrame(0);
                    startDraw(true);
                }
            });
        }
    }

    /**
     * Chooses among three starts. Step 0 on the first start previews the picture and then rewinds.
     * A restored line step continues with nextStep. Restored coloring skips straight to the
     * transition into ColoringActivity.
     */
    private void startDraw(boolean isFirstStart) {
        scaleIcon(mPenView);
        if (mStep == 0 && isFirstStart) {
            playFirstStep();
        } else if (!mIsInitColoring) {
            nextStep();
        }

        if (mIsInitColoring) { //恢复到着色阶段
            setEnable(false);
            sendEvent("scr_drawing_linToCor_show");
            animShowOrHideView(mNext, false);
            // Using the existing line image as the save path lets enterColoringPage proceed
            // without waiting for a new save.
            mSavePath = mHistoryBitmapPath;
            showStartColoringView();
            setStepperProgress(mStep);
        }
    }

    /**
     * Ignored while the coloring transition screen is visible, so close cannot interrupt the
     * animation chain into ColoringActivity.
     */
    public void onClickClose() {
        if (mStartColoringLayout != null && mStartColoringLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        DrawingView view = mDrawingView;
        if (view != null && view.isModified()) {
            //在该界面修改过绘图或填色，弹出保存提示框，询问是否需要保存。
            showExitDialog();
        } else {
            finishActivity();
        }

    }


    /**
     * Hook for subclasses; onDestroy calls it unless the screen is moving on to ColoringActivity.
     */
    protected void clearBannerAd() {
        // do nothing
    }

    /**
     * Unlike the close button, back finishes without the save prompt.
     */
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * The preview URL is taken from here only while none is set, so an earlier non-empty value is
     * kept.
     */
    public void setData(String id, String name, int[] steps, String figure, String dashImage) {
        mId = id;
        mName = name;
        mSteps = steps;
        mFigure = figure;

        if (StringUtils.isEmpty(mDashImageUrl)) {
            mDashImageUrl = dashImage;
        }

    }

    /**
     * Advances one step. With 4 markers, mStep 0, 1 and 2 each reveal their guide, hide the next
     * button and, after the 200 ms zoom reset, play frames mSteps[mStep] to mSteps[mStep+1]. mStep
     * 3 shows the whole line and pulses the next button. mStep 4 starts the coloring transition
     * and saves. An empty marker array does nothing.
     */
    private void nextStep() {
        if (mSteps.length <= 0) {
            return;
        }

        if (isStillInDrawLine()) {  //画线阶段
            showStepLine(mStep);
            animShowOrHideView(mNext, false);

            // mStep is incremented inside the delayed callback, so showStepLine and onNextStep
            // still see the old value. The Lottie end listener reads mStep - 1 for the segment
            // just played.
            resetZoom(() -> {
                mDrawingView.setLottieMatrix(mLottieAnimView.getImageMatrix());
                int start = mSteps[mStep];
                int end = mSteps[mStep + 1];
                mLottieAnimView.playAnimation(start, end);
                mStep++;
            });
        } else { //跳转到渲染阶段
            if (isLastStep()) {
                //线加载完成检查点事件上报
                sendEvent("scr_drawing_line_guideline_show", KEY_STEP, "checkPoint", true);
                resetZoom(() -> {
                    animShowOrHideView(mNext, true);
                    showStepLine(mStep);
                    setEnable(true);
                    startNextBtnScaleAni();
                    mStep++;
                });

            } else {
                setEnable(true);
                animShowOrHideView(mNext, true);
                sendEvent("scr_drawing_linToCor_show");

                // Saves with the jump flag, so the line PNG is written even on an empty canvas and
                // mSavePath gets filled for enterColoringPage.
                showStartColoringView();
                saveDrawingData(true);
            }
        }
        onNextStep();
    }


    /**
     * Shows the picture at a fixed progress, 1 for normal items and a smaller fixed fraction for
     * the guide item. After 2 s it rewinds to frame 0 and starts the first step.
     */
    private void playFirstStep() {
        if (isGuide()) {
            mLottieAnimView.setProgress(0.7861915f);
        } else {
            mLottieAnimView.setProgress(1f);
        }

        // delay clears every pending callback on the shared handler first, so any runnable queued
        // there earlier is dropped.
        delay(() -> {
            if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                return;
            }

            if(mLottieAnimView == null) return;
            mLottieAnimView.setProgress(0);
            nextStep();
        }, 2000);
    }

    /**
     * Only the item whose id is "guide_cat" counts as the guide; it gets a shortened content list
     * and a partial first preview.
     */
    public boolean isGuide() {
        return "guide_cat".equals(mId);
    }

    /**
     * With n markers, true for mStep 0..n-2, meaning another segment remains to play. It is also
     * true before any data arrives.
     */
    public boolean isStillInDrawLine() {
        if (mSteps == null)
            return true;
        return mStep < (mSteps.length - 1);
    }

    /**
     * True only at mStep == n-1, the step that reveals the complete line.
     */
    public boolean isLastStep() {
        if (mSteps == null)
            return false;
        return mStep == mSteps.length - 1;
    }

    /**
     * True at mStep == n, after the whole line is shown and before coloring.
     */
    public boolean isRealLastStep() {
        if (mSteps == null)
            return false;
        return mStep == mSteps.length;
    }


    /**
     * Visibility is judged by alpha alone, so a view mid-fade counts as hidden and can be shown
     * again. Clickability returns only when the show ends at full alpha; hiding drops it at once.
     */
    protected void animShowOrHideView(View view, boolean shown) {
        if (shown && !isShow(view)) {
            view.animate()
                    .scaleX(1f).scaleY(1f).alpha(1f)
                    .setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (view.getAlpha() == 1) {
                        view.setClickable(true);
                    }
                }
            }).start();
        } else if (!shown && isShow(view)) {
            view.setClickable(false);
            view.animate()
                    .scaleX(0).scaleY(0).alpha(0)
                    .setDuration(300).start();
        }
    }

    protected boolean isShow(View view) {
        return view.getAlpha() == 1;
    }

    /**
     * True only past mSteps.length, which startColoring reaches by setting mStep to length + 1.
     */
    public boolean isInColoring() {
        if (mSteps == null)
            return false;
        return mStep > mSteps.length;
    }

    /**
     * 上报画板操作次数的code
     */
    protected void randomSendEvent() {
        // The bucket is taken once from the last decimal digit of the clock, giving 0 to 9, and is
        // persisted. Only bucket 9 records drag and zoom gestures, and the choice stays the same
        // across sessions.
        int isRandomSendEventNum = PrefsUtils.getInt("key_is_send_action", -1);
        if (isRandomSendEventNum < 0) {
            isRandomSendEventNum = (int) (System.currentTimeMillis() % 10);
            PrefsUtils.putInt("key_is_send_action", isRandomSendEventNum);
        }

        mIsSendFigureAction = (isRandomSendEventNum == 9);

    }

    /**
     * 停止 LottieAnimationView 的动画
     */
    public void cancelLottieAnimation(LottieAnimationView view) {
        if (view == null)
            return;
        if (view.isAnimating())
            view.cancelAnimation();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime.
        EventProvider.getInstance().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout depends on the progress flag. initProgressView reads the same flag to look up
        // the stepper bar, so the two must agree.
        if (AbTestFlags.isDrawingProgressEnabled()) {
            mParentView = inflater.inflate(2131558581, container, false);
        } else {
            mParentView = inflater.inflate(2131558580, container, false);
        }

        return mParentView;
    }

    @Override
    public void onDestroy() {
        // Drops every pending callback on the shared handler, including the auto-next runnable and
        // delayed starts, before anything else is released.
        HandlerUtils.getHandler().removeCallbacksAndMessages(null);
        SoundManager.getInstance(getContext()).release();

        EventProvider.getInstance().unregister(this);

        cancelLottieAnimation(mLottieAnimView);
        cancelLottieAnimation(mGuideLottieAnimView);

        stopDrawIndicateAnimator();

        // mIsJumpColorActivity is set by saveDrawingData. When the screen is leaving for
        // ColoringActivity, the banner ad is not cleared.
        if (!mIsJumpColorActivity) {
            clearBannerAd();
        }

        if (mDrawingView != null) {
            mDrawingView.setDrawLinePercentListener(null);
        }

        if (mAnimatorSet != null) {
            // Listeners are removed before cancel, so cancelling cannot call back into a torn-down
            // fragment.
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        removeAutoNextStep();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsAutNextStep = AbTestFlags.isAutoNextEnabled(); //是否开启自动加载下一步

        initZoom();
        initLottie();
        initDrawView();
        initProgressView();
        initColorGuideView();
        initSmallDashView();

        // Drawing, zooming and scrolling stay off, and the next button stays hidden, until
        // startDraw and nextStep turn them on.
        setEnable(false);
        animShowOrHideView(mNext, false);

        //随机上报渲染过程中的拖拽和缩放事件
        randomSendEvent();
    }

    private void initProgressView() {
        if (AbTestFlags.isDrawingProgressEnabled()) {
            mStepperProgressBar = mParentView.findViewById(R.id.progress_bar);
            // Swaps the end image once progress reaches the bar's maximum.
            mStepperProgressBar.setOnProgressBarChangeListener((stepperProgressBar, progress) -> {
                if (mStepperProgressBar == null) return;
                mStepperProgressBar.setEndImage(progress >= mStepperProgressBar.getMax() ? 2131231578 : 2131231577);
            });
        }
    }

    private void initSmallDashView() {
        // Toggles the preview, refreshing the thumbnail first: it shows the preview when the image
        // container is gone and otherwise folds it.
        mIconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSmallDashView();

                if (mSmallDashImgContainer.getVisibility() == View.GONE) {
                    sendEvent("act_drawing_line_vista_manShow");
                    starShowDashContainerAni();
                } else {
                    sendEvent("act_drawing_line_vista_manFold");
                    startHideDashContainerAni();
                }
            }
        });
    }

    private void initZoom() {
        mZoomLayout.e(10, 0);
        mZoomLayout.getEngine().n(new b_2.c_2() {
            @Override
            public void a(@NotNull b_2 transformation, @NotNull Matrix matrix) {

            }

            @Override
            public void b(@NotNull b_2 engine) {
                if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                    return;
                }

                // From the 3×3 value array, indices 0, 2 and 5 are the x scale, x translation and
                // y translation in the android.graphics.Matrix layout. These are passed to the
                // drawing view so strokes follow the visible transform.
                if (engine.A() != null) {
                    float[] values = new float[9];
                    engine.A().getValues(values);

                    if (mDrawingView != null) {
                        mDrawingView.setZoomTransform(values[0], values[2], values[5]);
                    }
                }
                // Called on every such callback, but it only reports when a finger-down armed it.
                reportDragZoomAnalyze();//统计拖拽、缩放事件
                onZoomIdle();
            }
        });
    }

    /**
     * Hook called at the end of the zoom engine callback, after the drawing view has the new
     * transform.
     */
    public void onZoomIdle() {

    }

    /**
     * 统计拖拽、缩放事件
     */
    private void reportDragZoomAnalyze() {
        // Reports at most one event per armed gesture. A zoom change under 1 with any pan counts
        // as a drag. A change of 1 or more is a zoom: 1.0 to 2.5 gives "in" and 3.0 to 1.5 gives
        // "out". A change of 0.8 with no pan reports nothing but still disarms.
        if (!mIsSendFigureAction) {
            return;
        }

        if (!mIsReportDragZoomAnalyze) {
            return;
        }

        if (mZoomLayout == null) {
            return;
        }

        b_2 engine = mZoomLayout.getEngine();
        float panX = engine.C();
        float panY = engine.D();
        float zoom = engine.I();

        float moveX = Math.abs(panX - mDownPanX);
        float moveY = Math.abs(panY - mDownPanY);
        float zoom2 = Math.abs(zoom - mDownZoom);
        if (zoom2 < 1 && (moveX > 0 || moveY > 0)) {
            sendEvent(!isInColoring() ? "act_drawing_line_drag" : "act_drawing_color_drag");
        } else if (zoom2 >= 1) {
            String direction = zoom > mDownZoom ? "in" : "out";
            sendEvent(!isInColoring() ? "act_drawing_line_zoom" : "act_drawing_color_zoom",
                    "direction", direction);

        }

        mIsReportDragZoomAnalyze = false;
    }

    //当用户停止手指后调用此函数
    public void onFingerUp() {
        // Line mode only. At 100% traced it schedules the auto-next runnable 1 s out when the flag
        // allows. At 85% or more it pulses the next button.
        if(mDrawingView == null || mDrawingView.isColoringMode()) {
            return;
        }

        if (mIsAutNextStep) {
            if (mDrawingView != null && mNext != null) {
                if (mDrawingView.getPercentOfFinishInCurrentStep() >= 1f) { //当前面积全部渲染完成，可以自动跳到下一步了
                    if (mNextStepRunnable == null) {
                        mNextStepRunnable = new NextStepRunnable();
                        HandlerUtils.getHandler().postDelayed(mNextStepRunnable, 1000);
                    } else {
                        HandlerUtils.getHandler().postDelayed(mNextStepRunnable, 1000);
                    }
                }
            }
        }

        if (mDrawingView != null && mDrawingView.getPercentOfFinishInCurrentStep() >= 0.85) {
            startNextBtnScaleAni();
        }
    }

    public void onFingerDown() {
        removeAutoNextStep();
    }

    //若主动点下一步了，需要去掉之前的runnable, 否则之前的runnable 到达1s 时，会再走一次。
    private void removeAutoNextStep() {
        // Only removes the pending post; the runnable object is kept for reuse.
        if(mNextStepRunnable != null) {
            HandlerUtils.getHandler().removeCallbacks(mNextStepRunnable);
        }
    }

    /**
     * Disables input and starts a 200 ms zoom-layout animation. The callback runs after the same
     * 200 ms through delay, which first clears the shared handler queue.
     */
    protected void resetZoom(Runnable runnable) {
        setEnable(false);
        mZoomLayout.setAnimationDuration(200);
        mZoomLayout.g(1, true);
        delay(runnable, 200);
    }

    /**
     * Turns zoom, scroll and drawing on or off together. Disabling also disarms the gesture
     * report, so a programmatic zoom that ends later is not counted as a user drag or zoom.
     */
    public void setEnable(boolean enable) {
        if (mZoomLayout != null) {
            mZoomLayout.setZoomEnabled(enable);
            mZoomLayout.setScrollEnabled(enable);
        }

        if (mDrawingView != null) {
            mDrawingView.setCanDraw(enable);
        }

        if (!enable) {
            mIsReportDragZoomAnalyze = false;
        }
    }

    protected void sendEvent(String eventName) {
        sendEvent(eventName, null, null);
    }

    protected void sendEvent(String eventName, boolean isCheckPoint) {
        sendEvent(eventName, null, null, isCheckPoint);
    }

    protected void sendEvent(String eventName, String key, String value) {
        sendEvent(eventName, key, value, false);
    }


    /**
     * Returns at once when the id or source is empty. Unless isCheckPoint is set, the step key
     * follows mStep. With 8 markers, mStep 8 gives "checkPoint", 3 gives "3" and 0 gives "0",
     * while 9 (coloring) adds no step key. An extra key and value are added only when both are
     * non-empty.
     */
    protected void sendEvent(String eventName, String key, String value, boolean isCheckPoint) {

        if (StringUtils.isEmpty(mId) || StringUtils.isEmpty(mFrom)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, mId);
        bundle.putString(KEY_SOURCE, mFrom);

        if (!isCheckPoint && mSteps != null && mStep == mSteps.length) { //到达检查点
            bundle.putString(KEY_STEP, "checkPoint");
        } else if (!isCheckPoint && mStep != 0) {
            if (mSteps != null && mStep < mSteps.length)
                bundle.putString(KEY_STEP, String.valueOf(mStep));

        } else if (!isCheckPoint) {
            bundle.putString(KEY_STEP, String.valueOf(mStep));
        }

        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }

    /**
     * Maps a point by dividing by matrix[0] and matrix[1] and then adding matrix[2] and matrix[3].
     * With 2, 2, 50, 80, the point (100, 40) lands at (100, 100). A point with either coordinate
     * equal to 0 is skipped.
     */
    protected void setDrawIndicateViewPos(float[] pos) {
        if(mLottieAnimView == null || mZoomLayout == null) {
            return;
        }

        float x = pos[0];
        float y = pos[1];

        if ((x == 0 || y == 0)) return;

        float[] matrix = LottieShapeUtils.getContentTransform(mLottieAnimView,
                mZoomLayout.getMeasuredWidth(),
                mZoomLayout.getMeasuredHeight());

        x = x / matrix[0] + matrix[2];
        y = y / matrix[1] + matrix[3];

        mDrawIndicateView.setX(x);
        mDrawIndicateView.setY(y);

    }

    protected void autoZoom(Path path) {
        autoZoom(path, 300, true, 10F);
    }

    /**
     * Zooms to the bounding rectangle of the path; a null path does nothing.
     */
    protected void autoZoom(Path path, long duration, boolean zoomOutAtTheEnd, float expand) {
        if (path == null)
            return;

        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        autoZoom(rectF, duration, zoomOutAtTheEnd, expand);
    }

    /**
     * Needs a loaded composition. A subclass can return true from onAutoZoomStart to take over and
     * skip the immediate zoom.
     */
    protected void autoZoom(RectF rectF, long duration, boolean zoomOutAtTheEnd, float expand) {
        if (mLottieAnimView.getComposition() == null)
            return;

        if (onAutoZoomStart(rectF, duration, zoomOutAtTheEnd, expand)) {
            return;
        }

        autoZoomNow(rectF, duration, zoomOutAtTheEnd, expand);
    }

    /**
     * Hook run after an auto zoom whose zoomOutAtTheEnd flag was set.
     */
    public void onAutoZoomEnd() {

    }

    //相当于对动画增加一个监听器
    public boolean onAutoZoomStart(RectF rectF, long duration, boolean zoomOutAtTheEnd, float expand) {
        // Returning true skips the immediate zoom in autoZoom; the default lets it run.
        return false;
    }


    /**
     * Asks LottieShapeUtils for a target from the view sizes, the rectangle and the expand margin,
     * then animates there over the given duration. onAutoZoomEnd fires after the duration only
     * when zoomOutAtTheEnd is set. Because delay clears the shared handler, a newer delay call
     * drops this pending end callback.
     */
    protected void autoZoomNow(RectF rectF, long duration, boolean zoomOutAtTheEnd, float expand) {
        if (mLottieAnimView == null || mZoomLayout == null)
            return;

        if (rectF == null) {
            return;
        }

        float[] matrix = LottieShapeUtils.getZoomTarget(mLottieAnimView,
                mZoomLayout.getMeasuredWidth(),
                mZoomLayout.getMeasuredHeight(),
                rectF, expand);

        mZoomLayout.setAnimationDuration(duration);
        mZoomLayout.c(matrix[0], matrix[1], matrix[2], true);
        delay(() -> {
            if (zoomOutAtTheEnd) {
                onAutoZoomEnd();
            }
        }, duration);
    }

    /**
     * Reacts to each step segment of the main Lottie animation. Start clears what is left of the
     * previous guide, and end sets up tracing for the segment just played.
     */
    private class LottieAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                return;
            }


            sendEvent("scr_drawing_line_guideline_show");
            startDrawIndicateAnimator();
            int curColorIndex = mStep - 1; //正展示的颜色索引

            List<c_2> mContentList = mContents;
            // mStep was already advanced when playback began, so mStep - 1 is the finished
            // segment. An index out of range skips the guide setup.
            if (mContentList != null && curColorIndex >= 0 && curColorIndex < mContentList.size()) {
                c_2 contentGroup = mContentList.get(curColorIndex);

                // Only contents of type y.d_2 get a guide path, pen defaults and auto zoom; others
                // are passed over.
                if (contentGroup instanceof y.d_2) {
                    y.d_2 shapeContent = (y.d_2) contentGroup;
                    mDrawingView.setGuidePath(shapeContent.getPath());
                    if(!mUserSelectedColor) { //如果用户不改颜色，就随系统推荐走
                        int color = LottieShapeUtils.getStrokeColor(shapeContent, Color.BLACK);
                        Logger2.debug(TAG, "color: " + color);
                        setPenColor(color);
                    }

                    if(!mUserSelectedSize) { //如果用户不改刷笔粗细，就随系统推荐走。
                        float strokeWidth = LottieShapeUtils.getStrokeWidth(shapeContent, 12);
                        Logger2.debug(TAG, "strokeWidth: " + strokeWidth);
                        // An infinite width falls back to 12, the same default that initDrawView
                        // uses.
                        if (strokeWidth == Float.POSITIVE_INFINITY || strokeWidth == Float.NEGATIVE_INFINITY) {
                            strokeWidth = 12;
                        }

                        setPenSize(strokeWidth);
                    }

                    autoZoom(shapeContent.getPath());
                }
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                return;
            }

            stopDrawIndicateAnimator();
            showDrawIndicateView();
            // A new segment starts contour tracking again from the first contour.
            mPreMeasureLength = -1;
            mContourCount = 0;
        }
    }

    /**
     * Moves the indicator to the end of the current contour on each frame. When two successive
     * frames report the same length, the contour counts as done and later frames measure the next
     * one. For example, lengths 40, 90, 90 on contour 0 move tracking to contour 1.
     */
    private class LottieAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                return;
            }

            Path path = LottieShapeUtils.getStepPath(mContents, mStep);
            if (path == null) return;
            mPathMeasure.setPath(path, false);
            // setPath puts PathMeasure back on the first contour, so the finished contours are
            // skipped again on every frame.
            for (int i = 0; i < mContourCount; i++) {
                mPathMeasure.nextContour();
            }

            float length = mPathMeasure.getLength();
            mPathMeasure.getPosTan(length, mPathPos, null);
            setDrawIndicateViewPos(mPathPos);

            if (length == mPreMeasureLength) { //当下Contour 测量结束，就进入下一个Contour 的测量
                boolean isHavingNextContour = mPathMeasure.nextContour();
                if(isHavingNextContour) {
                    mContourCount++;
                }
            } else {
                mPreMeasureLength = length;
            }
        }
    }


    /**
     * Loops along the current step's path, with a 2 s pause before each pass.
     */
    protected void startDrawIndicateAnimator() {
        startDrawIndicateAnimator(LottieShapeUtils.getStepPath(mContents, mStep), 2000, true);
    }

    /**
     * Each pass runs from 0 to 1 along the path, and its duration is the path length clamped to
     * 1000–6000 ms. A length of 450 takes 1000 ms, 2500 takes 2500 ms and 9000 takes 6000 ms.
     */
    protected void startDrawIndicateAnimator(Path path, long delay, boolean isLoop) {
        hideDrawIndicateView();
        stopDrawIndicateAnimator();

        if (path == null) return;
        // mPathMeasure is shared with the Lottie update listener; this path stays in it until
        // Lottie playback sets another.
        mPathMeasure.setPath(path, false);
        float pathLength = mPathMeasure.getLength();
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                    return;
                }

                // A looping pass restarts through the no-argument overload, which reads mStep
                // again. The loop goes on until stopDrawIndicateAnimator runs or the fragment is
                // inactive.
                if (isLoop) {
                    startDrawIndicateAnimator();
                } else {
                    hideDrawIndicateView();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                    return;
                }
                showDrawIndicateView();
            }
        });
        mValueAnimator.addUpdateListener(animation -> {
            if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                return;
            }

            float animatorValue = (float) animation.getAnimatedValue();
            mPathMeasure.getPosTan(pathLength * animatorValue, mPathPos, null);
            setDrawIndicateViewPos(mPathPos);
        });
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        //根据长度计算时长
        mValueAnimator.setDuration((long) MathUtils.clamp(pathLength, 1000, 6000));
        //延迟delay
        mValueAnimator.setStartDelay(delay);
        mValueAnimator.start();
    }

    protected void hideDrawIndicateView() {
        if (mDrawIndicateView != null) {
            mDrawIndicateView.animate().alpha(0f).setDuration(300).start();
        }
    }

    /**
     * Listeners are removed first, so the cancel cannot fire the end callback and restart the
     * loop.
     */
    protected void stopDrawIndicateAnimator() {
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    protected void showDrawIndicateView() {
        if (mDrawIndicateView != null) {
            mDrawIndicateView.animate().alpha(1f).setDuration(300).start();
        }
    }

    /**
     * Recolors every stored key path under the cached layer name, with "*" as the last element of
     * each key path.
     */
    public void setLottieColor(int color) {
        if(mKeyPathList == null) {
            return;
        }

        for(int i = 0; i < mKeyPathList.size(); i++) {
            String keyPath = mKeyPathList.get(i);
            mLottieAnimView.setColor(color, new g0.b_2(mLayerName, keyPath, "*"));
        }
    }

    /**
     * Key paths before step become transparent and the rest get the overlay color. For example,
     * step 2 of 5 clears keys 0 and 1 and overlays keys 2, 3 and 4.
     */
    public void showStepLine(int step) {
        if(mKeyPathList == null) {
            return;
        }

        Logger2.debug(TAG, "showStepLine: " + step);
        for(int i = 0; i < mKeyPathList.size(); i++) {
            String keyPath = mKeyPathList.get(i);
            if(i < step) {
                mLottieAnimView.setColor(Color.TRANSPARENT, new g0.b_2(mLayerName, keyPath, "*"));
            }else {
                mLottieAnimView.setColor(ColorConstant.OVERLAY_COLOR, new g0.b_2(mLayerName, keyPath, "*"));
            }
        }
    }

    /**
     * 点击"set color"按钮显示选择颜色popup
     */
    private void showUpdateColorPopup(View view) {
        // Opening the color popup also leaves eraser mode. The recent list is copied into the
        // popup's group. Picking a color sets mUserSelectedColor, which keeps later step guides
        // from replacing it.
        if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
            return;
        }

        if (mDrawingView == null) {
            return;
        }

        sendEvent(isInColoring() ? "act_drawing_color_set_Color" : "act_drawing_line_set_color");

        if(mDrawingView.isEraserMode()) { //从画笔切到橡皮时，橡皮需要变成画笔。
            mDrawingView.toggleEraser();
            recoverIcon(mEraserView);
            scaleIcon(mPenView);
        }

        scaleIcon(view);

        List<ColorValue> colorList = new ArrayList<>(mRecentColorList);
        ColorGroup colorGroup = new ColorGroup(0xFF2EBFFF, "recent", colorList);
        int currentColor = mDrawingView.getBrushSettings().getColor();
        ColorPopupWindow popupWindow = new ColorPopupWindow(getActivity(), currentColor,colorGroup);
        popupWindow.setOnSelectedColorListener(color -> {
            mUserSelectedColor = true;
            setPenColor(color);
            sendEvent(isInColoring() ? "act_drawing_color_chooseColor" : "act_drawing_line_chooseColor",
                    "area", "inToolSet");
            popupWindow.dismiss();
            addRecentColor(color);
        });
        popupWindow.setOnDismissListener(() -> recoverIcon(view));
        popupWindow.showOnAnchor(view, 1, 0, 0, -20);

    }

    /**
     * Ignores a color already present. Otherwise it inserts at the front, first dropping the 11th
     * entry when 11 are held, so the list never exceeds 11. With colors A..K, adding L gives L
     * followed by A..J.
     */
    public void addRecentColor(@ColorInt int color) {
        for(ColorValue mColorValue: mRecentColorList) {
            if(color == mColorValue.getColor()) {
                return;
            }
        }

        if(mRecentColorList.size() >= 11) {
            mRecentColorList.remove(10);
        }

        mRecentColorList.add(0, new ColorValue(color, ""));
    }

    /**
     * Keeps the drawing brush and the color circle in sync.
     */
    public void setPenColor(@ColorInt int color) {
        mDrawingView.setBrushColor(color);
        mColorView.setColor(color);
    }

    /**
     * Brush sizes are whole numbers: 12.4 becomes 12 and 12.5 becomes 13.
     */
    public void setPenSize(float penSize) {
        mDrawingView.setBrushSize(Math.round(penSize));
    }

    /**
     * Sets the brush type from the pen id, writes the current size back to the brush, then swaps
     * the toolbar icon. A null pen or drawing view is ignored.
     */
    public void setPen(Pen pen) {
        if (mDrawingView == null || pen == null) {
            return;
        }

        BrushManager brushManager = mDrawingView.getBrushSettings();
        brushManager.setType(getResources(), pen.getPenId());
        brushManager.setSize(brushManager.getSize());

        mPenView.setImageResource(pen.getIconRes());
    }

    public void setPen(String penName) {
        Pen pen = PenCatalog.INSTANCE.findByName(penName);
        setPen(pen);
    }

    /**
     * Clears every pending callback on the shared handler before posting. Any task queued there
     * earlier, from this method or elsewhere, is lost.
     */
    protected void delay(Runnable runnable, long delay) {
        HandlerUtils.getHandler().removeCallbacksAndMessages(null);
        HandlerUtils.postDelayed(runnable, delay);
    }

    /**
     * 显示所有渲染内容
     * @param content lottie json数据
     * @param colorImgUrl 着色预览图片地址
     * @param lineImgUrl 线稿预览图片地址
     */
    public void showDrawingView(String content, String colorImgUrl, String lineImgUrl) {
        // After a JSON error the activity is finished, and the preview setup below runs either
        // way. With no color preview URL, the figure image is used instead.
        try {
            LottieComposition.Factory.fromJson(
                    getResources(),
                    new JSONObject(content),
                    lottieComposition -> handlerComposition(lottieComposition)
            );
        } catch (JSONException e) {
            e.printStackTrace();
            finishActivity();
        }

        mLineImageUrl = lineImgUrl;
        if (StringUtils.isEmpty(colorImgUrl)) {
            mColorUrl = ImageUrlUtils.getImageUrl(mFigure);
            sendEvent("scr_drawing_show_colorImage_empty", true);
        } else {
            mColorUrl = ImageUrlUtils.getImageUrl(colorImgUrl);

        }

        // Without a preview URL the state becomes EMPTY, which keeps the preview from
        // auto-showing.
        if (!StringUtils.isEmpty(mDashImageUrl)) {
            loadDashImage();
        } else {
            sendEvent("act_drawing_line_vista_empty");
            mLoadDashState = LOADING_IMAGE_STATE_EMPTY;
        }

        loadStartColoringData();
    }

    /**
     *
     * @param lottieName 本地动画名
     * @param loadingImgState 小狗图片状态
     */
    public void showDrawingViewForName(String lottieName, int loadingImgState) {
        // Loads a bundled animation by asset name and never loads the preview image. If restored
        // coloring has already finished its setup, realStart runs again so the transition starts.
        Context context = getContext();
        if (context == null)
            return;

        try {
            LottieComposition.Factory.fromAssetFileName(
                    context,
                    lottieName,
                    lottieComposition -> handlerComposition(lottieComposition)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLoadDashState = LOADING_IMAGE_STATE_EMPTY;
        if(loadingImgState == 0) {
            mLoadingImageStates = LOADING_IMAGE_STATE_EMPTY;
        }else {
            mLoadingImageStates = LOADING_IMAGE_STATE_SUCCESSED;
        }

        if (mIsInitColoring && mIsFinishInitDrawView) {
            realStart();
        }
    }

    /**
     * 展示渲染步骤
     * @param composition
     */
    private void handlerComposition(LottieComposition composition) {
        // Sets the composition and builds the step lists on the calling thread. Saved work is then
        // restored on a new thread, because that step decodes bitmaps from files.
        if (composition == null) {
            throw new IllegalArgumentException("composition cannot be null!");
        }

        if(!MiscUtils.isFragmentActive(this)) {
            return;
        }

        if(mLottieAnimView == null) {
            return;
        }

        mLottieAnimView.setComposition(composition);
        initLottieData();
        new Thread(() -> {
            if(MiscUtils.isFragmentActive(this)) {
                initHistoryPaths();
            }
        }).start();

    }

    /**
     * Only the first layer is read. If it is not of type e0.f, mContents and mKeyPathList keep
     * their earlier values and the steps get no guides.
     */
    private void initLottieData() {
        List<e0.a_2> mAdapterList = mLottieAnimView.getLayers();
        if(mAdapterList != null && mAdapterList.size() > 0) {

            e0.a_2 adapter = mAdapterList.get(0);
            mLayerName = adapter.getName();

            if(adapter instanceof e0.f) {
                e0.f shapeLayer = (e0.f) adapter;
                mLayerName = adapter.getName();
                List<c_2> tmpContents = shapeLayer.z();
                Collections.reverse(tmpContents); // 保持绘制时的图层顺序 先绘制底部线条后绘制顶部线条

                mContents = new ArrayList<>();
                mContents.addAll(tmpContents);

                // The guide item drops its last content, which then gets no step and no key path.
                if(isGuide()) {
                    mContents.remove(mContents.size() - 1);
                }

                // Names are collected in the same order, so key path i and content i both belong
                // to step i.
                mKeyPathList = new ArrayList<>();
                for(c_2 content: mContents) {
                    mKeyPathList.add(content.getName());
                }

                setLottieColor(ColorConstant.OVERLAY_COLOR);
            }

        }
    }

    /**
     * 加载小狗图片
     */
    private void loadDashImage() {
        // The state moves from LOADING to SUCCESSED or EXCEPTION only while the fragment is
        // active; a callback after that leaves it at LOADING.
        CacheUtil.with(getContext())
                .load(ImageUrlUtils.getImageUrl(mDashImageUrl))
                .setLoadMode(2)
                .listener(new ImageListener<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        if (MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                            mIconDashView.setVisibility(View.VISIBLE);
                            sendEvent("scr_drawing_line_vista_succeed");
                            mLoadDashState = LOADING_IMAGE_STATE_SUCCESSED;
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        if (MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                            sendEvent("act_drawing_line_vista_faild");
                            mLoadDashState = LOADING_IMAGE_STATE_EXCEPTION;
                        }
                    }
                }).into(mSmallDashIv);
    }

    /**
     * 加载开始着色页面图片
     */
    private void loadStartColoringData() {
        // Preloads both preview images for showStartColoringView. Each drawable is also cached in
        // a field so that later call can show it.
        if (!TextUtils.isEmpty(mLineImageUrl)) {
            CacheUtil.with(getContext())
                    .load(mLineImageUrl)
                    .listener(new ImageListener<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable returnedObject) {
                            mLineDrawable = returnedObject;
                            if (mLineImageView != null) {
                                mLineImageView.setImageDrawable(mLineDrawable);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e) {

                        }
                    })
                    .into(mLineImageView);
        }
        if (!TextUtils.isEmpty(mColorUrl)) {
            CacheUtil.with(getContext())
                    .load(mColorUrl)
                    .listener(new ImageListener<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable returnedObject) {
                            mColorDrawable = returnedObject;
                            if (mColorImageView != null) {
                                mColorImageView.setImageDrawable(mColorDrawable);
                            }
                        }
                    })
                    .into(mColorImageView);
        }

    }

    /**
     * Runs only in line mode, with the preview loaded and mSmallDashIv not shifted vertically. It
     * copies the current drawing into the thumbnail and hands the container to DrawingView.
     */
    private void moveSmallDashView() {
        if (isInColoring())
            return;
        if (mLoadDashState == LOADING_IMAGE_STATE_SUCCESSED && mSmallDashIv.getTranslationY() == 0) {
            mSmallDrawView.setImageBitmap(mDrawingView.getDrawingBitmap());
            mDrawingView.setDashImage(mSmallDashContainer);
        }
    }

    //dash 走来-》匆忙消失-》回来-》慢慢消失
    private void starShowDashContainerAni() {
        // Slides the preview out and back over 700 ms through offset, offset + swing, offset, 0.
        // Offset 20 and icon width 80 give a swing of 60, so the keyframes are 20, 80, 20, 0. The
        // label is cleared once the value reaches 74 (20 + 0.9 × 60).
        if (mIsDoingDashAni)
            return;

        mIsDashShown = true;
        mIsDoingDashAni = true;
        mSmallDashImgContainer.setVisibility(View.VISIBLE);
        final int offset = getResources().getDimensionPixelSize(2131166824);

        // The swing is three quarters of the icon width measured at the first show, and the hide
        // animation reuses it.
        if (mDashMoveX == 0) {
            mDashMoveX = mIconDashView.getWidth() * 3 / 4;
        }

        mSmallDashContainer.setTranslationX(offset);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mSmallDashContainer,
                View.TRANSLATION_X, offset, mDashMoveX + offset, offset, 0);
        objectAnimator.setDuration(700);
        objectAnimator.addListener(new AnimatorAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The busy flag is cleared only if the fragment is still active; otherwise later
                // toggles stay blocked.
                if (MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                    mIsDoingDashAni = false;
                }
            }

        });
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                    return;
                }

                if (mIconDashView == null) {
                    return;
                }

                if (StringUtils.isEmpty(mIconDashView.getText())) {
                    return;
                }

                if ((float) animation.getAnimatedValue() >= (offset + mDashMoveX * 0.9f)) {
                    mIconDashView.setText("");
                    mIconDashView.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231545, 0, 0, 0);
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * Runs the reverse path 0, offset + swing, offset, then hides the container and resets its
     * translation. The label is restored past the same 90% point that the show animation uses.
     */
    private void startHideDashContainerAni() {
        if (mIsDoingDashAni)
            return;

        mIsDoingDashAni = true;
        final int offset = getResources().getDimensionPixelSize(2131166824);
        mSmallDashContainer.setTranslationX(offset);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mSmallDashContainer, View.TRANSLATION_X, 0, mDashMoveX + offset, offset);
        objectAnimator.setDuration(700);
        objectAnimator.addListener(new AnimatorAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this) && mSmallDashImgContainer != null) {
                    mIsDoingDashAni = false;
                    mSmallDashImgContainer.setVisibility(View.GONE);
                    mSmallDashContainer.setTranslationX(0);
                }
            }
        });
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                    return;
                }

                if (mIconDashView == null) {
                    return;
                }

                if (!StringUtils.isEmpty(mIconDashView.getText())) {
                    return;
                }

                if ((float) animation.getAnimatedValue() > (offset + mDashMoveX * 0.9f)) {
                    mIconDashView.setText(2131887092);
                    mIconDashView.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231463, 0, 0, 0);
                }
            }
        });
        objectAnimator.start();
    }

    public void hideGuideLottieView() {
        if (mGuideLottieAnimView != null) {
            mGuideLottieAnimView.animate().alpha(0f).setDuration(300).start();
        }
    }

    public void showGuideLottieView() {
        showGuideLottieView(null);
    }

    public void showGuideLottieView(Animator.AnimatorListener listener) {
        if (mGuideLottieAnimView != null) {
            mGuideLottieAnimView.animate().alpha(1f).setDuration(300).setListener(listener).start();
        }
    }

    /**
     * 展示线条渲染效果选择弹框
     * @param view 点击的icon
     */
    public void showUpdateLinePopup(View view){
        // Opens the thickness popup at the current brush size. A pick sets mUserSelectedSize, so
        // step guides no longer change the size.
        if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
            return;
        }

        if (mDrawingView == null) {
            return;
        }

        sendEvent(isInColoring() ? "act_drawing_color_set_thick" : "act_drawing_line_set_thick");
        scaleIcon(view);

        int currentLineSize = mDrawingView.getBrushSettings().getSize();
        UpdateLinePopupWindow popupWindow = new UpdateLinePopupWindow(getActivity(), currentLineSize);
        popupWindow.setLines(LineSizes.INSTANCE.getLines());
        popupWindow.setListener(line -> {
            mUserSelectedSize = true;
            setPenSize(line.getSize());
            sendEvent(isInColoring() ? "act_drawing_color_chooseThick" : "act_drawing_line_chooseThick",
                    "thickness", String.valueOf(line.getSize()));
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> recoverIcon(view));
        popupWindow.showOnAnchor(view, 1, 0, 0, -20);

    }

    protected void showBannerAd() {
        MiscUtils.isFragmentActive(this);
    }

    public void showBottomToolbar() {
        if (mBottomToolbar != null) {
            mBottomToolbar.setVisibility(View.VISIBLE);
        }
    }

    public void onCollapseColoringCard() {

    }

    public void onExpandColoringCard() {

    }

    /**
     * 弹出选择画笔的popup
     */
    private void showPenPopup(View view) {

        // Opens the pen popup with the current brush type preselected. Its dismiss listener leaves
        // the pen icon enlarged, unlike the color and line popups, which restore theirs.
        if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
            return;
        }

        if (mDrawingView == null) {
            return;
        }
        sendEvent(isInColoring() ? "act_drawing_color_set_pen" : "act_drawing_line_set_pen");
        scaleIcon(view);

        ChoosePenPopupWindow popupWindow = new ChoosePenPopupWindow(getActivity());
        popupWindow.setPens(PenCatalog.INSTANCE.getPens());
        int currentPenType = mDrawingView.getBrushSettings().getType();
        popupWindow.setSelectedPenId(currentPenType);
        popupWindow.setListener(pen -> {
            setPen(pen);
            sendEvent(isInColoring() ? "act_drawing_color_choosePen" : "act_drawing_line_choosePen",
                    "pen_name", pen.getPenName());
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
        });
        popupWindow.showOnAnchor(view, 1, 0, 0, -20);

    }

    /**
     * Undo and redo both cancel a pending auto-next, since the step may no longer be complete.
     */
    public void onUndo() {
        sendEvent(isInColoring() ? "act_drawing_color_undo" : "act_drawing_line_undo");
        mDrawingView.undo();
        checkUndoAndDoButton();
        removeAutoNextStep();
    }

    public void onRedo() {
        sendEvent(isInColoring() ? "act_drawing_color_restore" : "act_drawing_line_restore");
        mDrawingView.redo();
        checkUndoAndDoButton();
        removeAutoNextStep();
    }

    /**
     * Each button is enabled only while its stack has entries.
     */
    private void checkUndoAndDoButton() {
        mUndoView.setEnabled(!mDrawingView.isUndoEmpty());
        mRedoView.setEnabled(!mDrawingView.isRedoEmpty());
    }

    protected void showExitDialog() {
        showExitDialog(null, null);
    }

    /**
     * Hook called at the end of startColoring.
     */
    public void onStartColoring() {

    }

    /**
     * Runs right after nextStep schedules its work, so mStep is still the value from before the
     * increment here. resetStepState gets true only for the very first step. Eraser mode is left
     * so each step starts with the pen.
     */
    public void onNextStep() {
        if (mDrawingView.isEraserMode()) {
            mDrawingView.toggleEraser();
            recoverIcon(mEraserView);
            scaleIcon(mPenView);
        }

        if (mDrawingView != null) {
            mDrawingView.resetStepState(mStep == 0);
            mDrawingView.refreshStep();
        }

        removeAutoNextStep();
        setStepperProgress(mStep);
    }

    /**
     * Polls every 500 ms, showing the spinner, until the background save has filled mSavePath. It
     * then opens ColoringActivity without a transition animation and finishes this one.
     */
    private void enterColoringPage() {
        if(!isActive()) return;
        final Activity activity = getActivity();
        if(activity == null) return;

        if(!TextUtils.isEmpty(mSavePath)) {
            ColoringActivity.start(activity, mId, mFrom, mIsNewDraw, mSavePath, mHistoryColorPath);
            activity.overridePendingTransition(0, 0);
            finishActivity();
        }else {
            mProgressBar.setVisibility(View.VISIBLE);
            HandlerUtils.postDelayed(()-> {
                enterColoringPage();
            }, 500);
        }
    }
    private void saveDrawingData(boolean isJumpColorActivity) {
        if (getContext() == null) return;
        mIsJumpColorActivity = isJumpColorActivity;
        // An empty canvas writes no files unless coloring follows. An existing work only has its
        // stored paths updated, and a new one is not saved.
        if (mDrawingView != null && (!mDrawingView.isEmptyCanvas() || isJumpColorActivity)) {
            //非空画页检查
            Bitmap lineBitmap = mDrawingView.getLineBitmap();
            Bitmap colorBitmap = null;

            // A non-null line bitmap may come with a color image, which is taken when there is
            // paint or a previous color file. Otherwise the full drawing bitmap is saved alone as
            // the line image.
            if (lineBitmap != null) {
                lineBitmap = mDrawingView.getLineBitmap();
                if (!mDrawingView.isColorEmpty() || !TextEmptyCheck.isBlank(mHistoryColorPath)) {
                    colorBitmap = mDrawingView.getDrawingBitmap(); //为设定颜色的颜色图
                }

            } else { //说明至少画完一个局部。
                lineBitmap = mDrawingView.getDrawingBitmap();
            }

            if (lineBitmap == null || lineBitmap.isRecycled()) {
                return;
            }

            // File names default to "draw" or "color" followed by the current time in
            // milliseconds.
            String appDir = FileUtils.getAppDir(getContext());
            String drawFileName = "draw" + System.currentTimeMillis();
            String colorFileName = "color" + System.currentTimeMillis();

            // Editing existing work reuses its file name under appDir after deleting the old file:
            // "<appDir>/draw17.png" becomes "draw17", so the new PNG goes to the same path. Paths
            // outside appDir keep the time-based name.
            if (!mIsNewDraw && !StringUtils.isEmpty(mHistoryBitmapPath) && !StringUtils.isEmpty(appDir)
                    && mHistoryBitmapPath.contains(appDir + "/")) { //重新绘制时需要将之前生成的图片文件全部删除
                MiscUtils.deleteFile(mHistoryBitmapPath, false);

                drawFileName = mHistoryBitmapPath.replace(appDir + "/", "");
                if (!StringUtils.isEmpty(drawFileName) && drawFileName.endsWith(".png")) {
                    drawFileName = drawFileName.replace(".png", "");
                }
            }

            if (!mIsNewDraw && !TextEmptyCheck.isBlank(mHistoryColorPath) && !StringUtils.isEmpty(appDir)
                    && mHistoryColorPath.contains(appDir + "/")) {
                MiscUtils.deleteFile(mHistoryColorPath, false);

                colorFileName = mHistoryColorPath.replace(appDir + "/", "");
                if (!StringUtils.isEmpty(colorFileName) && colorFileName.endsWith(".png")) {
                    colorFileName = colorFileName.replace(".png", "");
                }
            }
            saveAndJump(getContext(), appDir + "/" + drawFileName + ".png", appDir + "/" + colorFileName + ".png",
                    lineBitmap, colorBitmap, appDir, drawFileName, colorFileName, mIsJumpColorActivity);

        } else if (mSavedDrawScreenWork != null && mDrawingView != null) {
            // Reached only when there is nothing to write; an existing work records its current
            // paths again.
            if (!mIsNewDraw) {
                OnScreenWorkManager.getInstance().updateWork(mId, mHistoryBitmapPath, mHistoryColorPath);
            }
        }
    }

    /**
     * Writes the PNGs inside an RxJava Observable on the scheduler given to subscribeOn. The save
     * is skipped if the fragment is no longer active when it runs. Without a context, the activity
     * just finishes.
     */
    private void saveAndJump(Context context, String lineFilePath, String colorFilePath,
                             Bitmap lineBitmap, Bitmap colorBitmap, String appDir,
                             String drawFileName, String colorFileName, boolean toColor) {

        if (null == context) {
            finishActivity();
            return;
        }

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if(!MiscUtils.isFragmentActive(BaseDrawingFragmentV2.this)) {
                    return;
                }

                saveBitmap(lineBitmap, appDir, drawFileName, colorBitmap, colorFileName, toColor);
                emitter.onComplete();
            }
        }).subscribeOn(xl.a_2.c())
                .observeOn(cl.a_2.a())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores the line path in mSavePath, which enterColoringPage waits for. Only when not moving
     * on to coloring is the work recorded and a DrawBitmapSavedEvent posted. With no color file,
     * the color path is a single space in the stored work but empty in the event.
     */
    private void saveBitmap(Bitmap lineBitmap, String appDir, String drawFileName, Bitmap colorBitmap,
                            String colorFileName, boolean toColor) {

        File lineFile = BitmapUtils.saveAsPng(lineBitmap, appDir, drawFileName);
        if(lineFile != null) {
            mSavePath = lineFile.getPath();
        }
        // A missing or recycled color bitmap writes no color file.
        File colorFile = (colorBitmap != null && !colorBitmap.isRecycled()) ? BitmapUtils.saveAsPng(colorBitmap, appDir, colorFileName) : null;

        if (lineFile != null && lineFile.exists() && !toColor) {
            OnScreenWorkManager.getInstance()
                    .saveWork(lineFile.getPath(), colorFile == null ? " " : colorFile.getPath(),
                            String.valueOf(-1), mId, mName,
                            "", mStep, mIsNewDraw);
            DrawBitmapSavedEvent drawBitmapSavedEvent = new DrawBitmapSavedEvent(mId,
                    lineFile.getPath(), colorFile == null ? "" : colorFile.getPath(), mStep, -2);
            org.greenrobot.eventbus.EventBus.getDefault().post(drawBitmapSavedEvent);
        }
    }

    /**
     * Confirming marks the screen as finished, so later toolbar clicks are ignored; cancelling
     * only closes the dialog.
     */
    private void showSaveWorkDialog() {
        TitledConfirmDialog.create(getContext(), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                switch (which) {
                    case POSITIVE:
                        sendEvent(isInColoring() ? "act_drawing_color_finish" : "act_drawing_line_finish");
                        dialog.dismiss();
                        mIsJumpResult = true;
                        break;
                    case NEGATIVE:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * Swaps the drawing UI for the transition screen with the cached previews, then starts the
     * chain. The chain runs: title pulse, 500 ms, reveal, a second pulse under the new title, 500
     * ms, then enterColoringPage.
     */
    private void showStartColoringView() {
        mDone.setVisibility(View.GONE);
        mLottieAnimView.setVisibility(View.GONE);
        mGuideLottieAnimView.setVisibility(View.GONE);
        mNext.setVisibility(View.GONE);
        mSmallDashContainer.setVisibility(View.GONE);
        mDrawingView.setVisibility(View.GONE);
        mUndoView.setVisibility(View.GONE);
        mRedoView.setVisibility(View.GONE);
        mStartColoringLayout.setVisibility(View.VISIBLE);
        mLineImageView.setImageDrawable(mLineDrawable);
        mColorImageView.setImageDrawable(mColorDrawable);
        startColoringAnimator();
    }

    /**
     * Second stage of the chain: the reveal makes the color layout visible, then the pulse under
     * the new title leads on to enterColoringPage.
     */
    private void showRevealAnimator() {
        mStartColringAnimator = RevealAnimations.createRevealAnimator(mColorRevealLayout);
        mStartColringAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mColorRevealLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mStartColringAnimator = RevealAnimations.createPulseAnimator(mTitleTextView);
                mStartColringAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        HandlerUtils.postDelayed(()-> {
                            enterColoringPage();
                        }, 500);
                    }
                });
                mStartColringAnimator.start();
                mTitleTextView.setText(2131887247);
            }
        });
        mStartColringAnimator.start();
    }

    private void startColoringAnimator() {
        mStartColringAnimator = RevealAnimations.createPulseAnimator(mTitleTextView);
        mStartColringAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                HandlerUtils.postDelayed(()-> {
                    showRevealAnimator();
                }, 500);
            }
        });
        mStartColringAnimator.start();
    }

    /**
     * Builds the pulse only once: both axes go 1, 1.2, 1.15, 1.1, 1.05, 1 every 600 ms and repeat
     * forever. Later calls just restart it when it is stopped.
     */
    private void startNextBtnScaleAni() {
        if (mNext == null) {
            return;
        }
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
            float[] scaleValues = {1f, 1.2f, 1.15f, 1.1f, 1.05f, 1f};
            ValueAnimator animatorX = ObjectAnimator.ofFloat(mNext, View.SCALE_X, scaleValues);
            ValueAnimator animatorY = ObjectAnimator.ofFloat(mNext, View.SCALE_Y, scaleValues);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorX.setRepeatMode(ValueAnimator.RESTART);

            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatMode(ValueAnimator.RESTART);

            mAnimatorSet
                    .play(animatorX)
                    .with(animatorY);
            mAnimatorSet.setDuration(600);
            mAnimatorSet.start();
        } else {
            if (!mAnimatorSet.isRunning()) {
                mAnimatorSet.start();
            }
        }
    }

    /**
     * Confirming saves only on enough progress: mStep at least half the marker count (integer
     * division) or at least 5. With 7 markers, step 3 saves and step 2 does not; with 20 markers,
     * step 5 already saves. The activity finishes in every case.
     */
    protected void showExitDialog(String title, String content) {
        MessageConfirmDialog.create(getContext(), (dialog, which) -> {
            switch (which) {
                case POSITIVE:
                    sendEvent(isInColoring() ? "act_drawing_color_quit" : "act_drawing_line_quit");

                    if(mSteps != null && (mStep >= mSteps.length / 2|| mStep >= 5)) {
                        saveDrawingData(false);
                    }

                    dialog.dismiss();
                    finishActivity();

                    break;
                case NEGATIVE:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }, title, content).show();
    }

    // 根据当前步骤更新进度条
    private void setStepperProgress(float step) {
        // Progress is the step over the marker count in percent, rounded: 3 of 8 gives 37.5, which
        // rounds to 38. In coloring, mStep is length + 1, so 9 of 8 gives 113.
        if (mStepperProgressBar == null)
            return;
        if (mSteps == null)
            return;

        float totalStep = mSteps.length;

        Logger2.info(TAG, "step: " + step + ", totalStep: " + totalStep);

        float percent = step / totalStep;
        int progress = Math.round(percent * 100);

        Logger2.info(TAG, "progress: " + progress);
        mStepperProgressBar.setProgress(progress, true);
    }

}
