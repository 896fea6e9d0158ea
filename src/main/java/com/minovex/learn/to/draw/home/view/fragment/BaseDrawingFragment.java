/*
 * Runs a step-by-step drawing lesson. A vector animation plays each line segment of a picture as a
 * guide, the user traces it on a draw view inside a zoomable layout, and after the last line step
 * the screen switches to coloring with a sample image. Callers pass data through setData and then
 * call showDrawingView or showDrawingViewForName. The composition is applied, saved history is
 * decoded on a worker thread, and realStart begins the lesson once the draw view and, for a
 * coloring resume, the color image are ready. mStep indexes mSteps, the segment frame bounds, and
 * step tests, analytics, button states and saving all read it. Finishing saves bitmaps on an io
 * thread, scores them against the color image and opens the result screen; quitting can save
 * partial work without a result.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.math.MathUtils;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.card.MaterialCardView;
import com.minovex.abtest.AbTestManager;
import com.minovex.learn.to.draw.BuildConfig;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.dialog.GuideDialog;
import com.minovex.learn.to.draw.dialog.MessageConfirmDialog;
import com.minovex.learn.to.draw.dialog.SwipeHintDialog;
import com.minovex.learn.to.draw.dialog.TitledConfirmDialog;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ClearDrawViewEvent;
import com.minovex.learn.to.draw.event.draw.DrawBitmapSavedEvent;
import com.minovex.learn.to.draw.event.draw.ExitDrawActivityEvent;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.home.adapter.RecommendColorAdapter;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.popup.color.ColorGroup;
import com.minovex.learn.to.draw.popup.color.ColorPopupWindow;
import com.minovex.learn.to.draw.popup.color.ColorValue;
import com.minovex.learn.to.draw.popup.line.LineSizes;
import com.minovex.learn.to.draw.popup.line.UpdateLinePopupWindow;
import com.minovex.learn.to.draw.popup.pen.ChoosePenPopupWindow;
import com.minovex.learn.to.draw.popup.pen.Pen;
import com.minovex.learn.to.draw.popup.pen.PenCatalog;
import com.minovex.learn.to.draw.widget.ColorCircleView;
import com.minovex.learn.to.draw.widget.RectLayout;
import com.minovex.learn.to.draw.widget.StepperProgressBar;
import com.minovex.learn.to.draw.widget.TouchCardView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.minovex.learn.to.draw.widget.frame.FrameView;
import com.otaliastudios.zoom.ZoomEngine;
import com.otaliastudios.zoom.ZoomLayout;

import app.drawing.storage.SavedDrawScreenWork;

import app.util.AbTestFlags;
import app.util.BitmapUtils;
import app.util.ColorMatchHelper;
import app.util.FileUtils;
import app.util.ImageUrlUtils;
import app.util.LottieShapeUtils;
import app.util.MiscUtils;
import app.util.SimilarColorFilter;
import app.util.SoundManager;
import app.util.TextEmptyCheck;

import app.util2.DimenUtils;
import app.util2.HandlerUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;

import app.storage.OnScreenWorkManager;
import app.image.CacheUtil;
import app.image.ImageListener;
import app.brush.BrushManager;
import app.theme.DisplayFlags;
import app.theme.ThemeColors;

import adevents.AdEventLogger;
import adevents.AdsManager;

import analytics.EventTracker;
import logging.Logger2;
import analytics.AnalyticsTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;



import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.ShapeLayer;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import butterknife.ButterKnife;

/**
 * Base for the drawing screens. Subclasses fill the empty hooks such as onPreviousStep,
 * onStartColoring, onZoomIdle and onAutoZoomStart, and may override onBackPressed. The draw view
 * reports stroke progress to drawPercent, which drives the next button and its pulse.
 */
public abstract class BaseDrawingFragment extends BaseFragment implements DrawingView.DrawLinePercentListener {

    protected static final String TAG = "BaseDrawingFragment";

    /**
     * Bundle keys for id, step and source; sendEvent writes the same literal keys directly.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_STEP = "step";
    public static final String KEY_SOURCE = "source";
    @BindView(R.id.lottie_animation_view)
    LottieAnimationView mLottieAnimView;
    @BindView(R.id.drawView)
    DrawingView mDrawView;
    @BindView(R.id.frame_view)
    FrameView mFrameView;
    @BindView(R.id.next)
    LottieAnimationView mNext;
    @BindView(R.id.previous)
    View mPrevious;
    @BindView(R.id.smallDashContainer)
    View mSmallDashContainer;
    @BindView(R.id.smallDashImgContainer)
    View mSmallDashImgContainer;
    @BindView(R.id.smallDashIv)
    ImageView mSmallDashIv;
    @BindView(R.id.iconDashView)
    TextView mIconDashView;
    @BindView(R.id.zoomLayout)
    ZoomLayout mZoomLayout;
    @BindView(R.id.ad_container)
    ViewGroup mAdContainer;
    @BindView(R.id.colorView)
    View mColorView;
    @BindView(R.id.crackView)
    View mCrackView;
    @BindView(R.id.colorContainer)
    View mColorContainer;
    @BindView(R.id.colorGuideIv)
    ImageView mColorGuideIv;
    @BindView(R.id.colorCardView)
    TouchCardView mColorCardView;
    @BindView(R.id.colorCardTitle)
    View mColorCardTitle;
    @BindView(R.id.colorCircleView)
    ColorCircleView mColorCircleView;
    @BindView(R.id.debug)
    CheckBox mDebug;
    @BindView(R.id.rect_layout)
    RectLayout mRectLayout;
    @BindView(R.id.penView)
    ImageButton mPenView;
    @BindView(R.id.eraserView)
    View mEraserView;
    @BindView(R.id.undoView)
    View mUndoView;
    @BindView(R.id.redoView)
    View mRedoView;
    @BindView(R.id.draw_indicate_view)
    ImageView mDrawIndicateView;
    @BindView(R.id.iconContainer)
    View mIconContainer;
    @BindView(R.id.bgColorIv)
    View mBgColorIv;
    @BindView(R.id.colorClickView)
    View mColorClickView;
    @BindView(R.id.closeCardView)
    View mCloseCardView;
    @BindView(R.id.close)
    AppCompatImageButton mClose;
    @BindView(R.id.guide_lottie_animation_view)
    LottieAnimationView mGuideLottieAnimView;
    @BindView(R.id.bottom_Toolbar)
    View mBottomToolbar;
    @BindView(R.id.arrow)
    View mArrow;
    @BindView(R.id.smallDrawView)
    ImageView mSmallDrawView;
    @BindView(R.id.rv_recommend_color_list)
    RecyclerView mRecommendColorList;
    @BindView(R.id.card_view)
    MaterialCardView mCardView;
    @BindView(R.id.done)
    AppCompatImageButton mDone;



    /**
     * Both bus events close the screen through onBackPressed, so a subclass override of
     * onBackPressed also changes how these events are handled. Delivery is on the main thread
     * because closing touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitDrawingEvent(ExitDrawActivityEvent event)
    {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitDrawingEvent(ExitFragmentPressedEvent event)
    {
        onBackPressed();
    }


    /**
     * Shared by every guide segment played on mLottieAnimView and registered once in initLottie.
     */
    protected LottieAnimatorListener mLottieAnimatorListenerAdapter = new LottieAnimatorListener();
    protected LottieUpdateListener mLottieAnimatorUpdateListener = new LottieUpdateListener();

    /**
     * Saved record for this image, looked up in initHistoryPaths; when it is null the lesson
     * starts fresh in line mode.
     */
    protected SavedDrawScreenWork mSavedDrawScreenWork;
    /**
     * Paths of the previously saved line bitmap and color bitmap. initHistoryPaths restores from
     * them, and saveDrawingData reuses their file names so an edited work replaces its old files.
     */
    protected String mHistoryBitmapPath;
    protected String mHistoryColorPath;
    /**
     * Step to resume at when history is restored; it is copied into mStep only after the history
     * bitmap decodes.
     */
    protected int mInitStep;

    protected String mFrom;

    protected String mId;
    protected String mName;
    protected String mFigure;
    protected String mLayerName;
    protected List<Content> mContents;
    protected List<String> mKeyPathList;

    /**
     * mSteps holds animation frame numbers, and segment k plays frames mSteps[k] to mSteps[k+1].
     * mStep counts progress: below length-1 line segments remain, length-1 is the last line step,
     * length is the checkpoint and length+1 is coloring. With length 4, steps 0 to 2 play
     * segments, 3 leads to the checkpoint, 4 is the checkpoint and 5 is coloring.
     */
    protected int mStep;
    protected int[] mSteps;

    /**
     * Last decoded color sample, used for palette suggestions and for scoring in rateUserWork;
     * scoring falls back to -1 when it is null or recycled.
     */
    private Bitmap mColorImageBitmap;
    /**
     * True while the color card collapse or expand animation runs; both animations and card taps
     * return early while it is set.
     */
    protected boolean mIsColorImageAniDoing;

    /**
     * Marks that restored work resumes in coloring mode. It is read together with
     * mIsFinishInitDrawView and mLoadingImageStates under the fragment's monitor to decide who
     * calls realStart.
     */
    protected boolean mIsInitColoring;
    /**
     * Armed on finger down for sampled users and cleared after one report, so each gesture yields
     * at most one drag or zoom event. The three values below are the baseline pan and zoom
     * recorded at that touch.
     */
    private boolean mIsReportDragZoomAnalyze;
    private float mDownPanX;
    private float mDownPanY;
    private float mDownZoom;
    /**
     * Blocks a second dash slide animation while one is running.
     */
    private boolean mIsDoingDashAni;
    /**
     * Slide distance for the dash preview, computed once from the icon width on the first show.
     */
    private int mDashMoveX;
    /**
     * Collapse offsets of the color card, computed once on the first collapse and reused
     * afterwards.
     */
    private float mColorAniMoveX;
    private float mColorAniMoveY;

    // once set, the pen color no longer follows the color of the current step
    protected boolean mUserSelectedColor;

    // once set, the pen size no longer follows the stroke width of the current step
    protected boolean mUserSelectedSize;

    /**
     * Set on the first show of the dash preview and never cleared, so the automatic show after a
     * stroke happens at most once per screen.
     */
    private boolean mIsDashShown;
    /**
     * Auto-advance flag from the A/B test. When set, a completed step moves on by itself one
     * second after the finger lifts.
     */
    private boolean mIsAutNextStep;
    /**
     * A single reusable runnable, so removeAutoNextStep can cancel any pending auto advance by
     * reference.
     */
    private AutoNextStepRunnable mNextStepRunnable;
    /**
     * Animator that moves the draw indicator along the current path; created by
     * startDrawIndicateAnimator and released by stopDrawIndicateAnimator.
     */
    private ValueAnimator mValueAnimator;
    /**
     * Measuring objects shared by the indicator animator and the animation update listener;
     * mPathPos receives the x and y of each measured point.
     */
    private PathMeasure mPathMeasure = new PathMeasure();
    private float[] mPathPos = new float[2];
    /**
     * Contour tracking for LottieUpdateListener, reset at each animation start: the last measured
     * length, where -1 means none yet, and how many contours have already been passed.
     */
    private float mPreMeasureLength = -1;
    private int mContourCount = 0;
    /**
     * Endless pulse on the next button, built once in onFingerUp and stopped in drawPercent and
     * onDestroy.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Color image URL actually in use, passed on to the result screen. It becomes mFigure when the
     * primary URL is empty or fails to load.
     */
    private String mColorUrl;
    // only a sample of users reports detailed drawing actions
    protected boolean mIsSendFigureAction;
    /**
     * True for a new drawing rather than an edit of saved work. A new drawing skips the history
     * restore and never overwrites earlier files.
     */
    protected boolean mIsNewDraw;
    /**
     * Adapter for the colors suggested from the sample image; null until the palette has been
     * generated.
     */
    private RecommendColorAdapter mRecommendColorAdapter;

    protected String mDashImageUrl;
    private boolean mIsWantToshowBgDash;

