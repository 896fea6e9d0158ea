/*
 * Runs a step-by-step drawing lesson on an Android fragment. A Lottie composition supplies the
 * guide strokes; goNext reveals them one step at a time, zooming the ZoomLayout onto each step's
 * bounds. The user traces on a DrawingView, then moves to a coloring mode with a reference image
 * card and palette-based color suggestions. Finally the bitmaps are written to storage, scored
 * against the reference and handed to FullScreenActivity. Call setDrawingData before
 * loadComposition or loadColorGuideImage, because loading reads the ids and URLs it stores.
 * currentStep measured against stepCheckpoints decides the stage. loadState, colorLoadState,
 * drawingReady and loadComplete decide when showLoadedFrame starts the lesson.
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
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.math.MathUtils;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.a.a.c;
import com.airbnb.lottie.a.a.d;
import com.airsaid.framedemo.frame.FrameView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.b.k;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.log.Logger;
import com.minovex.adsdk.adsdk_lib.AdSdkManager;
import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.minovex.learn.to.draw.AppConstants;
import com.minovex.learn.to.draw.PrefsStore;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.dialog.ClearDialog;
import com.minovex.learn.to.draw.dialog.ConfirmDialog;
import com.minovex.learn.to.draw.dialog.QuitDialog;
import com.minovex.learn.to.draw.dialog.SavingDialog;
import com.minovex.learn.to.draw.dialog.TipDialog;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ClearDrawViewEvent;
import com.minovex.learn.to.draw.event.draw.DrawBitmapSavedEvent;
import com.minovex.learn.to.draw.event.draw.ExitDrawActivityEvent;
import com.minovex.learn.to.draw.event.draw.ExitFragmentPressedEvent;
import com.minovex.learn.to.draw.greendao.entity.DrawingRecord;
import com.minovex.learn.to.draw.home.adapter.RecommendColorAdapter;
import com.minovex.learn.to.draw.home.data.DrawingRecordManager;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.listener.AdListener;
import com.minovex.learn.to.draw.listener.AnimationListener;
import com.minovex.learn.to.draw.popup.color.ColorGroup;
import com.minovex.learn.to.draw.popup.color.ColorPopupWindow;
import com.minovex.learn.to.draw.popup.color.ColorValue;
import com.minovex.learn.to.draw.popup.line.Line;
import com.minovex.learn.to.draw.popup.line.LineRepository;
import com.minovex.learn.to.draw.popup.line.UpdateLinePopupWindow;
import com.minovex.learn.to.draw.popup.pen.ChoosePenPopupWindow;
import com.minovex.learn.to.draw.popup.pen.Pen;
import com.minovex.learn.to.draw.popup.pen.PenRepository;
import com.minovex.learn.to.draw.utils.ActivityUtils;
import com.minovex.learn.to.draw.utils.AdManager;
import com.minovex.learn.to.draw.utils.Analyze;
import com.minovex.learn.to.draw.utils.BitmapFileUtils;
import com.minovex.learn.to.draw.utils.ColorUtils;
import com.minovex.learn.to.draw.utils.DeviceUtils;
import com.minovex.learn.to.draw.utils.EmptyUtils;
import com.minovex.learn.to.draw.utils.ImageUrlUtils;
import com.minovex.learn.to.draw.utils.LottieUtils;
import com.minovex.learn.to.draw.utils.ScoreCalculator;
import com.minovex.learn.to.draw.utils.SoundPlayer;
import com.minovex.learn.to.draw.utils.StorageUtils;
import com.minovex.learn.to.draw.widget.ColorCircleView;
import com.minovex.learn.to.draw.widget.RectLayout;
import com.minovex.learn.to.draw.widget.TouchCardView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.brushes.BrushSettings;
import com.minovex.library.base.DisplayUtils;
import com.minovex.library.base.HandlerUtils;
import com.minovex.library.base.PrefUtils;
import com.minovex.library.base.StringUtils;
import com.otaliastudios.zoom.ZoomLayout;
import com.tencent.bugly.crashreport.CrashReport;

import drawing.lessons.sketch.how.to.draw.portrait.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base: subclasses fill in the empty hook methods (onInitViews, onDrawStart, onStepZoomed
 * and others) and may take over zooming through zoomToRectOverride; analytics read analyticsId
 * when the instance is a DrawingScreenFragment2.
 */
public abstract class BaseDrawingFragment2 extends BaseFragment {

    protected static final String TAG = "BaseDrawingFragment2";
    @BindView(R.id.pen)
    ImageButton mPenView;
    @BindView(R.id.cancel)
    View mUndoView;
    @BindView(R.id.uncancel)
    View mRedoView;
    @BindView(R.id.eraser)
    View mEraserView;
    @BindView(R.id.colorView)
    View mColorView;
    @BindView(R.id.smallDrawIv)
    ImageView mSmallDrawView;
    @BindView(R.id.draw_guide_lottie_anim_view)
    LottieAnimationView mGuideLottieAnimView;
    @BindView(R.id.colorContainer)
    View mColorContainer;
    @BindView(R.id.zoom_layout)
    ZoomLayout mZoomLayout;
    @BindView(R.id.draw_view)
    DrawingView mDrawView;
    @BindView(R.id.smallDashImgContainer)
    View mSmallDashImgContainer;
    @BindView(R.id.smallContainer)
    View mSmallDashContainer;
    @BindView(R.id.smallDashIv)
    ImageView mSmallDashIv;
    @BindView(R.id.draw_indicate_view)
    ImageView mDrawIndicateView;
    @BindView(R.id.lottie_anim_view)
    LottieAnimationView mLottieAnimView;
    @BindView(R.id.previous)
    View mPrevious;
    @BindView(R.id.next)
    View mNext;
    @BindView(R.id.frame_view)
    FrameView mFrameView;
    @BindView(R.id.colorImageCard)
    MaterialCardView mCardView;
    @BindView(R.id.colorCard)
    TouchCardView mColorCardView;
    @BindView(R.id.ic_dash_container)
    View mIconContainer;
    @BindView(R.id.ic_dash_text)
    TextView mIconDashView;
    @BindView(R.id.rect_layout)
    RectLayout mRectLayout;
    @BindView(R.id.colorClickView)
    View mColorClickView;
    @BindView(R.id.colorCircleView)
    ColorCircleView mColorCircleView;

    @BindView(R.id.cracked)
    View mCrackView;

    @BindView(R.id.recommend_color_list)
    RecyclerView mRecommendColorList;