    /**
     * Recent colors, newest first, at most 11 and without duplicates; see addRecentColor.
     */
    private List<ColorValue> mRecentColorList = new ArrayList<>();
    private long mShowRatingDialogTime;
    protected boolean mShowBottomToolbar;

    /**
     * Load states shared by the color image (mLoadingImageStates) and the dash image
     * (mLoadDashState). Only LOADING holds back a coloring start, and the dash preview opens only
     * after SUCCESSED.
     */
    protected static final int LOADING_IMAGE_STATE_LOADING = 10;
    protected static final int LOADING_IMAGE_STATE_EXCEPTION = 11;
    protected static final int LOADING_IMAGE_STATE_SUCCESSED = 12;
    protected static final int LOADING_IMAGE_STATE_EMPTY = 13;
    protected int mLoadingImageStates = LOADING_IMAGE_STATE_LOADING;
    private int mLoadDashState = LOADING_IMAGE_STATE_LOADING;
    private StepperProgressBar mStepperProgressBar;
    /**
     * Set once the draw view has its history, or none, in place; see finishDrawViewInit.
     */
    protected boolean mIsFinishInitDrawView;
    private View mParentView;
    private Disposable mDisposable;
    private SwipeHintDialog mProgressDialog;
    /**
     * Set when the finish flow starts. From then on onViewClicked ignores every click, so the save
     * runs only once.
     */
    protected boolean mIsJumpResult;


    protected void sendEvent(String event) {
        sendEvent(event, null, null);
    }

    protected void sendEvent(String event, String key, String value) {
        sendEvent(event, key, value, false);
    }

    protected void sendEvent(String event, boolean isLastStep) {
        sendEvent(event, null, null, isLastStep);
    }

    /**
     * Builds the analytics bundle. The id comes from the subclass image id, or the fixed guide id
     * for other subclasses, and nothing is logged unless both id and source are non-empty. The
     * step is checkPoint at mStep == length, the number for steps 1 to length-1 and 0 at step 0;
     * coloring steps past the length get none. With isLastStep set no step is added, so callers
     * can pass their own step key and value.
     */
    protected void sendEvent(String event, String key, String value, boolean isLastStep) {
        String id;
        if(this instanceof DrawingScreenFragment){
            id = ((DrawingScreenFragment)this).mImageId;
        }else{
            id = "guide_cat";
        }
        if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(mFrom)) {
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            bundle.putString("source",mFrom);
            if (!isLastStep && mSteps != null && mStep == mSteps.length) {
                bundle.putString("step","checkPoint");
            } else if (!isLastStep && mStep != 0 && mSteps != null && mStep < mSteps.length) {
                bundle.putString("step",String.valueOf(mStep));
            } else if(!isLastStep && mStep == 0){
                bundle.putString("step",String.valueOf(mStep));
            }
            if(!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                bundle.putString(key, value);
            }
            AnalyticsTracker.logEventBundle(event,bundle);
        }
    }

    /**
     * Stores the lesson data used by the later loading calls. A dash URL that is already set is
     * kept, so only the first non-empty value takes effect.
     */
    public void setData(String id, String name, int[] steps, String figure, String dashImageUrl) {
        mId = id;
        mName = name;
        mSteps = steps;
        mFigure = figure;
        if (StringUtils.isEmpty(mDashImageUrl)) {
            mDashImageUrl = dashImageUrl;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventProvider.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout depends on the A/B flag; only the progress layout contains the stepper bar
        // that initProgressView looks up.
        if(AbTestFlags.isDrawingProgressEnabled()) {
            mParentView = inflater.inflate(R.layout.fragment_drawing_with_progress,container,false);
        } else {
            mParentView = inflater.inflate(R.layout.fragment_drawing_new, container, false);
        }
        return mParentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before any init call below, since each one dereferences bound
        // fields.
        ButterKnife.bind(this, view);
        mIsWantToshowBgDash = AbTestFlags.isAlwaysOff();
        mIsAutNextStep = AbTestFlags.isAutoNextEnabled();
        initZoom();
        initLottie();
        initDrawView();
        initColorGuideView();
        initSmallDashView();
        initProgressView();
        initDebug();
        // Zoom, panning, drawing and the color card stay disabled, and the next button stays
        // hidden, until nextStep or startDraw turns them on.
        setEnable(false);
        animShowOrHideView(mNext, false);
        randomSendEvent();
    }


    protected void randomSendEvent() {
        // the sampling bucket (0-9) is chosen once and persisted; bucket 9 reports
        int isSend = (int) PrefsUtils.getInt("key_is_send_action", -1);
        if(isSend < 0) {
            // Example: a first run at a time ending in 9 ms stores 9 and enables reporting on
            // every later screen; a time ending in 4 stores 4 and reporting stays off.
            long now = System.currentTimeMillis();
            isSend = (int) (now % 10);
            PrefsUtils.putInt("key_is_send_action", isSend);
        }
        mIsSendFigureAction = isSend == 9;
        if(mIsSendFigureAction){
            EventTracker.track("user_sampling_drawing");
        }
    }

    private void initProgressView() {
        if(AbTestFlags.isDrawingProgressEnabled()) {
            mStepperProgressBar = mParentView.findViewById(R.id.stepperBar);
            // Shows the active checkpoint image once progress reaches the bar's maximum, and the
            // inactive one below it.
            mStepperProgressBar.setOnProgressBarChangeListener((progressBar, progress) -> {
                if(mStepperProgressBar == null) {
                    return;
                }
                mStepperProgressBar.setEndImage(progress < mStepperProgressBar.getMax() ?
                        R.drawable.img_checkpoint_inactive :
                        R.drawable.img_checkpoint_active);
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDrawView() {
        // Defaults before the first step, which sets its own pen color and size from the
        // composition.
        setPenSize(12f);
        mDrawView.setAlpha(1f);
        setPenColor(Color.BLACK);

        // The listener only observes touches: returning false leaves the draw view to handle the
        // stroke itself.
        mDrawView.setOnTouchListener((v,event)-> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The indicator is hidden on touch only when no guide segment is playing,
                    // since a playing segment moves the indicator itself.
                    if(mLottieAnimView != null && !mLottieAnimView.isAnimating()) {
                        hideDrawIndicateView();
                        stopDrawIndicateAnimator();
                    }
                    checkColorViewState();
                    // Baseline pan and zoom for reportDragZoomAnalyze, which compares them with
                    // the values at the moment the zoom engine goes idle.
                    if(mIsSendFigureAction){
                        mDownPanX = mZoomLayout.getEngine().getPanX();
                        mDownPanY = mZoomLayout.getEngine().getPanY();
                        mDownZoom = mZoomLayout.getEngine().getZoom();
                        mIsReportDragZoomAnalyze = true;
                    }
                    onFingerDown();
                    break;

                case MotionEvent.ACTION_UP:
                    moveSmallDashView();
                    // The first stroke after the dash image has loaded opens the preview
                    // automatically; mIsDashShown limits this to once.
                    if(!mIsDashShown && mLoadDashState == LOADING_IMAGE_STATE_SUCCESSED) {
                        sendEvent("act_drawing_line_vista_autoShow");
                        starShowDashContainerAni();
                    }
                    if(mIsSendFigureAction){
                        sendEvent(isInColoring() ? "act_drawing_color_drawing" : "act_drawing_line_drawing") ;
                    }
                    // The next button appears after a stroke only in line steps, not in coloring
                    // and not at the checkpoint.
                    if(!mDrawView.isColoring() && !isRealLastStep()) {
                        animShowOrHideView(mNext, true);
                    }
                    if(mDone != null) {
                        mDone.setVisibility(View.VISIBLE);
                    }

                    // Posted 100 ms later so the undo and redo state is read after the draw view
                    // has handled this event. The fragment may be detached by then, hence the
                    // active check.
                    new Handler().postDelayed(() -> {
                        if(!MiscUtils.isFragmentActive(this)){
                            return;
                        }
                        checkUndoAndDoButton();
                    },100);
                    onFingerUp();
                    break;

                default:
                    break;
            }
            return false;
        });
        // Registering the fragment as the percent listener routes stroke progress to drawPercent;
        // onDestroy clears it again.
        mDrawView.setUndoAndRedoEnable(true);
        mDrawView.setDrawLinePercentListener(this);
        mNext.setProgress(1);
        checkUndoAndDoButton();
    }

    public void cancelLottieAnimation(LottieAnimationView animationView) {
        if(animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
    }

    /**
     * In coloring mode, any touch on the canvas or a tool hides the start-coloring button.
     */
    private void checkColorViewState() {
        if(mDrawView != null && mDrawView.isColoring()) {
            if(mColorView != null && mColorView.getVisibility() != View.GONE) {
                mColorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Debug builds show a checkbox that toggles the rectangle overlay that autoZoomNow fills;
     * release builds hide both.
     */
    private void initDebug() {
        if(BuildConfig.DEBUG) {
            mDebug.setVisibility(View.VISIBLE);
            mDebug.setOnCheckedChangeListener(this::onDebugCheckedChanged);
        } else {
            mRectLayout.setVisibility(View.GONE);
            mDebug.setVisibility(View.GONE);
        }
        Logger2.log(TAG, "debug: " + BuildConfig.DEBUG);
    }

    private void onDebugCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Logger2.log(TAG, "setOnCheckedChangeListener: " + isChecked);
        mRectLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    protected void initColorGuideView() {

    }

    private void initZoom() {
        mZoomLayout.setMaxZoom(10, ZoomLayout.TYPE_ZOOM);
        // ZoomLayout measures its child unbounded; the child takes the zoom area's size, so the
        // picture is fitted in it as LottieShapeUtils' maths assume.
        mZoomLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                mZoomLayout.getChildAt(0).setLayoutParams(new FrameLayout.LayoutParams(right - left, bottom - top));
            }
        });
        // onIdle runs when a pan or zoom settles and passes the engine matrix to the draw view, so
        // strokes map onto the zoomed picture. Entries 0, 2 and 5 of Android's 3x3 matrix array
        // are the x scale, x translation and y translation.
        mZoomLayout.getEngine().addListener(new ZoomEngine.Listener() {
            @Override
            public void onUpdate(@NotNull ZoomEngine engine, @NotNull Matrix matrix) {
            }

            @Override
            public void onIdle(@NotNull ZoomEngine engine) {
                if (!MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                    return;
                }
                if (engine.getMatrix() != null) {
                    float[] matrixValues = new float[9];
                    engine.getMatrix().getValues(matrixValues);
                    if(mDrawView != null) {
                        mDrawView.setTransform(matrixValues[0], matrixValues[2], matrixValues[5]);
                    }
                }
                reportDragZoomAnalyze();
                onZoomIdle();

            }
        });
    }

    /**
     * Reports one event per gesture for sampled users. A zoom change under 1 with any pan counts
     * as a drag, and a change of 1 or more counts as a zoom. Example: down at zoom 1.5 and idle at
     * 3.0 gives a delta of 1.5 and the direction in; idle at 1.2 with the pan changed gives a
     * drag. No pan and a small zoom change report nothing but still disarm the flag.
     */
    private void reportDragZoomAnalyze() {
        if(!mIsSendFigureAction) {
            return;
        }
        if(!mIsReportDragZoomAnalyze) {
            return;
        }
        if(mZoomLayout == null) {
            return;
        }
        ZoomEngine engine = mZoomLayout.getEngine();
        float panX = engine.getPanX();
        float panY = engine.getPanY();
        float zoom = engine.getZoom();
        float deltaX = Math.abs(panX - mDownPanX);
        float deltaY = Math.abs(panY - mDownPanY);
        float deltaZoom = Math.abs(zoom - mDownZoom);
        if(deltaZoom < 1f && (deltaX > 0 || deltaY > 0)) {
            sendEvent(isInColoring() ? "act_drawing_color_drag" : "act_drawing_line_drag");
        } else if(deltaZoom >= 1f) {
            String direction = zoom > mDownZoom ? "in" : "out";
            sendEvent(isInColoring() ? "act_drawing_color_zoom" : "act_drawing_line_zoom", "direction", direction);
        }
        mIsReportDragZoomAnalyze = false;
    }

    /**
     * Hook for subclasses, called after each zoom idle once the draw view has the new transform.
     */
    public void onZoomIdle() {

    }

    private void initLottie() {
        mLottieAnimView.addAnimatorUpdateListener(mLottieAnimatorUpdateListener);
        mLottieAnimView.addAnimatorListener(mLottieAnimatorListenerAdapter);
    }

    /**
     * The icon toggles the dash preview: it opens when the image container is gone and folds
     * otherwise. The snapshot runs first, so the preview shows the current drawing.
     */
    private void initSmallDashView() {
        mIconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSmallDashView();
                if(mSmallDashImgContainer.getVisibility() == View.GONE) {
                    sendEvent("act_drawing_line_vista_manShow");
                    starShowDashContainerAni();
                } else {
                    sendEvent("act_drawing_line_vista_manFold");
                    startHideDashContainerAni();
                }
            }
        });
    }


    /**
     * Line mode only. While the dash image is loaded and the small dash image is not translated,
     * the current composite drawing goes into the small view and the container is handed to the
     * draw view.
     */
    private void moveSmallDashView() {
        if(isInColoring()) {
            return;
        }

        if(mLoadDashState == LOADING_IMAGE_STATE_SUCCESSED && mSmallDashIv.getTranslationY() == 0) {
            mSmallDrawView.setImageBitmap(mDrawView.getCompositeBitmap());
            mDrawView.setDashImage(mSmallDashContainer);
        }
    }

    /**
     * Slides the preview out by 3/4 of the icon width beyond the base offset and back, ending at
     * 0, in 700 ms. Example: an 80 px icon gives a 60 px slide, and with a 40 px base the
     * keyframes are 40, 100, 40 and 0.
     */
    private void starShowDashContainerAni() {
        if(mIsDoingDashAni) {
            return;
        }
        mIsDashShown = true;
        mIsDoingDashAni = true;
        mSmallDashImgContainer.setVisibility(View.VISIBLE);
        int moveSmallConstraintLeft = getResources().getDimensionPixelSize(R.dimen.b16dp);
        if(mDashMoveX == 0) {
            mDashMoveX = mIconDashView.getWidth() * 3 / 4;
        }
        mSmallDashContainer.setTranslationX(moveSmallConstraintLeft);
        ObjectAnimator imgAni = ObjectAnimator.ofFloat(mSmallDashContainer, View.TRANSLATION_X,
                moveSmallConstraintLeft, mDashMoveX + moveSmallConstraintLeft, moveSmallConstraintLeft, 0f);
        imgAni.setDuration(700);
        imgAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                    return;
                }
                mIsDoingDashAni = false;
            }
        });

        imgAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                if(mIconDashView == null) {
                    return;
                }

                if(StringUtils.isEmpty(mIconDashView.getText())) {
                    return;
                }
                float f = (float) animation.getAnimatedValue();
                // Near the peak, at 90% of the slide, the label text is cleared and the close icon
                // shown. The empty-text check above makes this happen once per run. With a base of
                // 40 and a slide of 60 it fires from 94 on.
                if(f >= moveSmallConstraintLeft + mDashMoveX * 0.9f) {
                    mIconDashView.setText("");
                    mIconDashView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_close_red, 0, 0, 0);
                }
            }
        });
        imgAni.start();
    }

    /**
     * Reverse slide from 0 out to the peak and back to the base offset; at the end the container
     * is hidden and its translation reset. Near the peak the label and dash icon return, once per
     * run, because non-empty text returns early.
     */
    private void startHideDashContainerAni() {
        if(mIsDoingDashAni) {
            return;
        }
        mIsDoingDashAni = true;
        int moveSmallConstraintLeft = getResources().getDimensionPixelSize(R.dimen.b16dp);
        mSmallDashContainer.setTranslationX(moveSmallConstraintLeft);
        ObjectAnimator imgAni = ObjectAnimator.ofFloat(mSmallDashContainer, View.TRANSLATION_X,
                0, mDashMoveX + moveSmallConstraintLeft, moveSmallConstraintLeft);
        imgAni.setDuration(700);
        imgAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                if(mSmallDashImgContainer != null) {
                    mIsDoingDashAni = false;
                    mSmallDashImgContainer.setVisibility(View.GONE);
                    mSmallDashContainer.setTranslationX(0);
                }
            }
        });

        imgAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                if(mIconDashView == null) {
                    return;
                }

                if(!StringUtils.isEmpty(mIconDashView.getText())) {
                    return;
                }
                float f = (float) animation.getAnimatedValue();
                if(f > moveSmallConstraintLeft + mDashMoveX * 0.9f) {
                    mIconDashView.setText(R.string.tooltilpe);
                    mIconDashView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_dash, 0, 0, 0);
                }
            }
        });
        imgAni.start();
    }

    /**
     * Empty hooks: previousStep, startColoring and the color card collapse and expand taps call
     * these after their own work.
     */
    public void onPreviousStep(){

    }

    public void onStartColoring(){

    }

    public void onCollapseColoringCard() {

    }

    public void onExpandColoringCard() {

    }

    /**
     * Default close behavior. Subclasses may override it, and both bus events route here.
     */
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * No thread mode is given, so the bus delivers on the posting thread. The canvas is cleared
     * and the undo and redo buttons are refreshed.
     */
    @Subscribe
    public void onClearDrawViewEvent(ClearDrawViewEvent event) {
        if(mDrawView != null) {
            mDrawView.clear();
            checkUndoAndDoButton();
        }
    }

    /**
     * Runs from nextStep right after the segment is scheduled, so mStep still holds the value
     * before the delayed increment, and beginStep gets true only when leaving step 0. Eraser mode
     * is switched off so the new step starts with the pen, a pending auto advance is cancelled,
     * and the progress bar is updated.
     */
    public void onNextStep(){

        if(mDrawView.isEraserMode()){
            mDrawView.disableEraser();
            recoverIcon(mEraserView);
            scaleIcon(mPenView);
        }

        if(mDrawView != null) {
            mDrawView.beginStep(mStep == 0);
            mDrawView.saveStep();
        }
        removeAutoNextStep();
        setStepperProgress(mStep);
    }

    /**
     * Undo and redo refresh the button states and cancel a pending auto advance. The done button
     * is hidden when undo empties the canvas and shown again when redo restores content.
     */
    public void onUndo(){
        sendEvent(isInColoring() ? "act_drawing_color_undo" : "act_drawing_line_undo");
        mDrawView.undo();
        checkUndoAndDoButton();
        if(mDrawView.isEmpty()) {
            mDone.setVisibility(View.GONE);
        }
        removeAutoNextStep();
    }

    public void onRedo(){
        sendEvent(isInColoring() ? "act_drawing_color_restore" : "act_drawing_line_restore");
        mDrawView.redo();
        checkUndoAndDoButton();
        if(!mDrawView.isEmpty()) {
            mDone.setVisibility(View.VISIBLE);
        }
        removeAutoNextStep();
    }

    public void onFingerDown() {
        removeAutoNextStep();
    }

    /**
     * After a line stroke with auto advance on and the step fully drawn (percent 1.0), the shared
     * runnable is posted to run nextStep one second later. It is cancelled by the next finger
     * down, undo, redo, step change or destroy.
     */
    public void onFingerUp(){
        if(mDrawView == null) {
            return;
        }

        if(mDrawView.isColoring()) {
            return;
        }

        if(mIsAutNextStep && mDrawView != null && mNext != null && mDrawView.getPercentOfFinishInCurrentStep() >= 1.0F) {
            if(mNextStepRunnable == null){
                mNextStepRunnable = new AutoNextStepRunnable();
                HandlerUtils.getMainHandler().postDelayed(mNextStepRunnable, 1000);
            }else{
                HandlerUtils.getMainHandler().postDelayed(mNextStepRunnable, 1000);
            }
        }
        // pulse the next button once 85% of the current step is drawn
        if(mDrawView != null && mNext != null && mDrawView.getPercentOfFinishInCurrentStep() >= 0.85) {
            // The pulse scales the next button from 1 to 1.2 and back through 1.15, 1.1 and 1.05
            // in 600 ms and repeats without end. It is built once and only restarted later;
            // drawPercent stops it below 85%.
            if(mAnimatorSet == null) {
                mAnimatorSet = new AnimatorSet();

                ValueAnimator scaleX =ObjectAnimator.ofFloat(mNext, View.SCALE_X, 1.0f, 1.2f,1.15f,1.1f,1.05f,1.0f);
                ValueAnimator scaleY =ObjectAnimator.ofFloat(mNext, View.SCALE_Y, 1.0f, 1.2f,1.15f,1.1f,1.05f,1.0f);
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleX.setRepeatMode(ObjectAnimator.RESTART);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setRepeatMode(ObjectAnimator.RESTART);
                mAnimatorSet.play(scaleX).with(scaleY);
                mAnimatorSet.setDuration(600);
                mAnimatorSet.start();
            }else if(!mAnimatorSet.isRunning()){
                mAnimatorSet.start();
            }
        }
    }

    private void removeAutoNextStep(){
        if(mNextStepRunnable != null){
            HandlerUtils.getMainHandler().removeCallbacks(mNextStepRunnable);
        }
    }

    /**
     * Finish transition: the crack view fades from white to black over 500 ms while the save sound
     * plays. At the end, changed work is saved and scored via saveDrawingData(true), after
     * counting a new drawing in DisplayFlags; unchanged work goes straight to scoring with the
     * existing history files.
     */
    private void showCrack() {

        if (!MiscUtils.isFragmentActive(this)) {
            return;
        }

        if(mCrackView == null || mColorContainer == null) {
            return;
        }

        mCrackView.setVisibility(View.VISIBLE);
        mColorContainer.setVisibility(View.GONE);

        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                new ArgbEvaluator(), Color.WHITE, Color.BLACK);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                if(mCrackView != null) {
                    Integer animatedValue =
                            (Integer) animation.getAnimatedValue();
                    mCrackView.setBackgroundColor(animatedValue);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                if(mDrawView.hasChanges()) {
                    if(mIsNewDraw){
                        DisplayFlags displayFlags = DisplayFlags.instance;
                        displayFlags.setCount(displayFlags.getCount() + 1);
                    }
                    saveDrawingData(true);
                } else {
                    saveAndJump(getContext(), mHistoryBitmapPath, mHistoryColorPath);
                }
            }
        });

        valueAnimator.setDuration(500);
        valueAnimator.start();

        SoundManager.getInstance(getContext()).loadAndPlay(R.raw.drawingsave);
    }

    /**
     * Loads the color sample at no more than 1080x1080 and without the memory cache. A failed
     * priority load retries once with mFigure as a non-priority load; otherwise the bundled
     * background drawable is shown and the state becomes EXCEPTION. Success or final failure
     * starts the lesson if finishDrawViewInit is already waiting for it.
     */
    private void loadColorImage(String imgUrl, boolean isPriority) {
        Logger2.log(TAG, "loadColorImage colorUrl: " + imgUrl);
        CacheUtil.newImageRequestBuilder(getContext())
                .load(ImageUrlUtils.ensureNotEmpty(imgUrl))
                .asBitmap()
                .skipMemoryCache(true)
                .cacheMode(2)
                .override(1080, 1080)
                .listener(new ImageListener<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e) {
                        // The retry happens only for the first attempt, so a failing figure cannot
                        // loop. The state stays LOADING until the retry reports back.
                        if(isPriority && MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                            if(!TextUtils.isEmpty(mFigure)) {
                                loadColorImage(mFigure, false);
                                mColorUrl = mFigure;
                                return;
                            }
                        }

                        loadLocalColorImage();
                        // Same monitor as the synchronized finishDrawViewInit, so whichever of the
                        // two finishes last sees both conditions and calls realStart.
                        synchronized (BaseDrawingFragment.this) {
                        mLoadingImageStates = LOADING_IMAGE_STATE_EXCEPTION;
                        if(mIsInitColoring && mIsFinishInitDrawView) {
                            realStart();
                        }
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource) {
                        if(isPriority) sendEvent("scr_drawing_show_colorImage_succeed", true);
                        synchronized (BaseDrawingFragment.this) {
                        mLoadingImageStates = LOADING_IMAGE_STATE_SUCCESSED;
                        if(mIsInitColoring && mIsFinishInitDrawView) {
                            realStart();
                        }
                        }

                    }
                }).into(new BitmapImageViewTarget(mColorGuideIv) {
            @Override
            protected void setResource(Bitmap resource) {
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)
                        || mColorGuideIv== null || resource == null || resource.isRecycled()) {
                    return;
                }
                mColorGuideIv.setImageBitmap(resource);
                mColorImageBitmap = resource;
                setRecommendColor(mColorImageBitmap);
                Logger2.log(TAG, "ColorBitmap"
                        + " Width: " + resource.getWidth()
                        + ", Height: " + resource.getHeight()
                        + ", Size: " + (float) resource.getByteCount() / 1024 / 1024 + "MB");
            }
        });
    }


    /**
     * Loads the dash preview image. Success reveals the dash icon and lets the preview open;
     * failure leaves it closed. States change only while the fragment is active.
     */
    private void loadDashImage() {
        CacheUtil.newImageRequestBuilder(getContext())
                .load(ImageUrlUtils.ensureNotEmpty(mDashImageUrl))
                .cacheMode(2)
                .listener(new ImageListener<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        if(MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                            mIconDashView.setVisibility(View.VISIBLE);
                            sendEvent("scr_drawing_line_vista_succeed");
                            mLoadDashState = LOADING_IMAGE_STATE_SUCCESSED;
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        if(MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                            sendEvent("act_drawing_line_vista_faild");
                            mLoadDashState = LOADING_IMAGE_STATE_EXCEPTION;
                        }
                    }
                }).into(mSmallDashIv);
    }

    /**
     * Fallback picture for the color card when the color image cannot be loaded.
     */
    private void loadLocalColorImage() {
        CacheUtil.newImageRequestBuilder(getContext())
                .load(R.drawable.bg_drawing).into(mColorGuideIv);
    }

    /**
     * Colors every shape group of the first layer, each matched by a KeyPath of layer name, group
     * name and any child.
     */
    public void setLottieColor(int color) {
        if(mKeyPathList == null) {
            return;
        }
        for (int i = 0; i < mKeyPathList.size(); i++) {
            String keypath = mKeyPathList.get(i);
            LottieShapeUtils.setColor(mLottieAnimView, color, new KeyPath(mLayerName,keypath,"*"));
        }
    }

    /**
     * Groups before the given index become transparent and the rest take the overlay color.
     * Example with five groups and step 2: groups 0 and 1 are transparent, groups 2 to 4 are
     * overlay.
     */
    public void showStepLine(int step) {
        if(mKeyPathList == null) {
            return;
        }
        Logger2.log(TAG,"showStepLine: " + step);
        for (int i = 0; i < mKeyPathList.size(); i++) {
            String keypath = mKeyPathList.get(i);
            if(i < step) {
                LottieShapeUtils.setColor(mLottieAnimView, Color.TRANSPARENT, new KeyPath(mLayerName,keypath,"*"));
            } else {
                LottieShapeUtils.setColor(mLottieAnimView, ThemeColors.OVERLAY_COLOR, new KeyPath(mLayerName,keypath,"*"));
            }
        }
    }

    /**
     * Moves the indicator once along the path from start to end. The duration is the path length
     * in ms clamped to 1000..6000: a length of 400 gives 1000 ms, 2500 gives 2500 and 9000 gives
     * 6000. With infinity set, each end restarts on the current step's path after the no-argument
     * overload's 2 s delay; otherwise the indicator fades out.
     */
    protected void startDrawIndicateAnimator(Path path, long delay, boolean infinity) {
        hideDrawIndicateView();
        stopDrawIndicateAnimator();
        if(path == null) {
            return;
        }
        mPathMeasure.setPath(path,false);
        final float pathLength = mPathMeasure.getLength();
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                if(infinity){
                    startDrawIndicateAnimator();
                }else{
                    hideDrawIndicateView();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                showDrawIndicateView();
            }
        });
        mValueAnimator.addUpdateListener((animation)-> {
            if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                return;
            }
            float num = (float) animation.getAnimatedValue();
            float length = num * pathLength;
            mPathMeasure.getPosTan(length, mPathPos, null);
            setDrawIndicateViewPos(mPathPos);
        });
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.setDuration((long) MathUtils.clamp(pathLength, 1000, 6000));
        mValueAnimator.setStartDelay(delay);
        mValueAnimator.start();
    }

    /**
     * Maps a path point to view coordinates: divides by the first two values from
     * getImageScaleAndOffset, then adds the last two. Points with a zero x or y are ignored.
     */
    protected void setDrawIndicateViewPos(float[] pos) {
        if(mLottieAnimView != null && mZoomLayout != null) {
            float x = pos[0],
                    y = pos[1];
            if(x == 0 || y == 0){
                return;
            }
            float[] offset = LottieShapeUtils.getImageScaleAndOffset(mLottieAnimView, mZoomLayout.getMeasuredWidth(), mZoomLayout.getMeasuredHeight());
            x /= offset[0];
            y /= offset[1];
            x += offset[2];
            y += offset[3];
            mDrawIndicateView.setX(x);
            mDrawIndicateView.setY(y);
        }
    }

    /**
     * Restarts the looping indicator on the current step's path after a 2 s delay.
     */
    protected void startDrawIndicateAnimator() {
        startDrawIndicateAnimator(LottieShapeUtils.getPathAt(mContents, mStep), 2000, true);
    }

    public void setPen(String penName) {
        setPen(PenCatalog.INSTANCE.findByName(penName));
    }

    /**
     * Unknown pen names and null pens are ignored. After the type changes, the size read back from
     * the settings is set again, and the toolbar icon follows the pen.
     */
    public void setPen(Pen pen) {
        if(mDrawView != null && pen != null) {
            final BrushManager settings = mDrawView.getBrushSettings();
            settings.setType(getResources(), pen.getPenId());
            settings.setSize(settings.getSize());
            mPenView.setImageResource(pen.getIconRes());
        }
    }