    /**
     * Identifies the lesson: it is the key for DrawingRecordManager and the event payloads, and
     * the value "guide_cat" switches on the guide-lesson branches through isGuideSource.
     */
    protected String drawingId;
    /**
     * Path of a previously saved drawing. loadDrawingRecord decodes it to resume, and saveDrawing
     * deletes the file and reuses its name when it lies inside the storage directory.
     */
    protected String savedImagePath;
    /**
     * Image URL actually used for the color reference: colorUrl, or fallbackImageUrl after an
     * empty or failed colorUrl; it is forwarded to FullScreenActivity.
     */
    private String currentImageUrl;
    protected String categoryId;
    protected String savedLinePath;
    protected String fallbackImageUrl;
    /**
     * Analytics source. logEventFullParams drops every event while this is empty; it is also
     * passed to the quit dialog and to FullScreenActivity.
     */
    protected String entrySource;
    /**
     * Preview ("vista") image URL. setDrawingData only fills it while it is still empty, so an
     * earlier non-empty value is kept.
     */
    protected String guideImageUrl;
    /**
     * Inflated root, hidden in saveAndFinish while the saving dialog is on screen.
     */
    private View rootView;
    /**
     * Looping hint animator that moves mDrawIndicateView along the current step's path; null when
     * none is running.
     */
    private ValueAnimator pathAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_drawing_screen2, container, false);
        return rootView;
    }

    /**
     * Setup order matters: zoom, Lottie listeners and draw-view defaults are in place before the
     * onInitViews hook runs. The canvas then stays locked and Next hidden until showLoadedFrame
     * starts the lesson.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lowMemory = DeviceUtils.isLowMemory();

        setupZoom();
        setupLottie();
        setupDrawView();
        onInitViews();
        setupIconClick();
        hideDebugViews();

        // Interaction stays off until a step finishes its guide animation (StepAnimatorListener)
        // or the lesson resumes directly in color mode.
        setCanvasInteractive(false);
        setViewShown(mNext, false);
        // Sampling runs last; it only reads and writes preferences.
        initSampling();
    }

    /**
     * The dash icon toggles the small preview panel. The panel's GONE visibility is the
     * open/closed state, and the preview bitmap is refreshed before either direction so an opening
     * panel shows the current strokes.
     */
    private void setupIconClick() {
        mIconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureSmallPreview();
                if (mSmallDashImgContainer.getVisibility() == View.GONE) {
                    logEvent("act_drawing_line_vista_manShow");
                    showDash();
                } else {
                    logEvent("act_drawing_line_vista_manFold");
                    hideDash();
                }
            }
        });
    }

    /**
     * Stage counter measured against stepCheckpoints.length (n): below n-1 guide animations
     * remain, n-1 is the last free-drawing line step, n means all line steps are done (color card
     * offered), and n+1, set by enterColorMode, is coloring mode. Example with n=5: goNext moves
     * 0→1→2→3→4, advanceStep moves 4→5, the color button sets 6.
     */
    protected int currentStep;

    /**
     * True for the sampled share of installs chosen in initSampling; gates the per-stroke drawing
     * and pan/zoom analytics.
     */
    protected boolean isSampled;

    /**
     * Blocks a second slide animation of the preview panel while one is running; the end listener
     * clears it.
     */
    private boolean dashAnimating;

    /**
     * Extra travel used for the panel's overshoot, computed once on the first showDash as three
     * quarters of the icon label width (an 80 px label gives 60).
     */
    private int dashOffset;

    /**
     * Becomes true on the first showDash, so the automatic opening on ACTION_UP happens at most
     * once.
     */
    private boolean vistaShown;

    /**
     * Slides the panel out with keyframes 0 → px110+dashOffset → px110 over 700 ms, an overshoot
     * before settling. The end listener hides it and resets translation to 0, so the next showDash
     * starts from a known position.
     */
    private void hideDash() {
        if (dashAnimating) return;
        dashAnimating = true;
        final int px110 = getResources().getDimensionPixelSize(R.dimen.px110);

        mSmallDashContainer.setTranslationX(px110);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSmallDashContainer,
                View.TRANSLATION_X, 0, px110 + dashOffset, px110);
        animator.setDuration(700);
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                if (mSmallDashImgContainer == null) return;
                dashAnimating = false;
                mSmallDashImgContainer.setVisibility(View.GONE);
                mSmallDashContainer.setTranslationX(0);
            }
        });
        // Restores the "preview" label and left arrow once the slide passes 90% of the overshoot.
        // Example: px110=110 and dashOffset=60 give a threshold of 164. The empty-text check makes
        // this fire once per slide.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                if (mIconDashView == null) return;
                if (!StringUtils.isEmpty(mIconDashView.getText())) return;
                float value = (float) valueAnimator.getAnimatedValue();
                if (value > px110 + dashOffset * 0.9f) {
                    mIconDashView.setText(R.string.preview);
                    mIconDashView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_left_go, 0, 0, 0);
                }

            }
        });
        animator.start();
    }

    private boolean touchActive;

    /**
     * Slides the panel in with keyframes px110 → px110+dashOffset → px110 → 0: a short pull
     * outward, then in to rest. It makes the panel visible before animating so the slide is seen.
     */
    private void showDash() {
        if (dashAnimating) return;

        vistaShown = true;
        dashAnimating = true;
        mSmallDashImgContainer.setVisibility(View.VISIBLE);

        final int px110 = getResources().getDimensionPixelSize(R.dimen.px110);
        // Lazy and cached: the label width is read at first use, while the label still holds its
        // text, and later shows reuse that value even after the text is cleared.
        if (dashOffset == 0)
            dashOffset = mIconDashView.getWidth() * 3 / 4;
        mSmallDashContainer.setTranslationX(px110);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSmallDashContainer,
                View.TRANSLATION_X, px110, px110 + dashOffset, px110, 0);
        animator.setDuration(700);
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                dashAnimating = false;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                if (mIconDashView == null) return;
                if (StringUtils.isEmpty(mIconDashView.getText())) return;
                float value = (float) valueAnimator.getAnimatedValue();
                // Reached during the first outward leg, so the label is emptied and shows only the
                // right arrow while the panel is open.
                if (value >= px110 + dashOffset * 0.9f) {
                    mIconDashView.setText("");
                    mIconDashView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_right_go, 0, 0, 0);
                }

            }
        });
        animator.start();
    }

    /**
     * The sampling bucket is derived once from the clock (millis mod 10, giving 0 to 9) and
     * persisted, so an install keeps the same bucket across lessons.
     */
    protected void initSampling() {
        int isSendAction = PrefUtils.getInt("key_is_send_action", -1);
        if (isSendAction < 0) {
            // The stored value is only written when the key is missing (read as -1), so later
            // launches reuse it.
            isSendAction = (int) (System.currentTimeMillis() % 10);
            PrefUtils.putInt("key_is_send_action", isSendAction);
        }
        // about one user in ten reports drawing actions
        isSampled = isSendAction == 9;
        if (isSampled) {
            Analyze.logEvent("user_sampling_drawing");
        }
    }

    /**
     * Zoom engine readings captured at ACTION_DOWN; reportZoomGesture compares them with the
     * readings after the gesture.
     */
    private float zoomStartX;
    private float zoomStartY;
    private float zoomStartScale;

    /**
     * Connects the zoom engine to the drawing view and to gesture analytics. The listener's first
     * callback drives everything; its second is empty.
     */
    private void setupZoom() {
        mZoomLayout.a(10, 0);
        mZoomLayout.getEngine().a(new com.otaliastudios.zoom.e.c() {
            @Override
            public void a(com.otaliastudios.zoom.e engine) {
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                // The engine exposes a 3x3 matrix. Its scale and x/y translation entries are
                // forwarded to mDrawView.setZoomTransform, keeping the draw view in step with the
                // current zoom and pan.
                if (engine.h() != null) {
                    float[] values = new float[9];
                    engine.h().getValues(values);
                    if (mDrawView != null) {
                        mDrawView.setZoomTransform(values[Matrix.MSCALE_X],
                                values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
                    }
                }

                // Reported before the subclass hook, so a gesture is logged even when
                // onZoomUpdated is overridden.
                reportZoomGesture();

                onZoomUpdated();
            }

            @Override
            public void a(com.otaliastudios.zoom.e engine, Matrix matrix) {

            }
        });
    }

    /**
     * Armed at ACTION_DOWN for sampled users and cleared after one report or when the canvas is
     * locked, so each touch logs at most one drag or zoom event.
     */
    private boolean zoomTracking;

    /**
     * Classifies the gesture since ACTION_DOWN from the differences between the start readings and
     * the current ones. All three guards must pass, so unsampled users and untracked updates log
     * nothing.
     */
    private void reportZoomGesture() {
        if (!isSampled) return;
        if (!zoomTracking) return;
        if (mZoomLayout == null) return;
        com.otaliastudios.zoom.e engine = mZoomLayout.getEngine();

        float x = engine.c();
        float y = engine.d();
        float scale = engine.m();

        float moveX = Math.abs(x - zoomStartX);
        float moveY = Math.abs(y - zoomStartY);
        float scaleDiff = Math.abs(scale - zoomStartScale);


        // A scale change under 1 together with any movement counts as a drag. Example: scale 1.0 →
        // 1.5 with a pan logs a drag, not a zoom. A scale change under 1 with no movement logs
        // nothing, but tracking still ends below.
        if (scaleDiff < 1 && (moveX > 0 || moveY > 0)) {
            //pan event
            if (!isColorMode()) {
                logEvent("act_drawing_line_drag");
            } else {
                logEvent("act_drawing_color_drag");
            }
        } else if (scaleDiff >= 1) {
            // Example: start scale 1.0 and current 2.3 give a difference of 1.3, logged as a zoom
            // with direction "in"; 2.3 → 1.0 logs "out".
            String direction = scale > zoomStartScale ? "in" : "out";
            if (!isColorMode()) {
                logEventWithParams("act_drawing_line_zoom",
                        "direction", direction);
            } else {
                logEventWithParams("act_drawing_color_zoom",
                        "direction", direction);
            }
        }

        // One report per touch: the next ACTION_DOWN re-arms tracking.
        zoomTracking = false;

    }

    /**
     * Hands both listener objects to the Lottie view. They are created by field initializers,
     * which run before onViewCreated, so they are never null here.
     */
    private void setupLottie() {
        mLottieAnimView.a(pathUpdateListener);
        mLottieAnimView.a(stepListener);
    }

    // 10 not loaded yet, 11 failed, 12 loaded, 13 nothing to load
    private int loadState = 10;

    /**
     * Same codes as loadState, for the color reference image. onDrawingLoaded waits while it is
     * still 10 before resuming a colored drawing.
     */
    protected int colorLoadState = 10;

    protected StepAnimatorListener stepListener = new StepAnimatorListener();

    protected PathUpdateListener pathUpdateListener = new PathUpdateListener();

    /**
     * Shared by PathUpdateListener and animatePath, which both call setPath on it.
     * StepAnimatorListener cancels the hint animation when a step animation starts, so the two do
     * not use it at the same time.
     */
    private PathMeasure pathMeasure = new PathMeasure();
    private float[] posTan = new float[2];
    /**
     * Contour tracking for PathUpdateListener: the length measured on the previous frame and the
     * contour being followed. Both are reset at each step-animation start.
     */
    private float lastLength = -1;
    private int contourIndex = 0;

    /**
     * Created by saveAndFinish when finishing and required by scoreAndFinish; dismissed in
     * onDestroy if still showing.
     */
    private SavingDialog savingDialog;

    /**
     * Filled on the background thread started in onCompositionLoaded; a non-null record with a
     * blank canvas lets saveDrawing update the record instead of writing files.
     */
    protected DrawingRecord drawingRecord;

    /**
     * Starts with a black 12 px brush. StepAnimatorListener replaces these with each step's own
     * color and width until the user chooses their own.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupDrawView() {
        setBrushSizeValue(12.0F);
        mDrawView.setAlpha(1);
        setBrushColorValue(Color.BLACK);

        // The touch listener returns false, so DrawingView still handles every event itself; the
        // listener only observes strokes.
        mDrawView.setOnTouchListener((view, motionEvent) -> onDrawTouch(view, motionEvent));

        mDrawView.setUndoAndRedoEnable(true);

        updateUndoRedo();
    }

    /**
     * Routes only the start and end of a stroke; moves pass straight through to the drawing view.
     */
    private boolean onDrawTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                // Touching while the Lottie view's b() reports false fades out and stops the path
                // hint, so the hint does not move under the finger.
                if (mLottieAnimView != null && !mLottieAnimView.b()) {
                    hidePathIndicator();
                    cancelPathAnimation();
                }
                hideColorViewIfDrawn();
                // Snapshot for reportZoomGesture; a pan or pinch during this touch is compared
                // against these readings.
                if (isSampled) {
                    //start zoom tracking
                    zoomStartX = mZoomLayout.getEngine().c();
                    zoomStartY = mZoomLayout.getEngine().d();
                    zoomStartScale = mZoomLayout.getEngine().m();
                    zoomTracking = true;
                }
                onDrawStart();
                break;
            // On finger lift: refresh the preview bitmap, offer the preview panel the first time
            // the vista image is loaded (12), log the stroke for sampled users, then update the
            // step controls.
            case MotionEvent.ACTION_UP:
                captureSmallPreview();
                if (!vistaShown && loadState == 12) {
                    logEvent("act_drawing_line_vista_autoShow");
                    showDash();
                }
                if (isSampled) {
                    logEvent(isColorMode() ? "act_drawing_color_drawing"
                            : "act_drawing_line_drawing");
                }
                // Next is offered after a stroke only in line mode before the last line step is
                // complete; Done becomes visible after any stroke.
                if (!mDrawView.isColoringMode() && !isAllStepsDone())
                    setViewShown(mNext, true);
                if (mDone != null)
                    mDone.setVisibility(View.VISIBLE);

                // The listener runs before DrawingView's own onTouchEvent, so the undo/redo stacks
                // are read 100 ms later, after the view has handled the same event.
                Handler handler = new Handler();
                handler.postDelayed(() -> refreshUndoRedoDelayed(), 100);

                onDrawEnd();
                break;
            default:
                break;
        }
        // Not consuming the event keeps the drawing view's own touch handling active.
        return false;
    }

    /**
     * The alive check matters because this runs from a delayed post that can outlive the view.
     */
    private void refreshUndoRedoDelayed() {
        if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) updateUndoRedo();
    }

    /**
     * The debug rectangle overlay and its checkbox start hidden; zoomToRectNow still updates the
     * overlay's rectangle.
     */
    private void hideDebugViews() {
        mRectLayout.setVisibility(View.GONE);
        mDebug.setVisibility(View.GONE);
        Logger.d(TAG, "debug: " + false);
    }

    private void onDebugCheckedChanged(CompoundButton button, boolean checked) {
        Logger.d(TAG, "setOnCheckedChangeListener: " + checked);
        mRectLayout.setVisibility(!checked ? View.GONE : View.VISIBLE);
    }

    /**
     * Set once the user picks a color or thickness from a popup; StepAnimatorListener then stops
     * overriding the brush with step defaults. A pick from the recommended list does not set
     * colorChosen.
     */
    protected boolean colorChosen;
    protected boolean thicknessChosen;

    /**
     * Stores lesson identity and URLs; must run before loadComposition, which reads
     * fallbackImageUrl and guideImageUrl, and before loadLayers, which checks drawingId.
     */
    public void setDrawingData(String id,
                               String categoryId,
                               int[] stepCheckpoints,
                               String fallbackImageUrl,
                               String guideImageUrl) {
        this.drawingId = id;
        this.categoryId = categoryId;
        this.stepCheckpoints = stepCheckpoints;
        this.fallbackImageUrl = fallbackImageUrl;
        // Only fills guideImageUrl while it is empty, so a value already present is kept.
        if (StringUtils.isEmpty(this.guideImageUrl))
            this.guideImageUrl = guideImageUrl;
    }

    /**
     * lineUrl is parsed as JSON text with new JSONObject, so it must hold the composition itself
     * rather than an address. The composition loads asynchronously into onCompositionLoaded, while
     * the color and preview images start loading at once.
     */
    public void loadComposition(String lineUrl, String colorUrl) {
        try {
            // Malformed JSON is reported to the crash service and closes the page; the image loads
            // below still start.
            LottieComposition.Factory.fromJson(getResources(),
                    new JSONObject(lineUrl),
                    composition -> onCompositionLoaded(composition));
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);

            closePage();
        }

        // An empty colorUrl goes straight to fallbackImageUrl with retry disabled (false); a
        // non-empty one passes true, so a failure retries with the fallback once.
        if (StringUtils.isEmpty(colorUrl)) {
            currentImageUrl = fallbackImageUrl;
            logEventWithFlag("scr_drawing_show_colorImage_empty", true);
            loadColorImage(fallbackImageUrl, false);
        } else {
            currentImageUrl = colorUrl;
            colorLoadState = 10;
            // Resets the state to "not loaded" so onDrawingLoaded waits for this request before
            // resuming a colored drawing.
            loadColorImage(colorUrl, true);
        }

        // Without a guide URL the preview panel is marked as having nothing to load (13), which
        // keeps captureSmallPreview and the automatic panel opening inactive.
        if (!StringUtils.isEmpty(guideImageUrl)) {
            loadVistaImage();
        } else {
            logEvent("act_drawing_line_vista_empty");
            loadState = 13;
        }

    }

    /**
     * Loads the preview image into mSmallDashIv and records the outcome in loadState. Both
     * callbacks return false, so Glide's normal handling of the target still runs.
     */
    private void loadVistaImage() {
        com.bumptech.glide.i.c(getContext())
                .a(ImageUrlUtils.buildUrl(guideImageUrl))
                .a(DiskCacheStrategy.SOURCE)
                .a(new com.bumptech.glide.request.c<String, com.bumptech.glide.load.resource.a.b>() {
                    // Failure callback: records state 11, which keeps the preview panel from
                    // opening automatically.
                    @Override
                    public boolean a(Exception e, String model,
                                     k<com.bumptech.glide.load.resource.a.b> target,
                                     boolean isFirstResource) {
                        if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) {
                            logEvent("act_drawing_line_vista_faild");
                            loadState = 11;
                        }
                        return false;
                    }

                    // Success callback: reveals the dash label and marks state 12, enabling
                    // captureSmallPreview and the automatic opening on the next finger lift.
                    @Override
                    public boolean a(com.bumptech.glide.load.resource.a.b resource, String model,
                                     k<com.bumptech.glide.load.resource.a.b> target,
                                     boolean isFromMemoryCache, boolean isFirstResource) {
                        if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) {
                            mIconDashView.setVisibility(View.VISIBLE);
                            logEvent("scr_drawing_line_vista_succeed");
                            loadState = 12;
                        }
                        return false;
                    }
                })
                .a(mSmallDashIv);
    }

    /**
     * Copies the current drawing into the small panel next to the guide image. It runs only in
     * line mode, with the vista loaded, and while mSmallDashIv is at zero vertical offset.
     */
    private void captureSmallPreview() {
        if (isColorMode()) return;
        if (loadState != 12) return;
        if (mSmallDashIv.getTranslationY() != 0)
            return;

        mSmallDrawView.setImageBitmap(mDrawView.getDrawingBitmap());

        final int targetWidth = getResources().getDimensionPixelSize(R.dimen.px90);
        final int px100 = getResources().getDimensionPixelSize(R.dimen.px100);
        if (mDrawView != null && mDrawView.getWidth() > 0) {
            // The product and division are integer arithmetic before conversion to float. Example:
            // px100=100, px90=90 and a 1080 px canvas give 9000/1080 = 8, so the bitmap is shifted
            // down by 4.
            float scale = px100 * targetWidth / mDrawView.getWidth();
            mSmallDrawView.setTranslationY(scale / 2);
        }

        // The panel container is handed to the drawing view after its image has been refreshed
        // above.
        mDrawView.setDashImage(mSmallDashContainer);
    }

    /**
     * Puts the empty placeholder into the reference card when no color image could be loaded.
     */
    private void loadEmptyColorGuide() {
        com.bumptech.glide.i.c(getContext())
                .a(Integer.valueOf(R.drawable.color_image_empty))
                .a(mColorGuideIv);
    }

    /**
     * Asset-based variant of loadComposition. The composition is read from an asset path, the
     * preview panel is marked as having nothing to load (13), and placeHolderId selects the
     * reference image.
     */
    public void loadColorGuideImage(String url, int placeHolderId) {
        Context context = getContext();
        if (context == null) return;
        try {
            // Errors from the asset factory are reported but do not close the page, unlike
            // loadComposition.
            LottieComposition.Factory.fromAssetFileName(context, url, composition -> onCompositionLoaded(composition));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        // Asset lessons never load a vista image, so the preview panel stays inactive.
        loadState = 13;
        // No placeholder means no color reference (13). Otherwise the state is set to loaded (12)
        // at once, before the resource bitmap arrives, so a resumed colored drawing does not wait
        // for it.
        if (placeHolderId == 0) {
            colorLoadState = 13;
        } else {
            colorLoadState = 12;
            // The resource bitmap becomes colorBitmap (used for scoring) and feeds the palette
            // suggestions, as with network images.
            com.bumptech.glide.i.c(getContext())
                    .a(Integer.valueOf(placeHolderId))
                    .j()
                    .a(true)
                    .a(new com.bumptech.glide.request.b.e<Bitmap>(mColorGuideIv) {
                        @Override
                        protected void a(Bitmap resource) {
                            if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) {
                                if (mColorGuideIv != null && resource != null && !resource.isRecycled()) {
                                    mColorGuideIv.setImageBitmap(resource);
                                    colorBitmap = resource;
                                    extractPalette(resource);
                                }
                            }
                        }
                    });
        }

        // If the drawing record already finished loading, the lesson starts here instead of
        // waiting for another callback.
        if (drawingReady && loadComplete) {
            showLoadedFrame();
        }
    }

    /**
     * A null composition is a programming error and throws. On success the full guide is displayed
     * at progress 1, the step list is built, and the saved drawing is loaded off the UI thread.
     */
    private void onCompositionLoaded(LottieComposition composition) {
        if (composition == null)
            throw new IllegalArgumentException("composition cannot be null!");
        // The load is asynchronous, so the fragment may already be gone when it completes.
        if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
        if (mLottieAnimView == null) return;
        mLottieAnimView.setComposition(composition);
        mLottieAnimView.setProgress(1f);

        loadLayers();

        // Database lookup and bitmap decoding run on a plain thread; onDrawingLoaded later hops
        // back to the UI thread through showLoadedFrame.
        new Thread(() -> loadDrawingInBackground()).start();
    }

    /**
     * The alive check avoids touching records and views after the fragment has gone.
     */
    private void loadDrawingInBackground() {
        if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this))
            loadDrawingRecord();
    }

    /**
     * Names of the step sublayers, in step order; they build the key paths used by setLineProgress
     * and showStepLines.
     */
    protected List<String> stepLineNames;

    /**
     * Name of the composition's first layer, the root of every key path built for the step lines.
     */
    protected String layerName;

    /**
     * Builds the step model from the composition. Only the first layer is examined, and only when
     * it is of type e. Its f() list gives the step entries.
     */
    private void loadLayers() {
        List<com.airbnb.lottie.model.layer.a> layers = mLottieAnimView.getLayers();

        if (layers != null && layers.size() > 0) {
            com.airbnb.lottie.model.layer.a layer = layers.get(0);
            layerName = layer.c();
            if (layer instanceof com.airbnb.lottie.model.layer.e) {
                layerName = layer.c();
                List<c> stepLines = ((com.airbnb.lottie.model.layer.e) layer).f();
                // Reverses the list f() returned, in place, so drawSteps runs in the opposite
                // order of that list.
                Collections.reverse(stepLines);

                drawSteps = new ArrayList<>();
                drawSteps.addAll(stepLines);
                // For the guide lesson, drawSteps is one entry shorter than the composition's
                // list.
                if (isGuideSource()) {
                    //remove last step of cat
                    drawSteps.remove(drawSteps.size() - 1);
                }

                // stepLineNames gets an entry for every step, but stepBounds only for entries of
                // type d. stepBounds can therefore be shorter, and goNext then uses showFinalStep
                // without zooming for the remaining indices.
                stepLineNames = new ArrayList<>();

                for (c step : drawSteps) {
                    stepLineNames.add(step.c());
                    // Bounds of the step's path, computed exactly, become the zoom target for that
                    // step in goNext.
                    if (step instanceof d) {
                        RectF bounds = new RectF();
                        ((d) step).e().computeBounds(bounds, true);
                        stepBounds.add(bounds);
                    }
                }

                // Every step line is set to AppConstants.DEFAULT_FRAME before the lesson starts.
                setLineProgress(AppConstants.DEFAULT_FRAME);
            }
        }
    }

    /**
     * Entry animation for a fresh lesson. The guide lesson is set to a fixed progress value and
     * waits there; other lessons show the full composition, then start step 0 after 1500 ms.
     */
    private void playIntro() {
        if (isGuideSource()) {
            mLottieAnimView.setProgress(0.7861915F);
        } else {
            // The delayed goNext goes through postDelayedRunnable, which clears the shared handler
            // first, so a later post within 1500 ms drops this start.
            mLottieAnimView.setProgress(1);

            // show first step
            postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                    if (mLottieAnimView == null) return;
                    goNext();
                }
            }, 1500);
        }
    }

    /**
     * Single click entry for the bound buttons. While finishing is set every click is ignored, and
     * in coloring mode any click also hides mColorView.
     */
    @OnClick
    public void onViewClicked(View view) {
        if (finishing) return;
        hideColorViewIfDrawn();

        switch (view.getId()) {
            // Leaving without changes closes at once; with changes a quit dialog offers to keep
            // partial progress.
            case R.id.close:
                if (mDrawView != null && mDrawView.hasChanges()) {
                    showExitDialog();
                } else {
                    closePage();
                }
                break;
            // With changes the user confirms first. Without changes the crack animation runs
            // directly, and its end finishes using the previously saved paths without writing
            // files.
            case R.id.done:
                if (mDrawView.hasChanges()) {
                    confirmFinish();
                } else {
                    finishing = true;
                    playCrackAnimation();
                }
                break;
            case R.id.arrow://open or close arrow
                toggleBottomToolbar();
                break;
            case R.id.closeCardIv:
            case R.id.bgColorImage:
                // scaleX equal to 1 means the reference card is fully open; a card in
                // mid-animation or shrunk is left alone.
                if (mColorCardView.getScaleX() == 1) {
                    playCloseCardAnimation(false);
                }
                break;
            case R.id.colorImageCard:
                // Ignored while the card animation runs, so open and close cannot overlap.
                if (cardAnimating) return;
                if (mColorCardView.getScaleX() == 1) {
                    playCloseCardAnimation(false);
                    onCardClosed();
                } else {
                    playOpenCardAnimation();
                    onCardOpened();
                }
                break;
            case R.id.previous:
                goPrevious();
                break;
            case R.id.next:
                // Next only advances when the Lottie view's b() reports false.
                if (mLottieAnimView != null && !mLottieAnimView.b()) {
                    goNext();
                }
                break;
            case R.id.colorCircleView:
                showColorPopup(view);
                break;
            case R.id.pen:
                // Choosing a pen while the eraser is active switches the brush back to the pen
                // brush first, so the popup edits a pen.
                if (mDrawView.isEraserMode()) {
                    mDrawView.setBrush(mDrawView.getBrushSettings().getPenBrush());
                    deselectView(mEraserView);
                }
                showPenPopup(view);
                break;
            case R.id.line:
                showThicknessPopup(view);
                break;
            // The eraser button toggles: entering eraser mode raises the eraser button and lowers
            // the pen; leaving does the reverse.
            case R.id.eraser:
                mDrawView.toggleEraser();
                view.setSelected(mDrawView.isEraserMode());
                if (mDrawView.isEraserMode()) {
                    selectView(view);
                    deselectView(mPenView);
                    logEvent(isColorMode() ? "act_drawing_color_set_eraser" : "act_drawing_line_set_eraser");
                } else {
                    selectView(mPenView);
                    deselectView(view);
                }
                break;
            case R.id.cancel:
                undoStroke();
                break;
            case R.id.uncancel:
                redoStroke();
                break;
            case R.id.clean:
                ClearDialog.create(getContext()).show();
                break;
            // Switches from line drawing to coloring: the card closes with force=true (no close
            // event, possible one-time tip), the preview panel is cleared and hidden, and
            // enterColorMode moves currentStep past the line steps.
            case R.id.colorBtn:
                logEvent("scr_drawing_linToCor_start");
                playCloseCardAnimation(true);
                mColorCardView.setStartColoring(true);
                mColorClickView.setVisibility(View.GONE);

                mSmallDrawView.setImageBitmap(null);
                mSmallDashContainer.setVisibility(View.GONE);
                enterColorMode(true);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all strokes and refreshes the undo/redo buttons, because the stacks change with the
     * clear.
     */
    @Subscribe
    public void onClearDrawViewEvent(ClearDrawViewEvent event) {
        if (mDrawView != null) {
            mDrawView.clear();
            updateUndoRedo();
        }
    }

    /**
     * In coloring mode the first touch or click hides mColorView; outside coloring mode it is left
     * as is.
     */
    private void hideColorViewIfDrawn() {
        if (mDrawView != null && mDrawView.isColoringMode() && mColorView != null) {
            if (mColorView.getVisibility() == View.GONE) return;
            mColorView.setVisibility(View.GONE);
        }
    }

    /**
     * Idempotent once coloring has started: the early return keeps a second call from resetting
     * the brush or step. force is passed to mDrawView.startColoring.
     */
    private void enterColorMode(boolean force) {
        mColorView.setVisibility(View.GONE);
        if (mDrawView.isColoringMode()) return;
        mLottieAnimView.setVisibility(View.GONE);
        mDrawView.startColoring(force);
        // n+1 makes isColorMode true and isAllStepsDone false, which changes analytics names and
        // hides Next after strokes.
        currentStep = stepCheckpoints.length + 1;
        // Coloring starts with a fixed dark red brush at size 30, replacing the line-drawing
        // brush.
        setBrushColorValue(Color.parseColor("#8A181A"));
        setBrushSizeValue(30.0F);

        setViewShown(mNext, false);

        updateUndoRedo();

        onColorModeEntered();
    }

    /**
     * Enables each button only while its stack has entries; called after every stack change
     * (stroke end, undo, redo, clear, mode change).
     */
    private void updateUndoRedo() {
        mUndoView.setEnabled(!mDrawView.isUndoStackEmpty());
        mRedoView.setEnabled(!mDrawView.isRedoStackEmpty());

    }

    /**
     * Shows the pen chooser anchored to the pen button. The dismiss listener does nothing, so the
     * pen button stays raised as the active tool, unlike the thickness and color buttons.
     */
    private void showPenPopup(final View contextView) {
        if (!ActivityUtils.isActivityAlive(this)) return;
        if (mDrawView == null) return;

        logEvent(isColorMode() ? "act_drawing_color_set_pen" : "act_drawing_line_set_pen");
        selectView(contextView);
        ChoosePenPopupWindow window = new ChoosePenPopupWindow(getActivity());
        window.setPens(PenRepository.INSTANCE.getPens());
        window.setSelectedPen(mDrawView.getBrushSettings().getSelectedBrush());
        window.setOnPenSelectedListener(pen -> onPenChosen(window, pen));
        window.setOnDismissListener(() -> noOp());
        window.showOnAnchor(contextView, 1, 0, 0, -20);
    }

    /**
     * Applies the pen, logs its name for the current mode, then closes the popup.
     */
    private void onPenChosen(ChoosePenPopupWindow window, Pen pen) {
        applyPen(pen);
        logEventWithParams(isColorMode() ? "act_drawing_color_choosePen"
                        : "act_drawing_line_choosePen",
                "pen_name", pen.getPenName());
        window.dismiss();
    }

    /**
     * Opens the thickness chooser with the current brush size. Dismissing lowers the anchor button
     * again, undoing selectView.
     */
    public void showThicknessPopup(final View contextView) {
        if (!ActivityUtils.isActivityAlive(this)) return;
        if (mDrawView == null) return;
        logEvent(isColorMode() ? "act_drawing_color_set_thick" :
                "act_drawing_line_set_thick");
        selectView(contextView);
        int mCurrentThickness = mDrawView.getBrushSettings().getBrushSize();
        UpdateLinePopupWindow window = new UpdateLinePopupWindow(getActivity(), mCurrentThickness);
        window.setLines(LineRepository.INSTANCE.getLines());
        window.setOnLineSelectedListener(line -> onLineChosen(window, line));
        window.setOnDismissListener(() -> deselectLineView(contextView));
        window.showOnAnchor(contextView, 1, 0, 0, -20);
    }

    /**
     * Marks the thickness as user-chosen so step animations no longer replace it, then applies the
     * size rounded by setBrushSizeValue.
     */
    private void onLineChosen(UpdateLinePopupWindow window, Line line) {
        thicknessChosen = true;
        setBrushSizeValue(line.getSize());
        logEventWithParams(isColorMode() ? "act_drawing_color_chooseThick" :
                        "act_drawing_line_chooseThick",
                "thickness", String.valueOf(line.getSize()));
        window.dismiss();
    }

    private void deselectLineView(View view) {
        deselectView(view);
    }

    /**
     * Opens the color picker with the current brush color and a "recent" group. Leaving eraser
     * mode first makes the picked color apply to a pen.
     */
    private void showColorPopup(final View contextView) {
        if (!ActivityUtils.isActivityAlive(this)) return;
        if (mDrawView == null) return;

        logEvent(isColorMode() ? "act_drawing_color_set_Color" : "act_drawing_line_set_color");

        if (mDrawView.isEraserMode()) {
            mDrawView.toggleEraser();
            deselectView(mEraserView);
            selectView(mPenView);
        }

        selectView(contextView);

        // A copy of recentColors, so additions made while the popup is open do not change its
        // group.
        ArrayList<ColorValue> colors = new ArrayList<>(recentColors);
        ColorGroup group = new ColorGroup(Color.parseColor("#2EBFFF"), "recent", colors);
        ColorPopupWindow colorPopupWindow = new ColorPopupWindow(getActivity(), mDrawView.getBrushSettings().getColor(), group);
        colorPopupWindow.setOnColorSelectedListener(color -> onColorChosen(colorPopupWindow, color));
        colorPopupWindow.setOnDismissListener(() -> deselectColorView(contextView));
        colorPopupWindow.showOnAnchor(contextView, 1, 0, 0, -20);
    }

    /**
     * Marks the color as user-chosen, applies it, keeps the recommended list's highlight in sync
     * and records it as recent.
     */
    private void onColorChosen(ColorPopupWindow colorPopupWindow, int color) {
        colorChosen = true;
        setBrushColorValue(color);
        logEventWithParams(isColorMode() ? "act_drawing_color_chooseColor"
                        : "act_drawing_line_chooseColor",
                "area", "inToolSet");
        colorPopupWindow.dismiss();
        if (recommendAdapter != null) recommendAdapter.setSelectedColor(color);
        addRecentColor(color);
    }

    private RecommendColorAdapter recommendAdapter;

    private void deselectColorView(View view) {
        deselectView(view);
    }

    private List<ColorValue> recentColors = new ArrayList<>();

    /**
     * Keeps at most 11 recent colors, newest first. A color already present is ignored without
     * moving it to the front. Example: with 11 stored, a new color drops the entry at index 10 and
     * is inserted at index 0.
     */
    public void addRecentColor(int color) {
        for (ColorValue value : recentColors) {
            if (color == value.getColor()) return;
        }
        if (recentColors.size() >= 11)
            recentColors.remove(recentColors.size() - 1);
        recentColors.add(0, new ColorValue(color, ""));
    }

    /**
     * An unknown id yields a pen that applyPen ignores if it is null.
     */
    public void setPenById(String id) {
        Pen pen = PenRepository.INSTANCE.getPenById(id);
        applyPen(pen);
    }

    /**
     * Switches the brush to the pen and updates the pen button icon; does nothing before the view
     * exists or for a null pen.
     */
    public void applyPen(Pen pen) {
        if (mDrawView == null || pen == null) return;
        BrushSettings settings = mDrawView.getBrushSettings();
        settings.setPen(getResources(), pen.getPenId());

        // Re-applies the current size to the settings after the pen change, so switching pens
        // keeps the chosen thickness.
        settings.setBrushSize(settings.getBrushSize());

        mPenView.setImageResource(pen.getIconRes());
    }

    /**
     * Keeps the color circle button in step with the brush; every brush color change in this class
     * goes through here.
     */
    public void setBrushColorValue(int color) {
        mDrawView.setBrushColor(color);
        mColorCircleView.setColor(color);
    }

    /**
     * The drawing view takes whole sizes, so fractional widths from Lottie are rounded: 12.6
     * becomes 13, 12.4 becomes 12.
     */
    public void setBrushSizeValue(float size) {
        mDrawView.setBrushSize(Math.round(size));
    }

    /**
     * Raised look for the active tool: scaled to 125% and lifted 10 dp. deselectView restores
     * scale 1 and no offset.
     */
    private void selectView(View view) {
        if (view == null) return;
        view.setSelected(true);
        view.setScaleX(1.25f);
        view.setScaleY(1.25f);
        view.setTranslationY(-DisplayUtils.dp2px(getContext(), 10));
    }


    private void deselectView(View view) {
        if (view == null) return;
        view.setSelected(false);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationY(0);
    }

    /**
     * Positive confirms finishing: finishing blocks further clicks and the crack animation leads
     * to saving; negative only closes the dialog.
     */
    private void confirmFinish() {
        ConfirmDialog.show(getContext(), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                switch (which) {
                    case POSITIVE:
                        logEvent(isColorMode() ? "act_drawing_color_finish" : "act_drawing_line_finish");
                        dialog.dismiss();
                        finishing = true;
                        playCrackAnimation();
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
     * Quit dialog without a category or source.
     */
    protected void showExitDialog() {
        showQuitDialog(null, null);
    }

    /**
     * categoryId and entrySource are handed to the dialog; the button handling is in
     * onQuitDialogAction.
     */
    protected void showQuitDialog(final String categoryId, final String entrySource) {
        QuitDialog.show(getContext(),
                (dialog, which) -> onQuitDialogAction(dialog, which),
                categoryId, entrySource).show();
    }

    /**
     * On quit, partial work is kept when far enough along, then the page closes whether or not
     * saving happened.
     */
    private void onQuitDialogAction(MaterialDialog dialog, DialogAction action) {
        switch (action) {
            case POSITIVE:
                logEvent(isColorMode() ? "act_drawing_color_quit" : "act_drawing_line_quit");
                // Saving requires API 21 or higher and a currentStep of at least half the
                // checkpoints (integer division) or at least 5. Example: 7 checkpoints give 7/2 =
                // 3, so step 3 saves and step 2 does not.
                if (Build.VERSION.SDK_INT >= 21
                        && (stepCheckpoints != null) && (currentStep >= stepCheckpoints.length / 2 || currentStep >= 5)) {
                    // finishAfter=false writes the files and record without the saving dialog or
                    // scoring.
                    saveDrawing(false);
                }
                dialog.dismiss();
                closePage();
                break;
            case NEGATIVE:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the reference image, capped at 1080x1080, into mColorGuideIv. The listener records the
     * outcome in colorLoadState, and the target stores the bitmap for scoring and palette
     * suggestions.
     */
    private void loadColorImage(final String imageUrl, final boolean isFallback) {
        Logger.d(TAG, "loadColorImage colorUrl: " + imageUrl);
        com.bumptech.glide.i.c(getContext())
                .a(ImageUrlUtils.buildUrl(imageUrl))
                .j()
                .a(true)
                .a(DiskCacheStrategy.SOURCE)
                .a(1080, 1080)
                .a(new com.bumptech.glide.request.c<String, Bitmap>() {
                    @Override
                    public boolean a(Exception e, String model,
                                     k<Bitmap> target,
                                     boolean isFirstResource) {
                        // When retry is allowed, the first failure loads fallbackImageUrl with
                        // retry off, so there is at most one retry. colorLoadState is left
                        // unchanged until that second request ends.
                        if (isFallback && ActivityUtils.isActivityAlive(BaseDrawingFragment2.this) && !TextUtils.isEmpty(fallbackImageUrl)) {
                            loadColorImage(fallbackImageUrl, false);
                            currentImageUrl = fallbackImageUrl;
                            return false;
                        }
                        // No usable image: the empty placeholder is shown and the state becomes
                        // failed (11).
                        loadEmptyColorGuide();
                        // The lock is shared with onDrawingLoaded. Whichever of the two loads
                        // finishes last sees the other's flags set and starts the lesson.
                        synchronized (BaseDrawingFragment2.this) {
                            colorLoadState = 11;
                            if (drawingReady && loadComplete)
                                showLoadedFrame();
                        }
                        return false;
                    }

                    @Override
                    public boolean a(Bitmap resource, String model,
                                     k<Bitmap> target,
                                     boolean isFromMemoryCache, boolean isFirstResource) {
                        // The success event is logged only for the primary colorUrl request, not
                        // for a fallback.
                        if (isFallback)
                            logEventWithFlag("scr_drawing_show_colorImage_succeed",
                                    true);
                        synchronized (BaseDrawingFragment2.this) {
                            colorLoadState = 12;
                            if (drawingReady && loadComplete)
                                showLoadedFrame();
                        }
                        return false;
                    }
                })
                .a(new com.bumptech.glide.request.b.e<Bitmap>(mColorGuideIv) {
                    // Bitmap target: the image becomes colorBitmap, which scoreAndFinish compares
                    // against, and feeds palette extraction.
                    @Override
                    protected void a(Bitmap resource) {
                        if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) {
                            if (mColorGuideIv != null && resource != null && !resource.isRecycled()) {
                                mColorGuideIv.setImageBitmap(resource);
                                colorBitmap = resource;
                                extractPalette(resource);
                                Logger.d(TAG, "ColorBitmap Width: " + resource.getWidth() + ", Height: "
                                        + resource.getHeight() + ", Size: " + resource.getByteCount() / 1024f / 1024f + "MB");
                            }
                        }
                    }
                });
    }

    /**
     * Whether the bottom toolbar is slid up; read and written by the toggle methods.
     */
    protected boolean bottomToolbarExpanded;

    /**
     * Flips the toolbar between its two positions with a 300 ms animation of the arrow and the
     * toolbar.
     */
    public void toggleBottomToolbar() {
        if (bottomToolbarExpanded) {
            collapseBottomToolbar();
        } else {
            expandBottomToolbar();
        }
    }

    /**
     * No-op when already collapsed or when the views are gone; the flag only changes when the
     * animation starts.
     */
    public void collapseBottomToolbar() {
        if (!bottomToolbarExpanded) return;
        if (mArrow == null || mBottomToolbar == null) return;
        bottomToolbarExpanded = false;
        mArrow.animate().rotation(0f).setDuration(300).start();
        mBottomToolbar.animate().translationY(0).setDuration(300).start();
    }

    public void expandBottomToolbar() {
        if (bottomToolbarExpanded) return;
        if (mArrow == null || mBottomToolbar == null) return;
        bottomToolbarExpanded = true;
        mArrow.animate().rotation(180f).setDuration(300).start();
        // The toolbar moves up by its own measured height, and the arrow turns 180 degrees to
        // point the other way.
        mBottomToolbar.animate().translationY(-mBottomToolbar.getMeasuredHeight()).setDuration(300).start();
    }

    /**
     * Steps back one line step. The color prompt and Next are hidden, then the zoom resets and
     * showPreviousStep runs 200 ms later. onStepRewound runs immediately, before the step changes.
     */
    private void goPrevious() {
        if (stepCheckpoints.length <= 0) return;
        mColorView.setVisibility(View.GONE);
        setViewShown(mNext, false);
        runAfterZoomReset(() -> showPreviousStep());
        onStepRewound();
    }

    /**
     * Needs at least two checkpoints. Next is re-enabled when leaving the last line step (n-1).
     */
    private void showPreviousStep() {
        if (isFirstStep()) mNext.setEnabled(true);

        int preCurStep;
        int nextCurStep;

        // Example: currentStep 3 passes checkpoints[1] and [2] to the Lottie view, sets
        // currentStep to 2 and shows lines before index 1. At step 0 or 1 it uses checkpoints[0]
        // and [1] and sets currentStep to 1.
        if (currentStep < 2) {
            preCurStep = stepCheckpoints[0];
            nextCurStep = stepCheckpoints[1];
        } else {
            preCurStep = stepCheckpoints[currentStep - 2];
            nextCurStep = stepCheckpoints[currentStep - 1];
        }

        mLottieAnimView.a(preCurStep, nextCurStep);
        if (currentStep > 1) {
            currentStep--;
            showStepLines(currentStep - 1);
        } else {
            currentStep = 1;
            showStepLines(0);
        }
    }

    /**
     * Hook for subclasses; called before the step actually changes.
     */
    public void onStepRewound() {

    }

    /**
     * Moves the lesson forward from currentStep; the full cycle is traced at currentStep. With no
     * checkpoints nothing happens, not even onStepAdvanced.
     */
    private void goNext() {
        if (stepCheckpoints.length <= 0) return;

        // Guide steps remain while currentStep < n-1: Next is hidden and the canvas locked until
        // StepAnimatorListener's end callback unlocks it.
        if (hasNextStep()) {//has guide
            showStepLines(currentStep);
            setViewShown(mNext, false);
            setCanvasInteractive(false);

            // Steps with bounds zoom there over 300 ms (ratio 10), and the callback fires 300 ms
            // later. Step 0 waits another 400 ms before handing the checkpoint pair to the Lottie
            // view. currentStep increases right after that call.
            if (currentStep < stepBounds.size()) {
                zoomToRect(stepBounds.get(currentStep), 300, new Runnable() {
                    @Override
                    public void run() {
                        if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                        onStepZoomed();
                        if (currentStep == 0) {
                            postDelayedRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this))
                                        return;
                                    int currentCheckpoint = stepCheckpoints[currentStep];
                                    int nextCheckpoint = stepCheckpoints[currentStep + 1];

                                    mLottieAnimView.a(currentCheckpoint, nextCheckpoint);
                                    currentStep++;
                                }
                            }, 400);
                        } else {
                            int currentCheckpoint = stepCheckpoints[currentStep];
                            int nextCheckpoint = stepCheckpoints[currentStep + 1];

                            mLottieAnimView.a(currentCheckpoint, nextCheckpoint);
                            currentStep++;
                        }
                    }
                }, 10);
            } else {
                // Steps beyond stepBounds reset the zoom instead of zooming, then advance the same
                // way.
                runAfterZoomReset(() -> showFinalStep());
            }

            // Only on the first step: the Lottie view fades out, is set to progress 0 while
            // invisible, then is made opaque again. The full image shown during playIntro is gone
            // before the step animation appears.
            if (currentStep == 0 && mLottieAnimView != null) {
                mLottieAnimView.animate().alpha(0).setDuration(300).setStartDelay(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) {
                            mLottieAnimView.setProgress(0);
                            mLottieAnimView.setAlpha(1);
                        }
                    }
                }).start();
            }

        } else {//draw
            // At n-1 the last line step becomes free drawing: after the zoom reset, advanceStep
            // shows Next, reveals lines before this step, unlocks the canvas and moves to n.
            if (isFirstStep()) {
                logEventFullParams("scr_drawing_line_guideline_show", "step", "checkPoint", true);
                runAfterZoomReset(() -> advanceStep());
            } else {
                // At n or beyond, the color card, its title, backdrop and color suggestions are
                // revealed and the canvas stays usable.
                setCanvasInteractive(true);
                setViewShown(mNext, true);

                logEvent("scr_drawing_linToCor_show");
                mColorCardView.setVisibility(View.VISIBLE);
                mColorCardTitle.setVisibility(View.VISIBLE);
                // A width of 0 means the image has not been laid out; then the square sizing is
                // skipped.
                if (mColorGuideIv.getWidth() != 0) {
                    mColorGuideIv.getLayoutParams().height = mColorGuideIv.getWidth();
                    mColorCardView.getLayoutParams().height = mColorGuideIv.getWidth();
                }
                mColorClickView.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 21)
                    mColorContainer.setElevation(DisplayUtils.dp2px(getContext(), 16));
                mBgColorIv.setVisibility(View.VISIBLE);
                mColorView.setVisibility(View.VISIBLE);
                mRecommendColorList.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every path that gets past the empty-checkpoint check, even though some advances
        // complete later through posted callbacks.
        onStepAdvanced();
    }


    /**
     * Advances without zooming, for steps that have no bounds. It needs checkpoints[currentStep +
     * 1] to exist.
     */
    private void showFinalStep() {
        int currentCheckpoint = stepCheckpoints[currentStep];
        int nextCheckpoint = stepCheckpoints[currentStep + 1];

        mLottieAnimView.a(currentCheckpoint, nextCheckpoint);
        currentStep++;
    }

    /**
     * Called only after the zoom reset: it unlocks drawing for the last line step and leaves
     * currentStep equal to n.
     */
    private void advanceStep() {
        setViewShown(mNext, true);
        showStepLines(currentStep);
        setCanvasInteractive(true);
        currentStep++;
    }

    /**
     * True at n-1, the last line step, where the user draws freely instead of watching a guide
     * animation; false without checkpoints.
     */
    public boolean isFirstStep() {
        if (stepCheckpoints == null) return false;
        return currentStep == stepCheckpoints.length - 1;
    }

    /**
     * More guide animations remain while currentStep < n-1.
     */
    public boolean hasNextStep() {
        if (stepCheckpoints == null) return true;
        return currentStep < stepCheckpoints.length - 1;
    }

    /**
     * Exactly n: every line step is complete and coloring has not begun.
     */
    public boolean isAllStepsDone() {
        if (stepCheckpoints == null) return false;
        return currentStep == stepCheckpoints.length;
    }

    /**
     * Past n, the value enterColorMode sets; analytics event names and several UI branches depend
     * on this.
     */
    public boolean isColorMode() {
        if (stepCheckpoints == null) return false;
        return currentStep > stepCheckpoints.length;
    }

    /**
     * Sets every step line's key path (layerName, line name, "*") to the given frame; does nothing
     * before loadLayers has run.
     */
    public void setLineProgress(int frame) {
        if (stepLineNames == null) return;
        for (int i = 0; i < stepLineNames.size(); i++) {
            String lineName = stepLineNames.get(i);
            mLottieAnimView.a(frame, new com.airbnb.lottie.d.b(layerName, lineName, "*"));
        }
    }

    public void showStepLines(int stepIndex) {
        if (stepLineNames == null) return;
        Logger.d(TAG, "showStepLine: " + stepIndex);
        for (int i = 0; i < stepLineNames.size(); i++) {
            String lineName = stepLineNames.get(i);
            if (i < stepIndex) {  //show lines before the step
                mLottieAnimView.a(0, new com.airbnb.lottie.d.b(layerName, lineName, "*"));
            } else {  //hidden for other lines
                mLottieAnimView.a(AppConstants.DEFAULT_FRAME, new com.airbnb.lottie.d.b(layerName, lineName, "*"));
            }
        }
    }

    /**
     * One switch for zoom, pan, drawing and the reference card's clickability, so locked periods
     * accept none of them.
     */
    public void setCanvasInteractive(boolean interactive) {
        if (mZoomLayout != null) {
            mZoomLayout.setZoomEnabled(interactive);
            mZoomLayout.setScrollEnabled(interactive);
        }
        if (mDrawView != null)
            mDrawView.setCanDraw(interactive);

        if (mColorCardView != null)
            mColorCardView.setClickable(interactive);
        // Locking also ends zoom tracking, so programmatic zooms during locked periods are not
        // logged as user gestures.
        if (!interactive) zoomTracking = false;
    }

    /**
     * Locks the canvas, starts a 200 ms zoom change with the layout's a(1, true), and runs the
     * callback after the same 200 ms. Callers must unlock again themselves.
     */
    protected void runAfterZoomReset(final Runnable onZoomReset) {
        setCanvasInteractive(false);
        mZoomLayout.setAnimationDuration(200);
        mZoomLayout.a(1, true);
        // Goes through postDelayedRunnable, so it replaces any other pending delayed action.
        postDelayedRunnable(onZoomReset, 200);
    }

    /**
     * Only one delayed action can be pending: posting first removes every callback and message on
     * the shared HandlerUtils handler, including ones posted by other code using that handler.
     */
    protected void postDelayedRunnable(Runnable runnable, long delay) {
        HandlerUtils.getHandler().removeCallbacksAndMessages(null);
        HandlerUtils.postDelayed(runnable, delay);
    }

    /**
     * Returns without zooming, and without ever running onFinish, while the Lottie view has no
     * composition.
     */
    protected void zoomToRect(RectF rectF, long durationMillis,
                              final Runnable onFinish, float ratio) {
        if (mLottieAnimView.getComposition() == null) return;
        // A subclass returning true takes over the zoom and becomes responsible for running
        // onFinish.
        if (zoomToRectOverride(rectF, durationMillis, onFinish, ratio)) {
            return;
        }
        zoomToRectNow(rectF, durationMillis, onFinish, ratio);
    }

    /**
     * Zooms straight to the rectangle. Three values computed by LottieUtils.getZoomParams from the
     * layout size, the rectangle and ratio go to mZoomLayout.a.
     */
    protected void zoomToRectNow(RectF rectF, long durationMillis,
                                 final Runnable onFinish, float ratio) {
        if (mLottieAnimView == null || mZoomLayout == null || rectF == null) return;
        float[] pivots = LottieUtils.getZoomParams(mLottieAnimView,
                mZoomLayout.getMeasuredWidth(), mZoomLayout.getMeasuredHeight(), rectF, ratio);

        // Keeps the debug overlay showing the current target rectangle.
        mRectLayout.setRectF(rectF);
        mZoomLayout.setAnimationDuration(durationMillis);
        mZoomLayout.a(pivots[0], pivots[1], pivots[2], true);
        // onFinish is timed to the animation duration rather than to an end callback.
        if (onFinish != null)
            postDelayedRunnable(onFinish, durationMillis);

    }

    //Override this if you need
    public boolean zoomToRectOverride(RectF rectF, long durationMillis,
                                      final Runnable onFinish, float ratio) {
        // Returning true skips zoomToRectNow, so an override then owns the onFinish callback.
        return false;
    }

    /**
     * Step entries in step order, shared with LottieUtils.getPath for the hint animation and with
     * StepAnimatorListener for brush defaults.
     */
    protected List<c> drawSteps;
    /**
     * Zoom targets indexed by step; only entries of type d contribute, so the list can be shorter
     * than drawSteps.
     */
    private ArrayList<RectF> stepBounds = new ArrayList<>();

    /**
     * Animates a control in or out over 300 ms, using alpha equal to 1 as the shown state. A view
     * mid-animation counts as hidden: a show request restarts the fade-in, and a hide request
     * before it reaches 1 does nothing.
     */
    protected void setViewShown(View view, boolean shown) {
        if (shown && !isViewShown(view)) {
            view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clickable only if alpha really reached 1, so a show interrupted by another
                    // animation leaves the view unclickable.
                    if (view.getAlpha() == 1)
                        view.setClickable(true);
                }
            }).start();
        } else if (!shown && isViewShown(view)) {
            // Clickability is removed before the fade so the control cannot be tapped while
            // disappearing.
            view.setClickable(false);
            view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300).start();
        }
    }

    /**
     * Exact comparison: only a fully opaque view counts as shown.
     */
    protected boolean isViewShown(View view) {
        return view.getAlpha() == 1f;
    }


    /**
     * Runs on the background thread from onCompositionLoaded. It decides whether to resume a saved
     * drawing, always ending in one onDrawingLoaded call unless the view is gone in the colored
     * branch.
     */
    private void loadDrawingRecord() {
        drawingRecord = DrawingRecordManager.getInstance().getRecord(drawingId);
        // No saved record: start from scratch, not ready.
        if (drawingRecord == null) {
            drawingReady = false;
            onDrawingLoaded(false);
            return;
        }
        // A new drawing, or a record without a saved image path, starts fresh; the record itself
        // stays in drawingRecord.
        if (isNewDrawing
                || StringUtils.isEmpty(savedImagePath)) {
            onDrawingLoaded(false);
            return;
        }

        // A path whose file is gone or cannot be decoded also starts fresh rather than failing.
        boolean exists = ActivityUtils.isFileExists(savedImagePath);
        if (!exists) {
            onDrawingLoaded(false);
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(savedImagePath);
        if (bitmap == null || bitmap.isRecycled()) {
            onDrawingLoaded(false);
            return;
        }

        // The second file is optional; it only matters for drawings saved in coloring mode.
        Bitmap lineBitmap = null;
        if (!EmptyUtils.isEmpty(savedLinePath))
            lineBitmap = BitmapFactory.decodeFile(savedLinePath);
        // The saved step is restored before the view is filled, so the branches below and goNext
        // continue from where the user left off.
        currentStep = savedStep;

        if (mDrawView != null) {
            // Saved in coloring mode with both files: the line image becomes the view's history
            // and the colored image its foreground; ready=true skips the guide animations.
            if (currentStep > stepCheckpoints.length && lineBitmap != null && !lineBitmap.isRecycled()) {
                mDrawView.setHistoryBitmap(lineBitmap);
                if (mDrawView != null) {
                    mDrawView.setFGBitmap(bitmap);
                } else {
                    return;
                }
                onDrawingLoaded(true);
            } else if (currentStep > stepCheckpoints.length) {
                // Saved in coloring mode without a line file: only the colored image is restored.
                if (mDrawView != null) {
                    mDrawView.setFGBitmap(bitmap);
                    onDrawingLoaded(true);
                }
            } else {
                // Saved during line steps: the image becomes the history, and ready=false makes
                // onColorStepReady continue the guide from currentStep.
                mDrawView.setHistoryBitmap(bitmap);
                onDrawingLoaded(false);
            }
        }
    }


    /**
     * Set once the saved-drawing check is done, whatever its result; the color image callbacks
     * read it.
     */
    protected boolean loadComplete;
    /**
     * True when a colored drawing was restored; onColorStepReady then opens directly in the
     * coloring UI.
     */
    protected boolean drawingReady;

    /**
     * Starts the lesson now or defers it. A colored resume waits until the reference image request
     * has finished (state not 10), and the color callbacks start it later. Every other case starts
     * immediately.
     */
    private void onDrawingLoaded(boolean ready) {
        synchronized (this) {
            this.drawingReady = ready;
            loadComplete = true;
            if (ready) {
                if (colorLoadState != 10)
                    showLoadedFrame();
            } else {
                showLoadedFrame();
            }
        }
    }

    /**
     * Callers run on the background thread or in image callbacks, so the UI work is posted to the
     * main thread; without an activity nothing happens.
     */
    private void showLoadedFrame() {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                    // Resets the frame view to its first frame before the lesson UI appears.
                    mFrameView.setFrame(0);
                    onColorStepReady(true);
                }
            });
    }

    /**
     * Three starts. At step 0 the intro plays. For an uncolored resume, Done appears and goNext
     * continues. A colored resume goes straight to the coloring UI. atStart is true at the only
     * call site, so step 0 always plays the intro.
     */
    private void onColorStepReady(boolean atStart) {
        selectView(mPenView);
        if (currentStep == 0 && atStart) {
            playIntro();
        } else if (!drawingReady) {
            mDone.setVisibility(View.VISIBLE);
            goNext();
        } else {
            // The guide animation is hidden because a restored colored drawing needs no line
            // guidance.
            mLottieAnimView.setVisibility(View.GONE);
            logEvent("scr_drawing_linToCor_show");
            mDone.setVisibility(View.VISIBLE);
            setViewShown(mNext, false);
            mColorCardTitle.setVisibility(View.VISIBLE);
            mColorCardView.setVisibility(View.VISIBLE);
            if (mColorGuideIv.getWidth() != 0) {
                mColorGuideIv.getLayoutParams().height = mColorGuideIv.getWidth();
                mColorCardView.getLayoutParams().height = mColorGuideIv.getWidth();
            }
            if (Build.VERSION.SDK_INT >= 21)
                mColorContainer.setElevation(DisplayUtils.dp2px(getContext(), 16));
            mColorClickView.setVisibility(View.VISIBLE);
            mBgColorIv.setVisibility(View.VISIBLE);
            mColorView.setVisibility(View.VISIBLE);
            mRecommendColorList.setVisibility(View.VISIBLE);
            setCanvasInteractive(true);
        }
    }

    /**
     * Set when finishing begins; onViewClicked ignores every click from then on.
     */
    protected boolean finishing;

    /**
     * Guards both card animations so open and close never overlap; their end listeners clear it.
     */
    protected boolean cardAnimating;

    /**
     * Shrinks the reference card to 20%, moves it, rotates it 45 degrees and fades the backdrop
     * over 300 ms. force=true is used when coloring starts: it skips the close event and may show
     * a one-time tip after the animation.
     */
    private void playCloseCardAnimation(final boolean force) {
        if (cardAnimating) return;
        cardAnimating = true;
        if (!force) {
            logEvent("dlg_drawing_color_sampleClose");
        }

        // Targets are computed on the first close and cached, using 0 as "not computed". Example:
        // card x=40 and width 600 give translateX = -40 - 300 = -340 and translateY = -300 + 120 =
        // -180; widths are halved with integer division.
        if (dashTranslateX == 0)
            dashTranslateX = -mColorCardView.getX() - mColorCardView.getWidth() / 2;
        if (dashTranslateY == 0)
            dashTranslateY = -mColorCardView.getWidth() / 2 + 120;

        // The close button is hidden at the start; playOpenCardAnimation shows it again when
        // finished.
        mCloseCardView.setVisibility(View.GONE);
        mColorCardView.setIsAnimationRunning(true);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mColorCardView, View.SCALE_X, 1f, 0.2f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mColorCardView, View.SCALE_Y, 1f, 0.2f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mColorCardView, View.TRANSLATION_X, 0f, dashTranslateX);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mColorCardView, View.TRANSLATION_Y, 0f, dashTranslateY);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(mColorCardView, View.ROTATION, 0, 45);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(mBgColorIv, View.ALPHA, 1, 0);
        animatorSet.play(animator1).with(animator2).with(animator3).with(animator4).with(animator5).with(animator6);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) {
                    cardAnimating = false;
                    mColorCardView.setIsAnimationRunning(false);
                    mBgColorIv.setVisibility(View.GONE);
                    mColorCardTitle.setVisibility(View.INVISIBLE);
                    if (mRecommendColorList != null)
                        mRecommendColorList.setBackgroundColor(Color.parseColor("#0D00B0FF"));
                    // The tip appears only when entering coloring, outside the guide lesson, and
                    // once per install because of the stored flag.
                    if (force && !isGuideSource() && !PrefsStore.INSTANCE.isTipShown()) {
                        TipDialog.show(getContext(), 11)
                                .show(null);
                        PrefsStore.INSTANCE.setTipShown(true);
                    }
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Cached close-animation targets; see playCloseCardAnimation.
     */
    private float dashTranslateX;
    private float dashTranslateY;

    /**
     * Returns the card to full size, origin and no rotation, animating from whatever values it
     * currently has, so it also works from a partially moved card. The backdrop fades in over 200
     * ms.
     */
    private void playOpenCardAnimation() {
        if (cardAnimating) return;
        cardAnimating = true;
        logEvent("dlg_drawing_color_sampleShow");
        if (Build.VERSION.SDK_INT >= 21)
            mColorContainer.setElevation(DisplayUtils.dp2px(getContext(), 10));
        // Semi-transparent dark backdrop behind the open card; the close animation fades and hides
        // it.
        mBgColorIv.setBackgroundColor(Color.parseColor("#99000000"));
        mColorCardView.setIsAnimationRunning(true);
        mBgColorIv.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mColorCardView, View.SCALE_X, mColorCardView.getScaleX(), 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mColorCardView, View.SCALE_Y, mColorCardView.getScaleY(), 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mColorCardView, View.TRANSLATION_X, mColorCardView.getTranslationX(), 0f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mColorCardView, View.TRANSLATION_Y, mColorCardView.getTranslationY(), 0f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(mColorCardView, View.ROTATION, mColorCardView.getRotation(), 0);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(mBgColorIv, View.ALPHA, mBgColorIv.getAlpha(), 1);
        animatorSet.play(animator1).with(animator2).with(animator3).with(animator4).with(animator5).with(animator6);
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) {
                    cardAnimating = false;
                    mColorCardView.setIsAnimationRunning(false);
                    mCloseCardView.setVisibility(View.VISIBLE);
                    mCloseCardView.setVisibility(View.VISIBLE);
                    if (mRecommendColorList != null)
                        mRecommendColorList.setBackgroundResource(0);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Reference image used for scoring; when missing or recycled, scoreAndFinish finishes with
     * score -1.
     */
    private Bitmap colorBitmap;

    /**
     * Palette generation runs asynchronously and ends in showRecommendColors; recycled or null
     * bitmaps are skipped.
     */
    private void extractPalette(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            //generate palette
            generatePalette(bitmap, palette -> showRecommendColors(palette));
        }
    }

    /**
     * Builds the suggestion strip from the palette swatch colors, sorted by ColorUtils. An empty
     * palette leaves the strip unchanged. A new adapter is created on each call, replacing the
     * previous one.
     */
    private void showRecommendColors(Palette palette) {
        if (palette == null) return;
        if (mRecommendColorList == null) return;
        List<Integer> colors = new ArrayList<>();
        for (Palette.Swatch swatch : palette.getSwatches()) {
            colors.add(swatch.getRgb());
        }
        if (colors.size() <= 0) return;
        colors = ColorUtils.INSTANCE.sortColors(colors);
        mRecommendColorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new RecommendColorAdapter(R.layout.item_recommend_color, colors);
        mRecommendColorList.setAdapter(recommendAdapter);
        mRecommendColorList.a(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                logEventWithParams(isColorMode() ? "act_drawing_color_chooseColor"
                                : "act_drawing_line_chooseColor",
                        "area", "aboveCanvas");
                // A tapped suggestion becomes the brush color and a recent color. It does not set
                // colorChosen, so during line steps the next step's default color can replace it.
                Integer color = (Integer) recommendAdapter.getData().get(position);
                recommendAdapter.setSelectedPosition(position);
                setBrushColorValue(color);
                addRecentColor(color);

                // Leaves eraser mode so the chosen color can be drawn right away.
                if (mDrawView.isEraserMode()) {
                    mDrawView.toggleEraser();
                    deselectView(mEraserView);
                    selectView(mPenView);
                }
            }
        });
    }

    /**
     * Asynchronous Palette generation; the listener receives the result.
     */
    private void generatePalette(Bitmap bitmap, Palette.PaletteAsyncListener listener) {
        new Palette.Builder(bitmap).generate(listener);
    }

    /**
     * Finishing transition: the reference container is hidden, the crack overlay fades from white
     * to black over 500 ms with a sound, and the end listener either saves and finishes or
     * finishes with the existing files.
     */
    private void playCrackAnimation() {
        if (!ActivityUtils.isActivityAlive(this)) return;
        if (mCrackView == null || mColorContainer == null) return;
        mCrackView.setVisibility(View.VISIBLE);
        mColorContainer.setVisibility(View.GONE);
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                Color.WHITE, Color.BLACK);
        animator.addUpdateListener(animation -> onCrackAnimationUpdate(animation));


        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                // The sample counter only grows for new drawings that have changes; edits to saved
                // drawings do not count.
                if (mDrawView.hasChanges()) {
                    if (isNewDrawing)
                        PrefsStore.INSTANCE.setSampleCount(PrefsStore.INSTANCE.getSampleCount() + 1);

                    saveDrawing(true);
                } else {

                    // No changes: the old paths are passed on without writing files, but the
                    // saving dialog and scoring still run.
                    finishWithPaths(getContext(), savedImagePath, savedLinePath);
                }
            }
        });

        animator.setDuration(500);
        animator.start();
        SoundPlayer.getInstance(getContext()).play(R.raw.crack);
    }

    /**
     * Applies each interpolated ARGB value to the overlay background.
     */
    private void onCrackAnimationUpdate(ValueAnimator animation) {
        if (!ActivityUtils.isActivityAlive(this)) return;
        if (mCrackView != null) {
            int color = (int) animation.getAnimatedValue();
            mCrackView.setBackgroundColor(color);
        }
    }

    /**
     * Step to resume at, restored by loadDrawingRecord.
     */
    protected int savedStep;

    /**
     * Chooses which bitmaps to write and under which names, then hands off to saveAndFinish.
     * finishAfter selects scoring and the result screen; false only stores the work.
     */
    private void saveDrawing(final boolean finishAfter) {
        if (getContext() == null) return;
        if (mDrawView != null && !mDrawView.isBlank()) {
            Bitmap fgBitmap = null;
            Bitmap lineBitmap;
            // After coloring the view has a separate line bitmap. The combined drawing is written
            // as a second file only when the color layer has content or a line file existed
            // before.
            if (mDrawView.getLineBitmap() != null) {
                lineBitmap = mDrawView.getLineBitmap();
                if (!mDrawView.isColorLayerEmpty() || !EmptyUtils.isEmpty(savedLinePath))
                    fgBitmap = mDrawView.getDrawingBitmap();
            } else {
                // Before coloring there is one image: the whole drawing becomes lineBitmap and no
                // second file is written.
                lineBitmap = mDrawView.getDrawingBitmap();
            }

            // Nothing writable: finishing continues with empty paths, and a non-finishing save
            // just stops.
            if (lineBitmap == null || lineBitmap.isRecycled()) {
                if (finishAfter) {
                    finishWithPaths(getContext(), "", "");
                }
                return;
            }

            // File names come from two clock reads, so the two timestamps can differ.
            String storagePath = StorageUtils.getStoragePath(getContext());
            String fgBitmapName = "draw" + System.currentTimeMillis();
            String lineBitmapName = "color" + System.currentTimeMillis();

            // Re-saving a drawing stored inside the storage directory deletes the old file and
            // reuses its name. Example: "<storage>/draw123.png" becomes the base name "draw123".
            if (!isNewDrawing && !StringUtils.isEmpty(savedImagePath)
                    && !StringUtils.isEmpty(storagePath)
                    && savedImagePath.contains(storagePath + "/")) {
                ActivityUtils.deleteFile(savedImagePath, false);
                fgBitmapName = savedImagePath.replace(storagePath + "/", "");
                if (!StringUtils.isEmpty(fgBitmapName)
                        && fgBitmapName.endsWith(".png")) {
                    fgBitmapName = fgBitmapName.replace(".png", "");
                }
            }

            if (!isNewDrawing && !EmptyUtils.isEmpty(savedLinePath)
                    && !StringUtils.isEmpty(storagePath)
                    && savedLinePath.contains(storagePath + "/")) {
                ActivityUtils.deleteFile(savedLinePath, false);
                lineBitmapName = savedLinePath.replace(storagePath + "/", "");
                if (!StringUtils.isEmpty(lineBitmapName)
                        && lineBitmapName.endsWith(".png")) {
                    lineBitmapName = lineBitmapName.replace(".png", "");
                }
            }

            // Note the pairing in writeBitmapFiles: lineBitmap is written under fgBitmapName and
            // fgBitmap under lineBitmapName.
            saveAndFinish(getContext(),
                    storagePath + "/" + fgBitmapName + ".png",
                    storagePath + "/" + lineBitmapName + ".png",
                    lineBitmap, fgBitmap,
                    storagePath, fgBitmapName, lineBitmapName,
                    finishAfter, true);
        } else {
            // Blank canvas on an existing drawing: the record is updated with its old paths and
            // finishing continues with empty paths.
            if (drawingRecord != null && mDrawView != null
                    && mDrawView.isBlank() && !isNewDrawing) {
                DrawingRecordManager.getInstance()
                        .updateRecord(drawingId, savedImagePath, savedLinePath);
                if (finishAfter)
                    finishWithPaths(getContext(), "", "");
            } else if (finishAfter)
                finishWithPaths(getContext(), savedImagePath, savedLinePath);
        }
    }

    /**
     * Finishing without writing any files: both bitmaps null and saveBitmaps=false.
     */
    private void finishWithPaths(Context context, String fgPath, String linePath) {
        saveAndFinish(context, fgPath, linePath, null, null, null, null, null, true,
                false);
    }

    /**
     * Shared by saving and plain finishing. When finishing it shows a non-cancelable dialog, hides
     * the page and starts the save timer. Writing happens inside an Rx source that emits once only
     * when finishing, which leads to scoring.
     */
    private void saveAndFinish(Context context, String fgPath, String linePath,
                               Bitmap lineBitmap, Bitmap fgBitmap,
                               String storagePath, String fgBitmapName, String lineBitmapName,
                               final boolean finishAfter, final boolean saveBitmaps) {
        // Without a context nothing can be shown or written, so the page just closes.
        if (context == null) {
            closePage();
            return;
        }
        if (finishAfter) {
            savingDialog = new SavingDialog(context);
            savingDialog.setMessage(R.string.save);
            savingDialog.setCancelable(false);
            savingDialog.show();
            saveStartTime = System.currentTimeMillis();
            // The page is hidden while the dialog covers the save.
            rootView.setVisibility(View.GONE);

            logEvent("scr_drawing_inter_show");
        }

        io.reactivex.e.a(new io.reactivex.g<Integer>() {
            @Override
            public void a(io.reactivex.f<Integer> emitter) throws Exception {
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                // Files are written only for real saves; finishWithPaths skips this.
                if (saveBitmaps) {
                    writeBitmapFiles(lineBitmap, storagePath, fgBitmapName, fgBitmap, lineBitmapName, finishAfter);
                }
                // A single item is emitted only when finishing, so a partial save (finishAfter
                // false) ends after writing files and never reaches scoring.
                if (finishAfter) {
                    emitter.a(1);
                }
                emitter.B_();
            }
        }).b(io.reactivex.d.a.a())
                .a(io.reactivex.a.b.a.a())
                .a(new io.reactivex.i() {
                    @Override
                    public void a_(Object value) {
                        onSaved((Integer) value);
                    }

                    // Proceeds to scoring with the paths passed in, unless the fragment is gone.
                    public void onSaved(Integer result) {
                        if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                        scoreAndFinish(getContext(), fgPath, linePath);
                    }

                    @Override
                    public void A_() {
                    }

                    @Override
                    public void a(io.reactivex.disposables.b disposable) {
                    }

                    // Errors from the save are ignored here, so a failing save shows no message.
                    @Override
                    public void a(Throwable e) {
                    }
                });
    }

    /**
     * Writes lineBitmap, and fgBitmap when usable, to storage. Only for partial saves (finishAfter
     * false) it also saves the record with score "-1" and posts a saved event with score -2.
     * Finishing saves the record later with the real score.
     */
    private void writeBitmapFiles(Bitmap lineBitmap,
                                  String storagePath,
                                  String fgBitmapName,
                                  Bitmap fgBitmap,
                                  String lineBitmapName,
                                  boolean finishAfter) {
        File savedFgBitmapFile = BitmapFileUtils.saveBitmap(lineBitmap, storagePath, fgBitmapName);
        File savedLineBitmapFile;
        if (fgBitmap != null && !fgBitmap.isRecycled()) {
            savedLineBitmapFile =
                    BitmapFileUtils.saveBitmap(fgBitmap, storagePath, lineBitmapName);
        } else {
            savedLineBitmapFile = null;
        }

        // Nothing is recorded if the main file was not created. A missing second file is stored as
        // " " in the record but as "" in the event.
        if (savedFgBitmapFile != null && savedFgBitmapFile.exists() && !finishAfter) {
            DrawingRecordManager.getInstance().
                    saveRecord(savedFgBitmapFile.getPath(),
                            savedLineBitmapFile == null ? " " : savedLineBitmapFile.getPath(),
                            String.valueOf(-1),
                            drawingId,
                            categoryId, fallbackImageUrl,
                            currentStep, isNewDrawing);

            EventBus.a().d(new DrawBitmapSavedEvent(drawingId,
                    savedFgBitmapFile.getPath(),
                    savedLineBitmapFile == null ? "" : savedLineBitmapFile.getPath(),
                    currentStep, -2));
        }
    }

    /**
     * True for a drawing that has no earlier saved files; it controls resume, file-name reuse and
     * the sample counter.
     */
    protected boolean isNewDrawing;

    /**
     * Start of the finishing save, used for the duration sent with "scr_drawing_inter_finish".
     */
    private long saveStartTime;

    /**
     * Scores the saved work against the reference image and then opens the result. Without a
     * saving dialog (only created when finishing) the page simply closes.
     */
    private void scoreAndFinish(Context context, String fgPath, String linePath) {
        if (context == null || savingDialog == null) {
            closePage();
            return;
        }
        // With no reference image the result opens with score -1.
        if (colorBitmap == null || colorBitmap.isRecycled()) {
            finishActivity(context, fgPath, linePath, -1);
            return;
        }
        savingDialog.setMessage(R.string.scoring);
        // The calculation is held in scoreDisposable so onDestroy can dispose it; its result goes
        // to finishActivity.
        scoreDisposable = ScoreCalculator.INSTANCE.calculate(context, fgPath, linePath,
                colorBitmap, getCanvasRect())
                .a(new io.reactivex.b.d<Integer>() {
                    @Override
                    public void a(Integer score) {
                        finishActivity(context, fgPath, linePath, score.intValue());
                    }
                });
    }

    /**
     * Pending score calculation, disposed in onDestroy if still active.
     */
    private io.reactivex.disposables.b scoreDisposable;

    /**
     * Opens the result screen, stores the record with the score, logs the elapsed time, posts the
     * saved event and closes this page, in that order.
     */
    private void finishActivity(Context context, String fgPath, String linePath, int score) {
        FullScreenActivity.start(context, fgPath, linePath, drawingId, entrySource, score,
                categoryId, currentImageUrl);

        // The line path is stored only if that file exists, otherwise " ".
        DrawingRecordManager.getInstance().
                saveRecord(fgPath,
                        ActivityUtils.isFileExists(linePath) ? linePath : " ",
                        String.valueOf(score),
                        drawingId,
                        categoryId, fallbackImageUrl,
                        currentStep, isNewDrawing);
        // Whole seconds since saving began: 3500 ms is logged as "3".
        logEventWithParams("scr_drawing_inter_finish", "time",
                String.valueOf((System.currentTimeMillis() - saveStartTime) / 1000l));

        EventBus.a().d(new DrawBitmapSavedEvent(drawingId, fgPath, linePath, currentStep, score));

        closePage();
    }

    /**
     * Canvas bounds inside the zoom layout as computed by LottieUtils; null when either view is
     * gone.
     */
    private RectF getCanvasRect() {
        if (mZoomLayout == null || mLottieAnimView == null) return null;
        int measuredWidth = mZoomLayout.getWidth();
        int measuredHeight = mZoomLayout.getHeight();
        return LottieUtils.getBounds(mLottieAnimView, measuredWidth, measuredHeight);
    }

    /**
     * Loads the lesson banner and shows it in mAdContainer. When the banner is closed it is
     * released and reloaded while the fragment is alive, so a banner keeps coming back.
     */
    protected void loadBannerAd() {
        AdManager.loadBanner("drawingBannerAd", new AdListener() {

            @Override
            public void OnAdLoad(String s) {
                super.OnAdLoad(s);
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                IADGroupSet adGroupSet =
                        AdSdkManager.getInstance().getAdGroupSet("drawingBannerAd");

                if (adGroupSet != null) {
                    adGroupSet.ShowAD(mAdContainer);
                }
            }

            @Override
            public void OnAdClosed(String s) {
                super.OnAdClosed(s);
                hideBannerAd();
                if (ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) loadBannerAd();
            }
        }, false, true);

    }

    /**
     * Releases the banner slot that loadBannerAd fills.
     */
    protected void hideBannerAd() {
        AdManager.releaseBanner("drawingBannerAd");
    }

    /**
     * Runs after each goNext. It resets touchActive so the path hint can loop again on the new
     * step, and returns from eraser to pen.
     */
    public void onStepAdvanced() {
        touchActive = false;
        if (mDrawView.isEraserMode()) {//make sure set eraser as pen when next step
            mDrawView.toggleEraser();
            deselectView(mEraserView);
            selectView(mPenView);
        }
    }

    /**
     * Hint for the current step: starts after 2000 ms and repeats until a touch or cancel.
     */
    protected void startPathAnimation() {
        animatePath(LottieUtils.getPath(drawSteps, currentStep),
                2000, true);
    }

    /**
     * Moves the indicator once along the path with an ease-in-out curve. Any earlier hint is
     * stopped first. A null path leaves the indicator hidden.
     */
    protected void animatePath(Path path, long delay, boolean repeat) {
        hidePathIndicator();
        cancelPathAnimation();

        if (path == null) {
            return;
        }

        // Uses the shared measure; only the first contour is measured, since nextContour is not
        // called here.
        pathMeasure.setPath(path, false);
        final float length = pathMeasure.getLength();
        pathAnimator = ObjectAnimator.ofFloat(0f, 1f);
        pathAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                showPathIndicator();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
                // A touch during the hint stops it. Otherwise a repeating hint restarts through
                // startPathAnimation, which rereads the path for the current step.
                if (touchActive) {
                    hidePathIndicator();
                    cancelPathAnimation();
                } else if (repeat) {
                    startPathAnimation();
                } else {
                    hidePathIndicator();
                }
            }
        });

        // Each frame maps the 0..1 fraction to a distance along the path.
        pathAnimator.addUpdateListener((v) -> onPathProgress(length, v));
        pathAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Duration in milliseconds equals the path length, clamped to 1000..6000: length 450 gives
        // 1000 ms, 3200 gives 3200 ms, 9000 gives 6000 ms.
        pathAnimator.setDuration((long) MathUtils.clamp(length, 1000F, 6000F));
        pathAnimator.setStartDelay(delay);
        pathAnimator.start();
    }

    /**
     * Places the indicator at fraction × length along the path, read through the shared measure.
     */
    private void onPathProgress(float length, ValueAnimator valueAnimator) {
        if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
        float fraction = (float) valueAnimator.getAnimatedValue();
        pathMeasure.getPosTan(length * fraction, posTan, null);
        moveIndicator(posTan);
    }

    /**
     * Listeners are removed before cancel so the cancel does not call onAnimationEnd, which would
     * restart a repeating hint.
     */
    protected void cancelPathAnimation() {
        if (pathAnimator != null) {
            pathAnimator.removeAllUpdateListeners();
            pathAnimator.removeAllListeners();
            pathAnimator.cancel();
            pathAnimator = null;
        }
    }

    /**
     * Fades the indicator in over 300 ms; hidePathIndicator fades it out the same way.
     */
    protected void showPathIndicator() {
        if (mDrawIndicateView != null) {
            mDrawIndicateView.animate().alpha(1).setDuration(300).start();
        }
    }

    protected void hidePathIndicator() {
        if (mDrawIndicateView != null) {
            mDrawIndicateView.animate().alpha(0).setDuration(300).start();
        }
    }

    /**
     * Converts a point from composition space into screen position using four values from
     * LottieUtils.getOffsets: divide by the first two, then add the last two. Example: point (300,
     * 200) with offsets (2, 2, 40, 100) lands at (190, 200).
     */
    protected void moveIndicator(float[] pos) {
        if (mLottieAnimView == null || mZoomLayout == null) return;
        float x = pos[0];
        float y = pos[1];
        // A zero coordinate is taken as "no position yet", which also skips real points on either
        // axis.
        if (x == 0 || y == 0) return;
        float[] offsets = LottieUtils.getOffsets(mLottieAnimView,
                mZoomLayout.getMeasuredWidth(), mZoomLayout.getMeasuredHeight());
        x /= offsets[0];
        y /= offsets[1];

        x += offsets[2];
        y += offsets[3];

        mDrawIndicateView.setX(x);
        mDrawIndicateView.setY(y);
    }

    /**
     * The guide lesson is identified only by this fixed id.
     */
    public boolean isGuideSource() {
        return "guide_cat".equals(drawingId);
    }

    /**
     * Hook called from the zoom listener after the draw view's transform is updated.
     */
    public void onZoomUpdated() {

    }

    /**
     * Hook called after the card close animation starts from a card tap.
     */
    public void onCardClosed() {

    }

    /**
     * Hook called after the card open animation starts.
     */
    public void onCardOpened() {

    }

    /**
     * Hook called when a step's zoom finishes, before its guide animation is started.
     */
    public void onStepZoomed() {

    }

    /**
     * Hook called at the end of enterColorMode, after the brush and step have switched.
     */
    public void onColorModeEntered() {

    }

    /**
     * Hook called during onViewCreated after the zoom, Lottie and draw view setup and before the
     * icon click, debug and sampling setup.
     */
    protected void onInitViews() {

    }

    /**
     * Undoes one stroke and refreshes the buttons. A canvas left blank hides Done, since there is
     * nothing to finish.
     */
    public void undoStroke() {
        logEvent(isColorMode() ? "act_drawing_color_undo" : "act_drawing_line_undo");
        mDrawView.undo();
        updateUndoRedo();
        if (mDrawView.isBlank()) {
            mDone.setVisibility(View.GONE);
        }
    }

    /**
     * Redoes one stroke; a canvas with content shows Done again.
     */
    public void redoStroke() {
        logEvent(isColorMode() ? "act_drawing_color_restore" : "act_drawing_line_restore");
        mDrawView.redo();
        updateUndoRedo();
        if (!mDrawView.isBlank()) {
            mDone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hook called at each ACTION_DOWN on the canvas, after the base handling.
     */
    public void onDrawStart() {

    }

    /**
     * Hook called at each ACTION_UP, after the base handling.
     */
    public void onDrawEnd() {

    }

    /**
     * Passing null clears any listener left on the view's property animator from an earlier fade.
     */
    public void fadeInGuide() {
        fadeInGuide((Animator.AnimatorListener) null);
    }

    /**
     * The listener stays set on the view's property animator, which is why fadeOutGuide resets it
     * to null.
     */
    public void fadeInGuide(Animator.AnimatorListener listener) {
        if (mGuideLottieAnimView != null)
            mGuideLottieAnimView.animate()
                    .alpha(1)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
    }

    /**
     * Clears the listener so a fadeInGuide callback does not fire at the end of this fade.
     */
    public void fadeOutGuide() {
        if (mGuideLottieAnimView != null)
            mGuideLottieAnimView.animate()
                    .alpha(0)
                    .setDuration(300)
                    .setListener(null)
                    .start();
    }

    /**
     * Only acts when the view's b() reports true; null views are ignored.
     */
    public void stopLottieAnim(LottieAnimationView lottieAnimView) {
        if (lottieAnimView != null && lottieAnimView.b()) {
            lottieAnimView.d();
        }
    }

    /**
     * Reacts to the Lottie guide animation of a step. At start it stops the looping hint and
     * resets contour tracking. At end it starts the hint and applies the step's brush defaults.
     */
    private class StepAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;

            // The step animation and the looping hint share pathMeasure and the indicator, so the
            // hint is stopped first.
            cancelPathAnimation();
            showPathIndicator();
            // Makes PathUpdateListener begin with the first contour of the new step.
            lastLength = -1;
            contourIndex = 0;
        }

        /**
         * At the end the user may draw: the hint loops unless a touch is active, and the canvas
         * unlocks for steps of type d.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;

            logEvent("scr_drawing_line_guideline_show");

            if (!touchActive) {
                startPathAnimation();
            } else {//user is drawing
                hidePathIndicator();
            }
            // currentStep was already increased right after the checkpoint pair was handed to the
            // Lottie view, so currentStep - 1 is the step just shown. Example: goNext from step 2
            // leaves currentStep 3, so drawSteps[2] supplies the defaults.
            int drawSize = currentStep - 1;
            if (drawSteps != null && drawSize >= 0 && drawSize < drawSteps.size()) {
                c sublayer = drawSteps.get(drawSize);
                if (sublayer instanceof d) {
                    d fillContent = (d) sublayer;
                    // The step's color becomes the brush color (black if none) unless the user has
                    // picked one from the color popup.
                    if (!colorChosen) {
                        int color = LottieUtils.getColor(fillContent, Color.BLACK);
                        Logger.d(TAG, "color: " + color);
                        setBrushColorValue(color);
                    }

                    // The step's stroke width, default 12, becomes the brush size unless the user
                    // picked one. Infinite widths fall back to 12 before rounding.
                    if (!thicknessChosen) {
                        float strokeWidth = LottieUtils.getStrokeWidth(fillContent, 12f);
                        Logger.d(TAG, "strokeWidth: " + strokeWidth);
                        if (strokeWidth == Float.POSITIVE_INFINITY
                                || strokeWidth == Float.NEGATIVE_INFINITY) {
                            strokeWidth = 12;
                        }
                        setBrushSizeValue(strokeWidth);
                    }
                    // Only entries of type d unlock drawing, so other entry types leave the canvas
                    // locked.
                    setCanvasInteractive(true);
                }
            }
        }
    }

    /**
     * Follows the drawing end of the current step's path while the guide animation plays, moving
     * contour by contour.
     */
    private class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (!ActivityUtils.isActivityAlive(BaseDrawingFragment2.this)) return;
            // A null path means nothing to follow, for example before loadLayers or past the last
            // entry.
            Path drawingPath = LottieUtils.getPath(drawSteps, currentStep);

            if (drawingPath == null) {
                return;
            }

            // The measure is reset each frame and advanced to the tracked contour, because the
            // step's path is reread from drawSteps every time.
            pathMeasure.setPath(drawingPath, false);

            for (int i = 0; i < contourIndex; i++) {
                pathMeasure.nextContour();
            }

            float length = pathMeasure.getLength();
            // The indicator sits at the end point of the tracked contour.
            pathMeasure.getPosTan(length, posTan, null);
            moveIndicator(posTan);
            // Equal length on two frames in a row means this contour has stopped changing, so
            // tracking moves to the next one if it exists. Example: contour 0 measures 120 on two
            // consecutive frames, and the next frame follows contour 1.
            if (length == lastLength) {
                if (pathMeasure.nextContour()) {
                    contourIndex++;
                }
            } else {
                lastLength = length;
            }
        }
    }

    /**
     * Both exit events run on the main thread and simply close the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitDrawingEvent(ExitDrawActivityEvent event) {
        exitFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitDrawingEvent(ExitFragmentPressedEvent event) {
        exitFragment();
    }

    /**
     * Single exit path used by both event handlers.
     */
    public void exitFragment() {
        closePage();
    }

    /**
     * Teardown: clears every pending post on the shared handler, releases the sound player,
     * unsubscribes, stops both Lottie views and the hint, disposes the score calculation,
     * dismisses the saving dialog and empties the ad container before the base class runs.
     */
    @Override
    public void onDestroy() {
        HandlerUtils.getHandler().removeCallbacksAndMessages(null);
        SoundPlayer.getInstance(getContext()).release();
        EventProvider.getInstance().unregister(this);
        stopLottieAnim(mLottieAnimView);
        stopLottieAnim(mGuideLottieAnimView);
        cancelPathAnimation();
        // The calculation is disposed only if still active, so finishActivity is not reached
        // afterwards.
        if (scoreDisposable != null && !scoreDisposable.b())
            scoreDisposable.a();
        if (savingDialog != null && savingDialog.isShowing())
            savingDialog.dismiss();

        if (mAdContainer != null) mAdContainer.removeAllViews();
        super.onDestroy();
    }

    @BindView(R.id.debug)
    CheckBox mDebug;

    @BindView(R.id.arrow)
    View mArrow;

    @BindView(R.id.bottom_toolbar)
    View mBottomToolbar;

    @BindView(R.id.ad_container)
    ViewGroup mAdContainer;

    @BindView(R.id.bgColorImage)
    View mBgColorIv;

    /**
     * Reference image on the color card; the bitmap it shows is also kept as colorBitmap.
     */
    @BindView(R.id.colorImageView)
    ImageView mColorGuideIv;

    @BindView(R.id.close)
    AppCompatImageButton mClose;

    @BindView(R.id.done)
    AppCompatImageButton mDone;

    @BindView(R.id.closeCardIv)
    View mCloseCardView;

    @BindView(R.id.colorImageTitle)
    View mColorCardTitle;

    /**
     * Shorthand with no extra parameter; the step is attached when logEventFullParams allows it.
     */
    protected void logEvent(String event) {
        logEventWithParams(event, null, null);
    }

    /**
     * ignoreStep=true leaves the step out, for events not tied to a lesson step.
     */
    protected void logEventWithFlag(String event, boolean ignoreStep) {
        logEventFullParams(event, null, null, ignoreStep);
    }

    protected void logEventWithParams(String event, String paramKey, String paramValue) {
        logEventFullParams(event, paramKey, paramValue, false);
    }

    /**
     * Builds the analytics bundle: the id is the subclass's analyticsId, or "guide_cat" for other
     * subclasses. Events are dropped silently while either the id or entrySource is empty.
     */
    protected void logEventFullParams(String event, String paramKey, String paramValue, boolean ignoreStep) {
        String id;
        if (this instanceof DrawingScreenFragment2) {
            DrawingScreenFragment2 fragment2 = (DrawingScreenFragment2) this;
            id = fragment2.analyticsId;
        } else {
            id = "guide_cat";
        }
        if (StringUtils.isEmpty(id) || StringUtils.isEmpty(entrySource)) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("source", entrySource);
        // The step is added at step 0 or during line steps. Example with 5 checkpoints: step 3 is
        // sent as "3", steps 5 and 6 are left out.
        if (!ignoreStep && (currentStep == 0 || (stepCheckpoints != null && currentStep < stepCheckpoints.length))) {
            bundle.putString("step", String.valueOf(currentStep));
        }
        // The extra pair is added only when both key and value are non-empty.
        if (!StringUtils.isEmpty(paramKey) && !StringUtils.isEmpty(paramValue)) {
            bundle.putString(paramKey, paramValue);
        }
        Analyze.logEvent(event, bundle);
    }

    /**
     * Values handed in pairs to the Lottie view to play one step. The array length n defines the
     * stage boundaries used by the step predicates.
     */
    protected int[] stepCheckpoints;

    private boolean lowMemory;

    /**
     * Dismiss listener for the pen popup, which needs no cleanup.
     */
    private static void noOp() {

    }
}