//**********************************paint color and size***********************************
    /**
     * Change the pen color.
     *
     * @param color
     *            New pen color.
     */
    public void setPenColor(@ColorInt int color) {
        mDrawView.setBrushColor(color);
        mColorCircleView.setColor(color);
    }

    /**
     * Change the pen size.
     *
     * @param size
     *            New pen size, rounded to whole pixels.
     */
    public void setPenSize(float size) {
        mDrawView.setBrushSize(Math.round(size));
    }
//**********************************  UNDO/REDO  ***********************************
    /**
     * Change undo and redo buttons state depending on the view state
     * (for example:if there is no action to undo, the undo button is disabled).
     */
    private void checkUndoAndDoButton() {
        mUndoView.setEnabled(!mDrawView.isUndoEmpty());
        mRedoView.setEnabled(!mDrawView.isRedoEmpty());
    }

    /**
     * Scale a icon.
     *
     * @param view
     *           the icon view
     */
    private void scaleIcon(View view) {
        // The selected tool is enlarged 1.25 times and raised by 10 dp; recoverIcon restores
        // scale, lift and selection.
        if(view == null) {
            return;
        }
        view.setSelected(true);
        view.setScaleX(1.25f);
        view.setScaleY(1.25f);
        view.setTranslationY(-DimenUtils.dpToPx(getContext(), 10));
    }

    /**
     * Recover a scale icon.
     *
     * @param view
     *           the icon view
     */
    private void recoverIcon(View view) {

        if(view == null) {
            return;
        }
        view.setSelected(false);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationY(0);
    }

    /**
     * Step tests compare mStep with mSteps.length. With length 4: isStillInDrawLine holds for 0 to
     * 2, isLastStep for 3, isRealLastStep for 4 and isInColoring from 5 on. Without steps all are
     * false except isStillInDrawLine, which is true.
     */
    public boolean isInColoring(){
        if(mSteps == null){
            return false;
        }
        return mStep > mSteps.length;
    }

    public boolean isRealLastStep() {
        if(mSteps == null) {
            return false;
        }
        return mStep == mSteps.length;
    }

    public boolean isStillInDrawLine() {
        if(mSteps == null) {
            return true;
        }
        return mStep < mSteps.length - 1;
    }

    public boolean isLastStep() {
        if(mSteps == null) {
            return false;
        }
        return mStep == mSteps.length - 1;
    }

    /**
     * The guide lesson is recognized by its fixed id, the same id sendEvent uses for subclasses
     * other than the screen fragment.
     */
    public boolean isGuide() {
        return "guide_cat".equals(mId);
    }

    /**
     * Path for a bundled lesson: the composition comes from an asset and reaches
     * handlerComposition later, and no dash preview exists. A zero resId means no color image;
     * otherwise the state is marked loaded before the bitmap arrives, so a coloring start does not
     * wait for it. The lesson starts here only if the draw view was already ready.
     */
    public void showDrawingViewForName(String name, int resId) {
        Context context = getContext();
        if(context == null) {
            return;
        }
        try {
            // fromAssetFileName loads asynchronously and calls handlerComposition when done;
            // exceptions thrown while starting the load are only printed.
            LottieComposition.Factory.fromAssetFileName(context, name, this::handlerComposition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLoadDashState = LOADING_IMAGE_STATE_EMPTY;
        if(resId == 0) {
            mLoadingImageStates = LOADING_IMAGE_STATE_EMPTY;
        } else {
            mLoadingImageStates = LOADING_IMAGE_STATE_SUCCESSED;
            CacheUtil.newImageRequestBuilder(getContext())
                    .load(resId)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .into(new BitmapImageViewTarget(mColorGuideIv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)
                                    || mColorGuideIv== null || resource == null || resource.isRecycled()) {
                                return;
                            }
                            mColorGuideIv.setImageBitmap(resource);
                            mColorImageBitmap = resource;
                            setRecommendColor(mColorImageBitmap);
                        }
                    });
        }

        if(mIsInitColoring && mIsFinishInitDrawView) {
            realStart();
        }
    }

    /**
     * Path for a downloaded lesson: the composition JSON is parsed synchronously, and a malformed
     * one closes the screen. An empty colorUrl uses the figure image without a fallback; otherwise
     * the color image loads with priority and falls back to the figure. Without a dash URL the
     * dash state is EMPTY and its preview never opens.
     */
    public void showDrawingView(String composition, String colorUrl) {
        try {
            handlerComposition(LottieComposition.Factory.fromJsonSync(getResources(), new JSONObject(composition)));
        } catch (JSONException e) {
            e.printStackTrace();
            finishActivity();
        }
        if(StringUtils.isEmpty(colorUrl)) {
            mColorUrl = mFigure;
            sendEvent("scr_drawing_show_colorImage_empty", true);
            loadColorImage(mFigure, false);
        } else {
            mColorUrl = colorUrl;
            mLoadingImageStates = LOADING_IMAGE_STATE_LOADING;
            loadColorImage(colorUrl, true);
        }
        if(!StringUtils.isEmpty(mDashImageUrl)) {
            loadDashImage();
        } else {
            sendEvent("act_drawing_line_vista_empty");
            mLoadDashState = LOADING_IMAGE_STATE_EMPTY;
        }
    }

    /**
     * Applies the composition and builds the step data from its first layer, then decodes saved
     * history on a new thread so bitmap decoding stays off the main thread. That thread ends in
     * finishDrawViewInit, which returns to the UI thread through realStart.
     */
    private void handlerComposition(LottieComposition composition){
        if (composition == null)
            throw new IllegalArgumentException("composition cannot be null!");

        if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
            return;
        }

        if(mLottieAnimView == null) {
            return;
        }

        mLottieAnimView.setComposition(composition);
        initLottieData();
        new Thread(() -> {
            if(MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                initHistoryPaths();
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        // Clears every pending callback on the shared main handler, including delay() tasks and
        // the auto advance, then releases sound, the bus registration, animations, the scoring
        // subscription, the dialog and the ads.
        HandlerUtils.getMainHandler().removeCallbacksAndMessages(null);
        SoundManager.getInstance(getContext()).release();
        EventProvider.getInstance().unregister(this);
        cancelLottieAnimation(mLottieAnimView);
        cancelLottieAnimation(mGuideLottieAnimView);
        stopDrawIndicateAnimator();

        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if(mDrawView != null) {
            mDrawView.setDrawLinePercentListener(null);
        }

        if(mAnimatorSet != null) {
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        removeAutoNextStep();
        clearBannerAd();

        if(mAdContainer!=null){
            mAdContainer.removeAllViews();
        }

        super.onDestroy();
    }

    /**
     * Runs on the worker thread. A missing saved record, a new drawing or empty path, a missing
     * file or an undecodable bitmap each end with a line-mode start. Otherwise mStep resumes from
     * mInitStep. Past the line steps, the line bitmap becomes the foreground and the draw view
     * resumes in coloring, with the color history when it decodes; during line steps the bitmap is
     * loaded as history.
     */
    private void initHistoryPaths() {
        mSavedDrawScreenWork = OnScreenWorkManager.getInstance().findByImageId(mId);
        if (mSavedDrawScreenWork == null) {
            mIsInitColoring = false;
            finishDrawViewInit(false);
            return;
        }
        // Only an edit with a recorded history path goes on to restore; a new drawing ignores
        // saved history.
        if(mIsNewDraw || StringUtils.isEmpty(mHistoryBitmapPath)) {
            finishDrawViewInit(false);
            return;
        }
        if(!MiscUtils.isFileExisting(mHistoryBitmapPath)) {
            finishDrawViewInit(false);
            return;
        }
        Bitmap historyBitmap = BitmapFactory.decodeFile(mHistoryBitmapPath);
        if (historyBitmap == null || historyBitmap.isRecycled()) {
            finishDrawViewInit(false);
            return;
        }
        Bitmap colorHistoryBitmap = null;
        if (!TextEmptyCheck.isBlank(mHistoryColorPath)) {
            colorHistoryBitmap = BitmapFactory.decodeFile(mHistoryColorPath);
        }
        // mStep is set only here, so every early return above leaves it untouched.
        mStep = mInitStep;
        if(mDrawView != null) {
            // past the line steps the work is restored in coloring mode
            if (mStep > mSteps.length
                    && colorHistoryBitmap != null
                    && !colorHistoryBitmap.isRecycled()) {
                mDrawView.setHistoryBitmap(colorHistoryBitmap);
                if(mDrawView != null) {
                    mDrawView.setFGBitmap(historyBitmap);
                    finishDrawViewInit(true);
                }
            } else if(mStep > mSteps.length){
                if (mDrawView != null) {
                    mDrawView.setFGBitmap(historyBitmap);
                    finishDrawViewInit(true);
                }
            } else {
                if (mDrawView != null) {
                    mDrawView.setHistoryBitmap(historyBitmap);
                    finishDrawViewInit(false);
                }
            }
        }
    }

    /**
     * Only a shape layer as the first layer yields steps. Its contents are reversed, the guide
     * drops its final item, and the group names become key paths. mContents and mKeyPathList share
     * indexes, which showStepLine and the animation listener use as step numbers, and all groups
     * start in the overlay color.
     */
    private void initLottieData() {
        final List<BaseLayer> layers = LottieShapeUtils.getLayers(mLottieAnimView);
        if (layers != null && layers.size() > 0) {
            BaseLayer layer = layers.get(0);
            mLayerName = layer.getName();
            if (layer instanceof ShapeLayer) {
                mLayerName = layer.getName();
                List<Content> list2 = LottieShapeUtils.getContents((ShapeLayer) layer);
                Collections.reverse(list2);
                mContents = new ArrayList<>();
                mContents.addAll(list2);
                if(isGuide()) {
                    mContents.remove(mContents.size() - 1);
                }
                mKeyPathList = new ArrayList<>();
                for (Content i : mContents) {
                    mKeyPathList.add(i.getName());
                }
                setLottieColor(ThemeColors.OVERLAY_COLOR);
            }
        }
    }

    /**
     * May be called from the history thread or from image callbacks, so it posts to the UI thread.
     * It rewinds the frame view and starts the lesson with the intro allowed.
     */
    private void realStart() {
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                        return;
                    }
                    mFrameView.setFrame(0);
                    startDraw(true);
                }
            });
        }
    }

    /**
     * Synchronized with the image load callbacks. A coloring resume starts only once the color
     * image has stopped loading; otherwise the load callback starts it later. A line-mode start
     * never waits.
     */
    private synchronized void finishDrawViewInit(boolean flag) {
        mIsInitColoring = flag;
        mIsFinishInitDrawView = true;
        if(flag) {
            // coloring needs the color image; wait until it has loaded or failed
            if (mLoadingImageStates != LOADING_IMAGE_STATE_LOADING) {
                realStart();
            }
        } else {
            realStart();
        }
    }

    /**
     * Opens the result screen with the score and stores the work record, with a blank color path
     * when the color file is missing. It then posts the saved event with the score and closes this
     * screen.
     */
    private void jumpResultActivity(Context context, String imageUriPath, String colorUriPath, int autoScore) {
        FullScreenActivity.openDrawOnScreenResultActivity(
                context, imageUriPath,
                colorUriPath, mId,
                mFrom, autoScore, mName,
                mColorUrl);
        OnScreenWorkManager.getInstance().saveWork(imageUriPath,
                MiscUtils.isFileExisting(colorUriPath) ? colorUriPath : " ",
                String.valueOf(autoScore),
                mId, mName, "", mStep, mIsNewDraw);
        AnalyticsTracker.logEvent("screen_Finish_show");
        org.greenrobot.eventbus.EventBus.getDefault().post(new DrawBitmapSavedEvent(mId, imageUriPath, colorUriPath, mStep, autoScore));
        finishActivity();
    }

    /**
     * Draws the bitmap into a new bitmap of the same size and config, so the color matcher gets
     * its own bitmap rather than the one shown in the card.
     */
    private Bitmap createNewBitmap(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap newbmp = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(newbmp);
        Rect srcBounds = new Rect(0, 0, width, height);
        RectF dstBounds = new RectF(0, 0, width, height);
        canvas.concat((Matrix) null);
        canvas.drawBitmap(bitmap, srcBounds, dstBounds, new Paint());
        canvas.setBitmap(null);
        return newbmp;
    }

    /**
     * Score-only variant: it shows the progress dialog but writes no files, and is used when the
     * existing history files are kept.
     */
    private void saveAndJump(
            Context context,
            String imageUriPath,
            String colorUriPath){
        saveAndJump(context,imageUriPath,colorUriPath,null,null,null,null,null,
                true,false);
    }

    /**
     * With showProgressDialog set (finish flow), the screen is hidden behind a saving dialog,
     * files are written on an io thread and the result is scored on the main thread. With it unset
     * (quit flow), the files are written and recorded in saveBitmap and nothing more is emitted. A
     * null context only closes the screen.
     */
    private void saveAndJump(
            Context context,
            String imageUriPath,
            String colorUriPath,
            Bitmap finalBitmap,
            Bitmap finishColorBitmap,
            String imageDir,
            String imageName,
            String colorName,
            boolean showProgressDialog,
            boolean isSave){
        if(context == null) {
            finishActivity();
            return;
        }
        if(showProgressDialog) {
            mProgressDialog = new SwipeHintDialog(context);
            mProgressDialog.setMessageRes(R.string.saving);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mShowRatingDialogTime = System.currentTimeMillis();
            mParentView.setVisibility(View.GONE);
            AnalyticsTracker.logEvent("screen_Process_show");
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // The quit flow finishes the activity right after scheduling this, so only the
                // finishing flow needs the screen to still be active.
                if(showProgressDialog && !MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }

                if(isSave){
                    saveBitmap(finalBitmap,imageDir,imageName,
                            finishColorBitmap,colorName,showProgressDialog);
                }
                // Only the finish flow emits a value, which leads to rateUserWork; the quit flow
                // just completes.
                if(showProgressDialog) {
                    e.onNext(1);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        // Back on the main thread; the screen may have been destroyed while
                        // saving.
                        if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                            return;
                        }
                        rateUserWork(getContext(), imageUriPath, colorUriPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure while saving closes the screen without a result.
                        Logger2.log(TAG, "saveAndJump error: " + e);
                        if(MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                            finishActivity();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Writes the line PNG and, when present, the color PNG. Outside the finish flow the record is
     * saved here with score -1 and an event carrying -2; the finish flow records its work with the
     * real score in jumpResultActivity.
     */
    private void saveBitmap(
            Bitmap finalBitmap,
            String imageDir,
            String imageName,
            Bitmap finishColorBitmap,
            String colorName,
            boolean showProgressDialog){
        final File finish = BitmapUtils.saveAsPng(finalBitmap, imageDir, imageName);
        File finishColor = null;
        if(finishColorBitmap != null && !finishColorBitmap.isRecycled())
        {
            finishColor = BitmapUtils.saveAsPng(finishColorBitmap, imageDir, colorName);
        }

        if (finish != null && finish.exists() && !showProgressDialog) {
            OnScreenWorkManager.getInstance().saveWork(finish.getPath(),
                    finishColor == null ? " " : finishColor.getPath(),
                    String.valueOf(-1), mId, mName, "", mStep, mIsNewDraw);
            org.greenrobot.eventbus.EventBus.getDefault().post(new DrawBitmapSavedEvent(mId, finish.getPath(), finishColor==null ? "": finishColor.getPath(), mStep, -2));
        }
    }

    /**
     * Scores the saved work against the color sample and switches the dialog message to checking.
     * Without a usable sample, or on a matcher error, the score is -1. The subscription is kept so
     * onDestroy can dispose it.
     */
    private void rateUserWork(Context activity, String imageUriPath, String colorUriPath) {
        if (activity == null || mProgressDialog == null) {
            finishActivity();
            return;
        }
        if (mColorImageBitmap == null || mColorImageBitmap.isRecycled()) {
            jumpResultActivity(activity, imageUriPath, colorUriPath, -1);
            return;
        }

        mProgressDialog.setMessageRes(R.string.checking);
        mDisposable = ColorMatchHelper.instance
                .matchColors(activity,
                        imageUriPath,
                        colorUriPath,
                        createNewBitmap(mColorImageBitmap),
                        getLottieRect())
                .subscribe(auto -> jumpResultActivity(activity, imageUriPath, colorUriPath, auto),
                        error -> jumpResultActivity(activity, imageUriPath, colorUriPath, -1));
    }

    /**
     * Bounds of the picture inside the zoom layout, passed to the matcher; null once the views are
     * gone.
     */
    private RectF getLottieRect() {
        if(mZoomLayout != null && mLottieAnimView != null) {
            return LottieShapeUtils.computeImageBounds(
                    mLottieAnimView,
                    mZoomLayout.getWidth(),
                    mZoomLayout.getHeight());
        }
        return null;
    }

    /**
     * Both ad kinds fill mAdContainer, and each is destroyed by its own placement name.
     */
    protected void showNativeAd(){
        AdsManager.showNativeAd("drawingBannerAd_native",mAdContainer,"Banner",AdEventLogger.currentSessionId());
    }

    protected void showBannerAd(){
        AdsManager.showBanner("drawingBannerAd",mAdContainer,"Banner");
    }

    protected void clearBannerAd(){
        AdsManager.destroyAd("drawingBannerAd");
    }

    protected void clearNativeAd(){
        AdsManager.destroyAd("drawingBannerAd_native");
    }

    /**
     * Handles toolbar and card clicks. Once the finish flow has started every click is ignored,
     * and each click first hides the start-coloring button when in coloring mode.
     */
    @OnClick
    public void onViewClicked(View view) {
        if(mIsJumpResult){
            return;
        }
        checkColorViewState();
        switch (view.getId()) {
            case R.id.undoView:
                AnalyticsTracker.logEvent("screen_undo_clk");
                onUndo();
                break;
            case R.id.line:
                AnalyticsTracker.logEvent("screen_func_line_width_clk");
                showUpdateLinePopup(view);
                break;
            case R.id.redoView:
                AnalyticsTracker.logEvent("screen_redo_clk");
                onRedo();
                break;
            case R.id.colorView:
                // Entering coloring collapses the card, clears and hides the small dash preview,
                // and switches the draw view to coloring mode.
                sendEvent("scr_drawing_linToCor_start");
                startColorGuideIvAni(true);
                mColorCardView.setStartColoring(true);
                mColorClickView.setVisibility(View.GONE);

                mSmallDrawView.setImageBitmap(null);
                mSmallDashContainer.setVisibility(View.GONE);

                startColoring(true);
                break;

            case R.id.closeCardView:
            case R.id.bgColorIv:
                // Scale 1 means the card is expanded; only then does a tap on the close button or
                // the dimmed background collapse it.
                if(mColorCardView.getScaleX() == 1) {
                    AnalyticsTracker.logEvent("bgColorImg_corImgCard_collapse_clk");
                    startColorGuideIvAni(false);
                }
                break;
            case R.id.colorCardView:
                // Taps on the card during its animation are dropped; otherwise each tap toggles
                // between collapsed and expanded.
                if(mIsColorImageAniDoing) {
                    return;
                }
                if(mColorCardView.getScaleX() == 1) {
                    AnalyticsTracker.logEvent("screen_corImgCard_collapse_clk");
                    startColorGuideIvAni(false);
                    onCollapseColoringCard();
                } else {
                    AnalyticsTracker.logEvent("screen_corImgCard_expand_clk");
                    startRecoverColorGuideIvAni();
                    onExpandColoringCard();
                }
                break;
            case R.id.colorCircleView:
                AnalyticsTracker.logEvent("screen_func_color_clk");
                showUpdateColorPopup(view);
                break;
            case R.id.done:
                AbTestManager.getInstance().dyeingTag("aaa");
                AnalyticsTracker.logEvent("screen_save_clk");
                // Changed work asks for confirmation first; unchanged work goes straight to the
                // finish transition.
                if(mDrawView.hasChanges()) {
                    AnalyticsTracker.logEvent("screen_savedialog_show");
                    showSaveWorkDialog();
                } else {
                    mIsJumpResult = true;
                    showCrack();
                }
                break;

            case R.id.next:
                AnalyticsTracker.logEvent("Screen_next_step_clk");
                nextStep();
                break;
            case R.id.previous:
                previousStep();
                break;
            case R.id.eraserView:
                // Toggling the eraser moves the enlarged state between the eraser and pen icons.
                mDrawView.toggleEraser();
                view.setSelected(mDrawView.isEraserMode());
                if(mDrawView.isEraserMode()) {
                    AnalyticsTracker.logEventWithValue("screen_eraser_clk", "eraser_select");
                    scaleIcon(view);
                    recoverIcon(mPenView);
                    sendEvent(isInColoring() ? "act_drawing_color_set_eraser" : "act_drawing_line_set_eraser");
                } else {
                    AnalyticsTracker.logEventWithValue("screen_eraser_clk", "eraser_unselect");
                    scaleIcon(mPenView);
                    recoverIcon(view);
                }
                break;
            case R.id.penView:
                AnalyticsTracker.logEvent("screen_func_pencil_clk");
                // Choosing a pen leaves eraser mode by restoring the last brush type before the
                // picker opens.
                if(mDrawView.isEraserMode()) {
                    mDrawView.setBrush(mDrawView.getBrushSettings().getLastType());
                    recoverIcon(mEraserView);

                }
                showPenPopup(view);

                break;
            case R.id.close:
                AnalyticsTracker.logEvent("screen_close_clk");
                // Unsaved changes open the exit dialog, which may save partial work; otherwise the
                // screen closes.
                if (mDrawView != null && mDrawView.hasChanges()) {
                    showExitDialog();
                    AnalyticsTracker.logEvent("screen_closedialog_show");
                } else {
                    finishActivity();
                }
                break;
            case R.id.arrow:
                toggleBottomToolbar();
                break;
            default:
                break;
        }
    }

    public void toggleBottomToolbar() {
        if(mShowBottomToolbar) {
            hideBottomToolbar();
        } else {
            showBottomToolbar();
        }
    }

    /**
     * Slides the bottom toolbar up by its height plus a fixed dimension and turns the arrow 180
     * degrees; hideBottomToolbar undoes both. The flag prevents either from repeating.
     */
    public void showBottomToolbar() {
        if(mShowBottomToolbar || mArrow == null || mBottomToolbar == null) {
            return;
        }
        mShowBottomToolbar = true;
        mArrow.animate().rotation(180).setDuration(300).start();
        mBottomToolbar.animate().translationY(-(mBottomToolbar.getMeasuredHeight() + mContext.getResources().getDimensionPixelSize(R.dimen.b47dp))).setDuration(300).start();
    }

    public void hideBottomToolbar() {
        if(!mShowBottomToolbar || mArrow == null || mBottomToolbar == null) {
            return;
        }
        mShowBottomToolbar = false;
        mArrow.animate().rotation(0).setDuration(300).start();
        mBottomToolbar.animate().translationY(0).setDuration(300).start();
    }



    /**
     * Visible means alpha exactly 1, so a view mid-fade counts as hidden.
     */
    protected boolean isShow(View view){
        return view.getAlpha() == 1f;
    }

    protected void showDrawIndicateView() {
        if(mDrawIndicateView != null) {
            mDrawIndicateView.animate().alpha(1).setDuration(300).start();
        }
    }

    protected void hideDrawIndicateView() {
        if(mDrawIndicateView != null) {
            mDrawIndicateView.animate().alpha(0).setDuration(300).start();
        }
    }

    /**
     * Listeners are removed before cancel, so the end callback cannot restart or hide the
     * indicator.
     */
    protected void stopDrawIndicateAnimator() {
        if(mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    /**
     * Default auto zoom: 300 ms, completion hook on, padding ratio 10.
     */
    protected void autoZoom(Path path) {
        autoZoom(path, 300, true, 10f);
    }

    /**
     * Zooms to the exact bounds of the path, since computeBounds is called with exact set.
     */
    protected void autoZoom(Path path, long duration, boolean notifyComplete, float paddingRatio){
        if(path == null){
            return;
        }
        RectF rectF = new RectF();
        path.computeBounds(rectF,true);

        autoZoom(rectF, duration, notifyComplete, paddingRatio);
    }

    /**
     * Skipped before a composition is set. A subclass returning true from onAutoZoomStart, which
     * returns false by default, takes over, and no zoom is applied here.
     */
    protected void autoZoom(RectF rectF, long duration, boolean notifyComplete, float paddingRatio) {
        if (mLottieAnimView.getComposition() == null) {
            return;
        }
        if(onAutoZoomStart(rectF, duration, notifyComplete, paddingRatio)) {
            return;
        }
        autoZoomNow(rectF, duration, notifyComplete, paddingRatio);
    }

    public boolean onAutoZoomStart(RectF rectF, long duration, boolean notifyComplete, float paddingRatio) {
        return false;
    }

    /**
     * Zooms and pans so that the given area of the drawing fills the view.
     */
    protected void autoZoomNow(RectF rectF, long duration, boolean notifyComplete, float paddingRatio) {
        if(mLottieAnimView == null || mZoomLayout == null || rectF == null) {
            return;
        }
        // The fit transform gives zoom and pan for the target rectangle; ZoomLayout.moveTo takes
        // the zoom, then x and y.
        float[] zoomPan = LottieShapeUtils.computeFitTransform(
                mLottieAnimView,
                mZoomLayout.getMeasuredWidth(),
                mZoomLayout.getMeasuredHeight(), rectF, paddingRatio);

        mRectLayout.setRectF(rectF);
        mZoomLayout.setAnimationDuration(duration);
        mZoomLayout.moveTo(
                zoomPan[0],
                zoomPan[1],
                zoomPan[2], true);
        // The end hook fires after the animation duration via delay(), which also drops any other
        // pending main-handler callbacks.
        delay(()->{
            if(notifyComplete) {
                onAutoZoomEnd();
            }
        }, duration);
    }

    public void onAutoZoomEnd(){

    }

    /**
     * Disabling also disarms drag and zoom reporting, so view changes while input is off are not
     * reported.
     */
    public void setEnable(boolean enabled) {
        if(mZoomLayout != null) {
            mZoomLayout.setZoomEnabled(enabled);
            mZoomLayout.setScrollEnabled(enabled);
        }
        if(mDrawView != null) {
            mDrawView.setCanDraw(enabled);
        }
        if(mColorCardView != null) {
            mColorCardView.setClickable(enabled);
        }

        if(!enabled){
            mIsReportDragZoomAnalyze = false;
        }
    }

    /**
     * Disables input, animates back to zoom 1 in 200 ms, then runs the step work. Input stays off
     * until a later setEnable(true).
     */
    protected void resetZoom(Runnable runnable){
        setEnable(false);
        mZoomLayout.setAnimationDuration(200);
        mZoomLayout.zoomTo(1f, true);
        delay(runnable,200);
    }

    /**
     * Showing scales and fades the view in, and it becomes clickable only once fully visible.
     * Hiding makes it unclickable at once and shrinks it away. A view mid-fade can be shown but
     * not hidden.
     */
    protected void animShowOrHideView(View view, boolean show){
        if(show && !isShow(view)){
            view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if(view.getAlpha() == 1f){
                                view.setClickable(true);
                            }
                        }
                    }).start();
        }else if(!show && isShow(view)){
            view.setClickable(false);
            view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300).start();
        }
    }

    /**
     * Enters coloring: the draw view switches mode, mStep jumps to length+1 so isInColoring holds,
     * the brush is reset to a fixed color and size 30, and the next button is hidden. A second
     * call while coloring only hides the start button.
     */
    private void startColoring(boolean animation){
        mColorView.setVisibility(View.GONE);
        if(mDrawView.isColoring()) return;

        mDrawView.startColoringMode(animation);
        mStep = mSteps.length + 1;
        setPenColor(Color.parseColor("#8A181A"));
        setPenSize(30f);
        animShowOrHideView(mNext, false);
        checkUndoAndDoButton();
        onStartColoring();
    }

    /**
     * Starts after init. At step 0 the finished picture is shown first; a resumed line lesson goes
     * straight to nextStep. A coloring resume restores the color card, the suggestions and input,
     * and sets the progress.
     */
    private void startDraw(boolean playAnim) {
        scaleIcon(mPenView);
        if(mStep == 0 && playAnim){
            playFirstStep();
        }else if(!mIsInitColoring){
            mDone.setVisibility(View.VISIBLE);
            nextStep();
        }

        if(mIsInitColoring) {
            sendEvent("scr_drawing_linToCor_show");
            mDone.setVisibility(View.VISIBLE);
            animShowOrHideView(mNext, false);
            mColorCardTitle.setVisibility(View.VISIBLE);

            mColorCardView.setVisibility(View.VISIBLE);
            // The card is made square to the image width once the image has been laid out; a width
            // of 0 means it has not been measured yet and is skipped.
            if(mColorGuideIv.getWidth() != 0) {
                mColorGuideIv.getLayoutParams().height = mColorGuideIv.getWidth();
                mColorCardView.getLayoutParams().height = mColorGuideIv.getWidth();
            }

            mColorContainer.setElevation(DimenUtils.dpToPx(getContext(), 16));
            mColorClickView.setVisibility(View.VISIBLE);
            mBgColorIv.setVisibility(View.VISIBLE);

            mColorView.setVisibility(View.VISIBLE);
            mRecommendColorList.setVisibility(View.VISIBLE);
            setEnable(true);
            setStepperProgress(mStep);
        }
    }

    /**
     * Progress as a percentage of the step count. Example: step 2 of 4 gives round(0.5 * 100) =
     * 50, and step 0 gives 0.
     */
    private void setStepperProgress(float step) {
        if(mStepperProgressBar == null) {
            return;
        }

        if(mSteps == null) {
            return;
        }

        int stepCount = mSteps.length;
        int progress = Math.round((step / (float) stepCount) * 100);
        mStepperProgressBar.setProgress(progress, true);
    }

    /**
     * Shows the finished picture for 2 s, or a fixed point of the guide animation, then rewinds to
     * frame 0 and starts the first segment.
     */
    private void playFirstStep(){
        if(isGuide()) {
            mLottieAnimView.setProgress(0.7861915f);
        } else {
            mLottieAnimView.setProgress(1.0f);
        }
        delay(()-> {
            if(!MiscUtils.isFragmentActive(this)){
                return;
            }

            if(mLottieAnimView == null) {
                return;
            }
            mLottieAnimView.setProgress(0f);
            nextStep();
        },2000);
    }

    /**
     * Clears every pending callback on the main handler before posting, so only the latest delayed
     * task survives; an earlier delay or a pending auto advance is dropped.
     */
    protected void delay(Runnable runnable, long delay){
        HandlerUtils.getMainHandler().removeCallbacksAndMessages(null);
        HandlerUtils.postDelayed(runnable,delay);
    }

    /**
     * Replays the segment before the current one and steps back. Example with mSteps length 4 and
     * mStep 3: frames mSteps[1] to mSteps[2] play, mStep becomes 2 and showStepLine(1) runs. At
     * mStep 1 or 0 the first segment replays and mStep is set to 1.
     */
    private void previousStep(){
        if(mSteps.length <= 0){
            return;
        }

        mColorView.setVisibility(View.GONE);
        animShowOrHideView(mNext, false);

        resetZoom(()->{
            // Coming back from the last line step makes the next button usable again.
            if(isLastStep()) {
                mNext.setEnabled(true);
            }

            int start, end;
            if(mStep < 2){
                start = mSteps[0];
                end = mSteps[1];
            }else{
                start = mSteps[mStep - 2];
                end = mSteps[mStep - 1];
            }
            mLottieAnimView.setMinAndMaxFrame(start, end);
            mLottieAnimView.playAnimation();

            if(mStep > 1){
                mStep-=1;
                showStepLine(mStep - 1);
            }else{
                mStep = 1;
                showStepLine(0);
            }
        });

        onPreviousStep();
    }

    /**
     * Advances one stage. For a line segment, the step's lines are set and input disabled; after
     * the zoom reset the draw view gets the animation matrix, frames mSteps[mStep] to
     * mSteps[mStep+1] play and mStep increments. At the last line step the checkpoint is reported,
     * next is shown, input is enabled and mStep reaches length. Beyond that the color card and
     * suggestions appear. mStep changes inside the delayed runnable, after onNextStep.
     */
    private void nextStep(){
        if(mSteps.length <= 0){
            return;
        }
        if(isStillInDrawLine()){
            showStepLine(mStep);
            animShowOrHideView(mNext, false);
            resetZoom(()-> {

                mDrawView.setLottieMatrix(mLottieAnimView.getImageMatrix());
                int start = mSteps[mStep];
                int end = mSteps[mStep + 1];
                mLottieAnimView.setMinAndMaxFrame(start, end);
                mLottieAnimView.playAnimation();
                mStep++;
            });
        }else if(isLastStep()){
            // The last-step flag suppresses the generic step value in favor of the explicit
            // checkPoint pair.
            sendEvent("scr_drawing_line_guideline_show", "step", "checkPoint", true);
            resetZoom(()-> {
                animShowOrHideView(mNext, true);
                showStepLine(mStep);
                setEnable(true);
                mStep++;
            });
        }else{
            setEnable(true);
            animShowOrHideView(mNext, true);
            sendEvent("scr_drawing_linToCor_show");
            mColorCardView.setVisibility(View.VISIBLE);
            mColorCardTitle.setVisibility(View.VISIBLE);
            if(mColorGuideIv.getWidth() != 0) {
                mColorGuideIv.getLayoutParams().height = mColorGuideIv.getWidth();
                mColorCardView.getLayoutParams().height = mColorGuideIv.getWidth();
            }
            mColorClickView.setVisibility(View.VISIBLE);
            mColorContainer.setElevation(DimenUtils.dpToPx(getContext(), 16));
            mBgColorIv.setVisibility(View.VISIBLE);
            mColorView.setVisibility(View.VISIBLE);
            mRecommendColorList.setVisibility(View.VISIBLE);
        }
        onNextStep();
    }

    public void showGuideLottieView() {
        showGuideLottieView(null);
    }

    public void hideGuideLottieView() {
        if(mGuideLottieAnimView != null) {
            mGuideLottieAnimView.animate().alpha(0f).setDuration(300).start();
        }
    }

    /**
     * A null listener clears any listener set earlier, since the view's property animator keeps
     * its listener between animations.
     */
    public void showGuideLottieView(Animator.AnimatorListener animatorListener) {
        if(mGuideLottieAnimView != null) {
            mGuideLottieAnimView.animate().alpha(1f).setDuration(300).setListener(animatorListener).start();
        }
    }

    /**
     * Collapses the color card: scale to 0.2, a 45 degree turn, a slide and a fade of the dim
     * background over 300 ms. Offsets are computed once: card x 40 and width 600 give moveX = -40
     * - 300 = -340 and moveY = -300 + 120 = -180. After the first collapse that starts coloring,
     * outside the guide, a one-time guide dialog appears.
     */
    private void startColorGuideIvAni(boolean isStart) {
        if(mIsColorImageAniDoing) {
            return;
        }

        mIsColorImageAniDoing = true;

        if(!isStart) {
            sendEvent("dlg_drawing_color_sampleClose");
        }

        if(mColorAniMoveX == 0) {
            mColorAniMoveX = -mColorCardView.getX() - mColorCardView.getWidth() / 2;
        }
        if(mColorAniMoveY == 0) {
            mColorAniMoveY = -mColorCardView.getWidth() / 2 + 120;
        }
        mCloseCardView.setVisibility(View.GONE);
        mColorCardView.setIsAnimationRunning(true);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mColorCardView, View.SCALE_X, 1f, 0.2f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mColorCardView, View.SCALE_Y, 1f, 0.2f);

        ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(mColorCardView, View.TRANSLATION_X,
                0f, mColorAniMoveX);
        ObjectAnimator animatorTransY = ObjectAnimator.ofFloat(mColorCardView, View.TRANSLATION_Y,
                0f, mColorAniMoveY);

        ObjectAnimator rotation = ObjectAnimator.ofFloat(mColorCardView, View.ROTATION, 0f, 45f);

        ObjectAnimator translationZ = ObjectAnimator.ofFloat(mBgColorIv, View.ALPHA, 1.0f, 0.0f);
        animatorSet.play(animatorX).with(animatorY).with(animatorTransX).with(animatorTransY)
                                         .with(rotation)
                                         .with(translationZ);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                mIsColorImageAniDoing = false;
                mColorCardView.setIsAnimationRunning(false);
                mBgColorIv.setVisibility(View.GONE);
                mColorCardTitle.setVisibility(View.INVISIBLE);
                if(mRecommendColorList != null) {
                    // While the card is collapsed the suggestion list gets a faint tinted
                    // background; expanding removes it.
                    mRecommendColorList.setBackgroundColor(Color.parseColor("#0D00B0FF"));
                }

                if(isStart && !isGuide()) {
                    DisplayFlags displayFlags = DisplayFlags.instance;
                    if(!displayFlags.isShown()){
                        GuideDialog.create(getContext(), 11).show(null);
                        displayFlags.setShown(true);
                    }
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Expands the card from its current scale, position, rotation and background alpha back to
     * rest over 200 ms, with the background dimmed and the close button shown at the end.
     */
    private void startRecoverColorGuideIvAni() {
        if(mIsColorImageAniDoing) {
            return;
        }

        mIsColorImageAniDoing = true;

        sendEvent("dlg_drawing_color_sampleShow");

        mColorContainer.setElevation(DimenUtils.dpToPx(getContext(), 10));
        mBgColorIv.setBackgroundColor(Color.parseColor("#99000000"));
        mColorCardView.setIsAnimationRunning(true);
        mBgColorIv.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mColorCardView, View.SCALE_X, mColorCardView.getScaleX(), 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mColorCardView, View.SCALE_Y, mColorCardView.getScaleY(), 1f);

        ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(mColorCardView, View.TRANSLATION_X,
                mColorCardView.getTranslationX(), 0f);
        ObjectAnimator animatorTransY = ObjectAnimator.ofFloat(mColorCardView, View.TRANSLATION_Y,
                mColorCardView.getTranslationY(), 0f);

        ObjectAnimator rotation = ObjectAnimator.ofFloat(mColorCardView, View.ROTATION,
                mColorCardView.getRotation(), 0f );

        ObjectAnimator translationZ = ObjectAnimator.ofFloat(mBgColorIv, View.ALPHA,
                mBgColorIv.getAlpha(), 1.0f);
        animatorSet.play(animatorX).with(animatorY).with(animatorTransX).with(animatorTransY)
                                         .with(rotation)
                                         .with(translationZ);
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                    return;
                }
                mIsColorImageAniDoing = false;
                mColorCardView.setIsAnimationRunning(false);
                mCloseCardView.setVisibility(View.VISIBLE);
                mCloseCardView.setVisibility(View.VISIBLE);
                if(mRecommendColorList != null) {
                    mRecommendColorList.setBackgroundResource(0);
                }
            }
        });
        animatorSet.start();
    }

    public int getContentWidth() {
        return mZoomLayout.getMeasuredWidth();
    }

    public int getContentHeight() {
        return mZoomLayout.getMeasuredHeight();
    }

    /**
     * Listener on the guide animation. Start resets contour tracking and shows the indicator. End
     * sets up the step just played: its path becomes the draw guide, pen color and width come from
     * it unless the user chose them, and the view zooms to it.
     */
    private class LottieAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                return;
            }
            stopDrawIndicateAnimator();
            showDrawIndicateView();
            mPreMeasureLength = -1;
            mContourCount = 0;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)) {
                return;
            }
            sendEvent("scr_drawing_line_guideline_show");
            startDrawIndicateAnimator();
            // mStep was incremented right after playAnimation, so the step just played is mStep-1.
            // Example: from step 0 the segment plays, mStep becomes 1, and index 0 is used here.
            int index = mStep - 1;
            if(mContents != null && index >= 0 && index < mContents.size()) {
                Content contentModel = mContents.get(index);
                if (contentModel instanceof ContentGroup) {
                    ContentGroup groupContent = (ContentGroup) contentModel;
                    mDrawView.setGuidePath(groupContent.getPath());
                    if(!mUserSelectedColor) {
                        int color = LottieShapeUtils.getGroupColor(groupContent, Color.BLACK);
                        Logger2.log(TAG, "color: " + color);
                        setPenColor(color);
                    }

                    if(!mUserSelectedSize){
                        float strokeWidth = LottieShapeUtils.getStrokeWidthOrDefault(groupContent, 12f);
                        Logger2.log(TAG, "strokeWidth: " + strokeWidth);
                        // Infinite stroke widths fall back to the default of 12.
                        if (strokeWidth == Float.POSITIVE_INFINITY || strokeWidth == Float.NEGATIVE_INFINITY) {
                            strokeWidth = 12f;
                        }
                        setPenSize(strokeWidth);
                    }

                    autoZoom(groupContent.getPath());
                }
            }
        }
    }

    /**
     * Each frame follows the growing path. Example: with mContourCount 2 the first two contours
     * are skipped; once the current contour's length equals the last frame's, the count moves to
     * the next one.
     */
    private class LottieUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                return;
            }
            Path path = LottieShapeUtils.getPathAt(mContents, mStep);
            if (path == null) {
                return;
            }
            mPathMeasure.setPath(path, false);
            for(int i = 0; i < mContourCount; i++) {
                mPathMeasure.nextContour();
            }
            float length = mPathMeasure.getLength();
            // keep the indicator at the end of the contour being drawn; move to the next one once it stops growing
            mPathMeasure.getPosTan(length, mPathPos, null);
            setDrawIndicateViewPos(mPathPos);
            if(length == mPreMeasureLength) {
                if(mPathMeasure.nextContour()) {
                    mContourCount++;
                }
            } else {
                mPreMeasureLength = length;
            }
        }
    }


    /**
     * Pen picker with the current brush type preselected; choosing a pen applies it, logs the name
     * and closes the picker.
     */
    private void showPenPopup(View anchor) {

        if (!MiscUtils.isFragmentActive(this)) {
            return;
        }

        if(mDrawView == null) {
            return;
        }
        sendEvent(isInColoring() ? "act_drawing_color_set_pen" : "act_drawing_line_set_pen");
        scaleIcon(anchor);
        ChoosePenPopupWindow penPopupWindow = new ChoosePenPopupWindow(getActivity());
        penPopupWindow.setPens(PenCatalog.INSTANCE.getPens());
        penPopupWindow.setSelectedPenId(mDrawView.getBrushSettings().getType());
        penPopupWindow.setListener(name -> {
            setPen(name);
            AnalyticsTracker.logEventWithParam(
                    "screen_pencil_mode_clk",
                    "pen_name",
                    name.getPenName()
            );
            sendEvent(isInColoring() ? "act_drawing_color_choosePen" : "act_drawing_line_choosePen", "pen_name", name.getPenName());
            penPopupWindow.dismiss();
        });
        penPopupWindow.setOnDismissListener(() -> {
        });
        penPopupWindow.showOnAnchor(anchor, 1, 0, 0, -20);
    }

    /**
     * A size chosen here sets mUserSelectedSize, so later steps keep it instead of applying their
     * own stroke width.
     */
    public void showUpdateLinePopup(View anchor) {

        if (!MiscUtils.isFragmentActive(this)) {
            return;
        }

        if(mDrawView == null) {
            return;
        }

        sendEvent(isInColoring() ? "act_drawing_color_set_thick" : "act_drawing_line_set_thick");

        scaleIcon(anchor);
        int size = mDrawView.getBrushSettings().getSize();
        UpdateLinePopupWindow linePopupWindow = new UpdateLinePopupWindow(getActivity(), size);
        linePopupWindow.setLines(LineSizes.INSTANCE.getLines());
        linePopupWindow.setLineSelectListener(line -> {
            mUserSelectedSize = true;
            setPenSize(line.getSize());

            AnalyticsTracker.logEventWithParam(
                    "screen_line_width_clk",
                    "line_size",
                    String.valueOf(line.getSize())
            );
            sendEvent(isInColoring() ? "act_drawing_color_chooseThick" : "act_drawing_line_chooseThick",
                    "thickness",
                    String.valueOf(line.getSize()));
            linePopupWindow.dismiss();
        });
        linePopupWindow.setOnDismissListener(() -> {
            recoverIcon(anchor);
        });
        linePopupWindow.showOnAnchor(anchor, 1, 0, 0, -20);
    }

    /**
     * Confirmation for finishing; confirming locks further clicks and starts the finish
     * transition.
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
                        showCrack();
                        break;
                    case NEGATIVE:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }).showDialog();
    }

    protected void showExitDialog() {
        showExitDialog(null, null);
    }

    /**
     * Quit confirmation. Work is saved, without a result screen, only from half the steps or from
     * step 5 on. Example: 12 steps saves from step 6, 20 steps from step 5 and 7 steps from step 3
     * (integer half). The screen closes right after the save is scheduled.
     */
    protected void showExitDialog(String title, String message) {

        MessageConfirmDialog.createWithText(getContext(), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                switch (which) {
                    case POSITIVE:
                        AnalyticsTracker.logEvent("screen_savedialog_confirm");
                        sendEvent(isInColoring() ? "act_drawing_color_quit" : "act_drawing_line_quit");
                        if(mSteps != null && (mStep >= mSteps.length / 2 || mStep >= 5)){
                            saveDrawingData(false);
                        }
                        dialog.dismiss();
                        finishActivity();
                        break;
                    case NEGATIVE:
                        AnalyticsTracker.logEvent("screen_savedialog_cancel");
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        },title,message).showDialog();
    }

    /**
     * Color picker. Eraser mode is switched off before it opens, and the recent colors are passed
     * as a copy. Picking a color sets mUserSelectedColor so later steps keep it, moves the
     * suggestion highlight and records the color as recent.
     */
    private void showUpdateColorPopup(View anchor) {

        if (!MiscUtils.isFragmentActive(this)) {
            return;
        }

        if(mDrawView == null) {
            return;
        }

        sendEvent(isInColoring() ? "act_drawing_color_set_Color" : "act_drawing_line_set_color");
        if(mDrawView.isEraserMode()) {
            mDrawView.disableEraser();
            recoverIcon(mEraserView);
            scaleIcon(mPenView);
        }
        scaleIcon(anchor);
        List<ColorValue> recentColorList = new ArrayList<>(mRecentColorList);
        ColorGroup recentGroup = new ColorGroup(
                Color.parseColor("#2EBFFF"),
                "recent",
                recentColorList);
        final ColorPopupWindow colorPopupWindow = new ColorPopupWindow(getActivity(),
                mDrawView.getBrushSettings().getColor(),
                recentGroup);
        colorPopupWindow.setOnSelectedColorListener(color -> {
            mUserSelectedColor = true;
            setPenColor(color);
            AnalyticsTracker.logEventWithParam(
                    "screen_color_clk",
                    "color_name",
                    color+""
            );
            sendEvent(isInColoring() ? "act_drawing_color_chooseColor" : "act_drawing_line_chooseColor","area", "inToolSet");
            colorPopupWindow.dismiss();
            if(mRecommendColorAdapter != null) {
                mRecommendColorAdapter.setSelectedColor(color);
            }
            addRecentColor(color);
        });
        colorPopupWindow.setOnDismissListener(() -> {
            recoverIcon(anchor);
        });
        colorPopupWindow.showOnAnchor(anchor, 1, 0, 0, -20);
    }

    /**
     * Empty canvas: an edited saved work has its files deleted, and finishing then scores with
     * empty paths; otherwise finishing reuses the history files. Non-empty canvas: the line bitmap
     * is the main image, and the composite becomes the color image unless there is history color
     * without a stored path; without a line bitmap the composite is the main image.
     */
    private void saveDrawingData(boolean isFinish) {
        if(getContext() == null) {
            return;
        }
        if(mDrawView == null || mDrawView.isEmpty()) {
            if(mSavedDrawScreenWork != null && mDrawView != null && mDrawView.isEmpty() && !mIsNewDraw) {
                OnScreenWorkManager.getInstance().deleteFiles(mId, mHistoryBitmapPath, mHistoryColorPath);
                if (isFinish) {
                    saveAndJump(getContext(), "", "");
                }
            }else{
                if(isFinish){
                    saveAndJump(getContext(), mHistoryBitmapPath, mHistoryColorPath);
                }
            }
        } else {
            Bitmap finishBitmap = null;
            Bitmap finishColorBitmap = null;
            if (mDrawView.getLineBitmap() != null) {
                finishBitmap = mDrawView.getLineBitmap();
                if(!mDrawView.hasHistoryColor() || !TextEmptyCheck.isBlank(mHistoryColorPath)) {
                    finishColorBitmap = mDrawView.getCompositeBitmap();
                }
            }
            else
            {
                finishBitmap = mDrawView.getCompositeBitmap();
            }

            if(finishBitmap != null && !finishBitmap.isRecycled()) {
                String parent = FileUtils.getStorageDir(getContext());
                // New files get timestamp names. For an edit under the storage directory the old
                // file is deleted and its name reused. Example: <dir>/draw123.png becomes draw123
                // and is written again as <dir>/draw123.png.
                String imageName = "draw" + System.currentTimeMillis();
                String colorName = "color" + System.currentTimeMillis();
                // an edited work overwrites its previous files instead of adding new ones
                if(!mIsNewDraw && !StringUtils.isEmpty(mHistoryBitmapPath) && !StringUtils.isEmpty(parent) && mHistoryBitmapPath.contains(parent + "/")) {
                    MiscUtils.deletePath(mHistoryBitmapPath, false);
                    imageName = mHistoryBitmapPath.replace(parent + "/", "");
                    if(!StringUtils.isEmpty(imageName) && imageName.endsWith(".png")) {
                        imageName = imageName.replace(".png", "");
                    }
                }
                if(!mIsNewDraw && !TextEmptyCheck.isBlank(mHistoryColorPath) && !StringUtils.isEmpty(parent) && mHistoryColorPath.contains(parent + "/")) {
                    MiscUtils.deletePath(mHistoryColorPath, false);
                    colorName = mHistoryColorPath.replace(parent + "/", "");
                    if(!StringUtils.isEmpty(colorName) && colorName.endsWith(".png")) {
                        colorName = colorName.replace(".png", "");
                    }
                }
                saveAndJump(getContext(),
                        parent +"/"+ imageName + ".png",
                        parent +"/"+ colorName + ".png",
                        finishBitmap,
                        finishColorBitmap,
                        parent,
                        imageName,
                        colorName,
                        isFinish,
                        true);
            }else{
                if(isFinish){
                    saveAndJump(getContext(), "", "");
                }
            }
        }
    }

    /**
     * Auto advance task, skipped if the screen is no longer active when it fires.
     */
    public class AutoNextStepRunnable implements Runnable {
        @Override
        public void run() {
            if(!MiscUtils.isFragmentActive(BaseDrawingFragment.this)){
                return;
            }
            nextStep();
        }
    }

    /**
     * Stroke progress from the draw view. Any progress in a line step shows a hidden next button,
     * and progress below 85% stops the pulse.
     */
    @Override
    public void drawPercent(float percent) {
        if(percent > 0 && mNext != null && mNext.getAlpha() == 0 && !mDrawView.isColoring() && !isRealLastStep()) {
            animShowOrHideView(mNext, true);
        }
        if(percent < 0.85 && mNext != null && mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
        }
    }

    /**
     * Keeps at most 11 unique colors, newest first. A duplicate changes nothing; at 11 entries the
     * oldest, at index 10, is dropped before the new color goes to the front.
     */
    public void addRecentColor(int color) {
        for (ColorValue colorValue : mRecentColorList) {
            if(color == colorValue.getColor()){
                return;
            }
        }
        if (mRecentColorList.size() >= 11) {
            mRecentColorList.remove(10);
        }
        mRecentColorList.add(0, new ColorValue(color, ""));
    }

    /**
     * Builds suggestions from the sample's palette swatches, with similar colors removed. A tap
     * sets the pen color, records it as recent, highlights it and leaves eraser mode. Unlike the
     * picker it leaves mUserSelectedColor unchanged, so the next step may replace the color.
     */
    private void setRecommendColor(Bitmap bitmap) {
        if(bitmap == null || bitmap.isRecycled()) {
            return;
        }
        parseBitmapColor(bitmap, palette-> {
            if(palette == null) {
                return;
            }

            if(mRecommendColorList == null){
                return;
            }

            List<Integer> colors = new ArrayList<>();
            for (Palette.Swatch swatch : palette.getSwatches()) {
                colors.add(swatch.getRgb());
            }

            if(colors.size() <= 0) {
                return;
            }

            List<Integer> colorList = SimilarColorFilter.INSTANCE.removeSimilarColors(colors);

            mRecommendColorList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            RecommendColorAdapter recommendColorAdapter = new RecommendColorAdapter(R.layout.item_recommend_color_list, colorList);
            mRecommendColorAdapter = recommendColorAdapter;
            mRecommendColorList.setAdapter(recommendColorAdapter);

            mRecommendColorList.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    sendEvent(isInColoring() ? "act_drawing_color_chooseColor" : "act_drawing_line_chooseColor","area", "aboveCanvas");
                    int color = mRecommendColorAdapter.getData().get(position);
                    mRecommendColorAdapter.setSelectedPosition(position);
                    setPenColor(color);
                    addRecentColor(color);
                    if(mDrawView.isEraserMode()){
                        mDrawView.disableEraser();
                        recoverIcon(mEraserView);
                        scaleIcon(mPenView);
                    }
                }
            });
        });
    }

    /**
     * Palette generation runs in the background and delivers its result to the listener on the
     * main thread.
     */
    private void parseBitmapColor(Bitmap bitmap, Palette.PaletteAsyncListener onGenerated) {
            new Palette.Builder(bitmap)
                    .generate(onGenerated);
    }
}
