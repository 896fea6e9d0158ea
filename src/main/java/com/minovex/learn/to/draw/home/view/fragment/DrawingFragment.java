/*
 * Shows a step-by-step drawing lesson as a Lottie animation, one frame range per step.
 * onRequestFirstPageData asks DrawingPresenter for the drawing config, and the answer comes back
 * through drawingConfigSuccess or loadConfigFailed. drawingConfigSuccess stores the step frame
 * table and the starting frames, then showDrawingView parses the animation JSON, builds the list
 * of path names to tint and plays the first segment once. Next and previous clicks move
 * mCurrentStep and replay the matching frame range. The step survives recreation through the
 * saved-state bundle and across visits through prefs keyed by the last opened drawing id.
 * EventProvider delivers favorite, exit and finish events to the @Subscribe methods while the view
 * exists.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.ApiImageData;
import com.minovex.learn.to.draw.bean.DayBean;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ExitDrawActivityEvent;
import com.minovex.learn.to.draw.event.draw.FavoriteDataChangedEvent;
import com.minovex.learn.to.draw.event.draw.FinishResultEvent;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.widget.FavoriteView;

import layer.AnimationLayer;
import layer.GroupLayer;

import content.LayerContent;

import contract.DrawingView2;

import app.util.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.image.CacheUtil;
import app.image.ImageListener;
import app.jalverix.ShareDialog;
import app.storage.FavoriteManager;
import analytics.AnalyticsTracker;
import presenter.DrawingPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.JsonUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;

public class DrawingFragment extends BaseLoadDataFragment implements View.OnClickListener, DrawingView2 {
    /**
     * Bundle keys written in onSaveInstanceState and read back in initView and initData.
     */
    private static final String KEY_CURRENT_STEP = "key_current_step";
    private static final String KEY_START_FRAME = "key_start_frame";
    private static final String KEY_END_FRAME = "key_end_frame";
    private static final String KEY_STEP_ENABLE_STATE = "key_step_enable_state";
    private static final String KEY_GRID_STATE = "key_grid_state";
    private static final String KEY_COLORFUL_STATE = "key_colorful_state";
    //动画当前几步
    private int mCurrentStep;
    /**
     * Frame number that ends each step, indexed by step; step n plays from mStartFrame up to
     * mSteps[n], so index 0 is the frame before any stroke.
     */
    private int mSteps[];
    /**
     * Current segment bounds; after each forward play mStartFrame takes the old mEndFrame so the
     * next segment continues from where the last one stopped.
     */
    private int mStartFrame;
    private int mEndFrame;

    private ImageView mNextContainer;
    private ImageView mPreContainer;
    private LottieAnimationView mLottieAnimationView;
    private ImageView mBgView;
    private ImageView mGridImg;
    private ImageView mColorFul;
    private ImageView mColorFulImg;
    private ImageView mShareImg;
    private TextView mTitle;
    private ImageView mImgBack;
    private ProgressBar mProgress;
    private View mBottomContainer;
    private ImageView mShowGrid;
    private FavoriteView mFavoriteView;

    //图片颜色相关
    private ArrayList<String> mKeyPathList = new ArrayList<>();
    /**
     * Filled by initKeyPath from the first animation layer, and used as the first element of every
     * KeyPath that recolours strokes.
     */
    private String mLayerName;//当前作品对应layer的名字
    private String mImageConfigId;
    /**
     * Colour string handed to Color.parseColor when a stroke is highlighted; drawingConfigSuccess
     * falls back to "#41CD8C" when the config has none.
     */
    private String mPathColor;
    /**
     * Built once from the first config answer; its presence decides whether openResultActivity
     * opens the share screen and gives preClick a fallback step table.
     */
    private DayBean mDayTaskDraw;

    private TextView mStepTv;
    private ViewGroup mAdContainer;

    /**
     * Set once the config has been handed to showDrawingView, so onResume can re-enable the next
     * button after the fragment comes back.
     */
    private boolean mIsLoadSuccess;
    private DrawingPresenter mPresenter;
    private ApiCategoryData mCategoryData;
    private String mColorImgUrl;
    private boolean mIsShowFavoriteView;
    private boolean mIsShowInterAd;
    /**
     * Grid on/off state, kept in the bundle so the grid and its toggle icon come back as the user
     * left them.
     */
    private boolean mGridImgReady;
    /**
     * Becomes true in playFirstStep; restored from the bundle so initView enables the step buttons
     * at once after recreation.
     */
    private boolean mStepEnable;

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static DrawingFragment newInstance(String drawingId, boolean isShowFavoriteView, boolean isShowInterAd) {
        Bundle args = new Bundle();
        args.putString("detail_drawing_url", drawingId);
        args.putBoolean("is_show_favorite_view", isShowFavoriteView);
        args.putBoolean("is_show_inter_ad", isShowInterAd);
        DrawingFragment fragment = new DrawingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_day_task_drawing, container, false);
    }

    @Override
    protected void initView(View parentView, Bundle savedInstanceState) {

        // Restored before the views are set up, because the grid image and button states below are
        // chosen from these two flags.
        if (savedInstanceState != null) {
            mGridImgReady = savedInstanceState.getBoolean(KEY_GRID_STATE);
            mStepEnable = savedInstanceState.getBoolean(KEY_STEP_ENABLE_STATE);
        }

        mBgView = ViewUtils.findView(parentView, R.id.paper_bg);
        mGridImg = ViewUtils.findView(parentView, R.id.img_grid);
        mShowGrid = ViewUtils.findView(parentView, R.id.iv_show_grid);
        mShowGrid.setOnClickListener(this);
        // Keeps the grid square with the paper width: screen width less 32dp, e.g. 1080px at
        // density 3 gives 1080 - 96 = 984px.
        mGridImg.getLayoutParams().height = ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 32);
        // Resource 0 leaves the ImageView with no drawable; onClick reads a null drawable as "grid
        // hidden", so this empty state is what the toggle relies on.
        mGridImg.setImageResource(mGridImgReady ? R.drawable.grid_img : 0);
        mShowGrid.setImageResource(mGridImgReady ? R.drawable.ic_grid : R.drawable.ic_no_grid);

        mColorFul = ViewUtils.findView(parentView, R.id.view_colorful);
        mColorFul.setOnClickListener(this);
        mImgBack = ViewUtils.findView(parentView, R.id.iv_back);
        mTitle = ViewUtils.findView(parentView, R.id.title);
        mImgBack.setOnClickListener(this);
        mShareImg = ViewUtils.findView(parentView, R.id.paper_share);
        mShareImg.setOnClickListener(this);
        mProgress = ViewUtils.findView(parentView, R.id.paper_rl_progress);
        mPreContainer = ViewUtils.findView(parentView, R.id.paper_pre_container);
        mNextContainer = ViewUtils.findView(parentView, R.id.paper_next_container);

        mLottieAnimationView = ViewUtils.findView(parentView, R.id.paper_lottie);
        mStepTv = ViewUtils.findView(parentView, R.id.paper_steps);
        mColorFulImg = ViewUtils.findView(parentView, R.id.colorful_img);
        mAdContainer = ViewUtils.findView(parentView, R.id.ad_container);
        mFavoriteView = ViewUtils.findView(parentView, R.id.img_favorite);
        mBottomContainer = ViewUtils.findView(parentView, R.id.bottom_container);

        initToolBar("");
        CacheUtil.newImageRequestBuilder(getContext()).load(R.drawable.grid_paper_bg)
                .diskCacheStrategy(4)
                .into(mBgView);
        // The grid image is only requested when the grid is switched on.
        if (mGridImgReady) {
            CacheUtil.newImageRequestBuilder(getContext()).load(2131230982)
                    .diskCacheStrategy(4)
                    .into(mGridImg);
        }
        mFavoriteView.setButtonDrawable(R.drawable.favorites_selecttor);
        // The step buttons stay disabled until playFirstStep runs, unless restored state says they
        // were already enabled.
        mNextContainer.setEnabled(mStepEnable);
        mPreContainer.setEnabled(mStepEnable);
        mStepTv.setText(R.string.loading);
        mNextContainer.setOnClickListener(this);
        mPreContainer.setOnClickListener(this);
        setBottomBtnStateColor("#ffa275");
        // The banner is skipped for users whose account has no ads.
        if (!User.getInstance().isNoAds()) {
            showBannerAd();
        }
    }

    /**
     * True only when the config carries a pathColor; every colour-filter call in the step handlers
     * is gated on it.
     */
    private boolean mIsShowColorPath;//当前图片是否显示填色路径
    private boolean mIsAddedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.track("drawing_paper_show");
        if (getArguments() != null) {
            mImageConfigId = getArguments().getString("detail_drawing_url");
            mIsShowFavoriteView = getArguments().getBoolean("is_show_favorite_view", false);
            mIsShowInterAd = getArguments().getBoolean("is_show_inter_ad");
        }
        if (mPresenter == null) {
            mPresenter = new DrawingPresenter(this);
        }
        initData(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The presenter is created here too in case onCreate did not run it; registering lets the
        // @Subscribe handlers receive events until onDestroy unregisters.
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter == null) {
            mPresenter = new DrawingPresenter(this);
        }
        EventProvider.getInstance().register(this);
        // Allows the session counter in nextClick to be bumped once per view creation.
        enter = true;
        MainActivity.mShouldShowInterAd = true;
    }

    private boolean enter;

    @Override
    public void onResume() {
        // A returning fragment whose drawing already loaded gets its next button back.
        super.onResume();
        if (mIsLoadSuccess) {
            mNextContainer.setEnabled(true);
        }
    }

    /**
     * A fresh start moves mCurrentStep from 0 to 1 so the first play covers step 1. A restore
     * takes step and frames from the bundle. If this drawing is the one opened last, the step
     * saved in prefs wins; e.g. leaving drawing X at step 4 and reopening X resumes at 4, which
     * drawingConfigSuccess later clamps to the step count. The id is then recorded as the last
     * opened drawing.
     */
    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mCurrentStep++;
            if (mSteps != null) {
                mEndFrame = mSteps[mCurrentStep];
            }
        } else {
            mStartFrame = savedInstanceState.getInt(KEY_START_FRAME);
            mEndFrame = savedInstanceState.getInt(KEY_END_FRAME);
            mCurrentStep = savedInstanceState.getInt(KEY_CURRENT_STEP);
        }
        String lastUrl = PrefsUtils.getString("key_last_drawing_url", "");
        if (!StringUtils.isEmpty(mImageConfigId) && mImageConfigId.equals(lastUrl)) {
            mCurrentStep = PrefsUtils.getInt("key_last_drawing_step", 0);
        }
        PrefsUtils.putString("key_last_drawing_url", mImageConfigId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The step is also written to prefs, which is where initData resumes it on the next visit
        // to the same drawing.
        super.onSaveInstanceState(outState);
        //保存状态
        outState.putInt(KEY_CURRENT_STEP, mCurrentStep);
        outState.putInt(KEY_START_FRAME, mStartFrame);
        outState.putInt(KEY_END_FRAME, mEndFrame);
        outState.putBoolean(KEY_STEP_ENABLE_STATE, mStepEnable);
        outState.putBoolean(KEY_GRID_STATE, mGridImgReady);
        PrefsUtils.putInt("key_last_drawing_step", mCurrentStep);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_grid://显示隐藏网格
                // The presence of a drawable is the grid state, matching the resource-0 convention
                // used in initView.
                if (mGridImg.getDrawable() != null) {
                    mGridImgReady = false;
                    mGridImg.setImageResource(0);
                    mShowGrid.setImageResource(R.drawable.ic_no_grid);
                } else {
                    mGridImgReady = true;
                    mGridImg.setImageResource(R.drawable.grid_img);
                    mShowGrid.setImageResource(R.drawable.ic_grid);
                }
                break;
            case R.id.paper_next_container:
                AnalyticsTracker.track("paper_next_step_clk");
                nextClick();
                break;
            case R.id.paper_pre_container:
                AnalyticsTracker.track("paper_pre_step_clk");
                preClick();
                break;
            case R.id.paper_share:
                AnalyticsTracker.track("paper_share_clk");
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.shareAppLink();
                break;
            case R.id.iv_back:
                AnalyticsTracker.track("paper_back_clk");
                // Back goes through the same handler as a posted ExitDrawActivityEvent, so the
                // step is saved the same way.
                ExitDrawingEvent(new ExitDrawActivityEvent());
                break;
            case R.id.view_colorful:
                // Toggles the coloured reference image; showing it loads mColorImgUrl with a
                // spinner that is hidden on both success and failure.
                if (mColorFulImg.getVisibility() == View.VISIBLE) {
                    AnalyticsTracker.track("colorBtn_clearcolor_clk");
                    mColorFulImg.setVisibility(View.GONE);
                    mColorFul.setImageResource(R.drawable.ic_colorful);
                } else {
                    AnalyticsTracker.track("colorBtn_fillcolor_clk");
                    mColorFul.setImageResource(R.drawable.ic_colorful_pre);
                    mColorFulImg.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.VISIBLE);
                    // Stops before the image request when the fragment is no longer attached,
                    // since the request needs its context.
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    CacheUtil.newImageRequestBuilder(getContext())
                            .load(mColorImgUrl)
                            .diskCacheStrategy(2)
                            .listener(new ImageListener<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource) {
                                    if (null != mProgress) {
                                        mProgress.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e) {
                                    if (mProgress != null) {
                                        mProgress.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .into(mColorFulImg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clicks closer together than this many milliseconds count as fast clicks after the last step.
     */
    private static final long MIN_CLICK_INTERVAL = 200;//判定为快速点击的情况下 最小点击的间隔时间
    private static final int CLICK_COUNT = 3;
    /**
     * Counts consecutive fast clicks past the last step; reset by any slower click.
     */
    private int mSecretNumber;
    private long mLastClickTime;

    /**
     * Holds the time playFirstStep started, then becomes the elapsed time once the last step is
     * reached.
     */
    private long mStayTime;

    /**
     * With steps [0,30,60,90] (mTotalStep 4) and the first segment 0..30 already played at step 1:
     * a click highlights path 1 and plays 30..60 (label 2/3); the next counts the session once at
     * step 2 and plays 60..90 (3/3); the next at step 3 shows the palette button and moves to step
     * 4 without playing; a click at step 4 opens the result.
     */
    private void nextClick() {
        //显示隐藏黑色的颜色路径
        if (mIsShowColorPath) {
            // All strokes of the layer go back to black first, so only the stroke set below stays
            // highlighted.
            mLottieAnimationView.addValueCallback(new KeyPath(mLayerName, "*", "*"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.BLACK)));
        }
        // Second-to-last step: the per-session counter rises at most once per entry, guarded by
        // enter.
        if (mCurrentStep == mTotalStep - 2) {
            if (enter) {
                PrefsUtils.putInt("easydrawing_each_enter_session_count", PrefsUtils.getInt("easydrawing_each_enter_session_count", 0) + 1);
                enter = false;
            }
        } else if (mCurrentStep == mTotalStep - 1) {
            mColorFulImg.setVisibility(View.VISIBLE);
            mStayTime = System.currentTimeMillis() - mStayTime;
            showColorPalette();
        } else if (mCurrentStep > mTotalStep - 1) {
            long currentTimeMillis = System.currentTimeMillis();//实时获取点击的时间
            long time = currentTimeMillis - mLastClickTime;//计算比上次点击的间隔
            mLastClickTime = currentTimeMillis;
            if (time < MIN_CLICK_INTERVAL) {
                mSecretNumber++;
                if (mSecretNumber >= CLICK_COUNT) {
                    openResultActivity();
                }
            } else if (time >= MIN_CLICK_INTERVAL) {
                mSecretNumber = 0;
                openResultActivity();
            }
            return;
        }
        // The highlighted path is always mKeyPathList[mCurrentStep - 1] after the increment below,
        // the same index preClick and showDrawingView use.
        if (mIsShowColorPath && mKeyPathList != null && mCurrentStep < mKeyPathList.size()) {
            mLottieAnimationView.addValueCallback(new KeyPath(mLayerName, mKeyPathList.get(mCurrentStep), "*"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.parseColor(mPathColor))));
        }
        mCurrentStep++;
        // Reaching mTotalStep means the drawing is finished: no frames are played, only the label
        // and the complete icon change.
        if (mCurrentStep >= mTotalStep) {
            setBottomStates();
            return;
        }
        mEndFrame = mSteps[mCurrentStep];
        mLottieAnimationView.setMinAndMaxFrame(mStartFrame, mEndFrame);
        mLottieAnimationView.playAnimation();
        mStartFrame = mEndFrame;
        setBottomStates();
    }

    /**
     * Returns without doing anything when detached; otherwise it opens the share screen when a
     * config was loaded and then finishes the activity.
     */
    private void openResultActivity() {
        if (getActivity() == null) {
            return;
        }
        if (mDayTaskDraw != null) {
            FullScreenActivity.openShareActivity(getContext());
        }
        finishActivity();
    }

    private void AnalyseStayTime(long stayTime) {
    }

    /**
     * Going back hides the palette, steps down (clamped at 0) and shows a single frame. E.g. at
     * step 3 of [0,30,60,90] it moves to step 2 and shows frame 60; mStartFrame is 60 so the next
     * click replays 60..90.
     */
    private void preClick() {
        dismissColorPalette();
        if (--mCurrentStep < 0) {
            mCurrentStep = 0;
            return;
        }
        int index = mCurrentStep - 1;
        if (mIsShowColorPath) {
            mLottieAnimationView.addValueCallback(new KeyPath(mLayerName, "*", "*"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.BLACK)));
        }
        if (mIsShowColorPath && (index >= 0) && mKeyPathList != null && mKeyPathList.size() > 0) {
            // Index is clamped to the last path name when there are more steps than names.
            mLottieAnimationView.addValueCallback(new KeyPath(mLayerName, mKeyPathList.get(index >= mKeyPathList.size() ? mKeyPathList.size() - 1 : index), "*"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.parseColor(mPathColor))));
        }
        // Falls back to the loaded config's step table when mSteps is empty, and returns if
        // neither has one.
        if (mSteps == null || mSteps.length <= 0) {
            if (mDayTaskDraw == null) {
                return;
            }
            if (mDayTaskDraw.steps == null || mDayTaskDraw.steps.length <= 0) {
                return;
            } else {
                mSteps = mDayTaskDraw.steps;
            }
        }
        mStartFrame = mSteps[mCurrentStep];
        // Start equals end, so playAnimation just shows that frame.
        mEndFrame = mStartFrame;
        mLottieAnimationView.setMinAndMaxFrame(mStartFrame, mEndFrame);
        mLottieAnimationView.playAnimation();
        setBottomStates();
    }

    private void dismissColorPalette() {
        mColorFulImg.setVisibility(View.GONE);
        mColorFul.setVisibility(View.GONE);
    }


    private void setBottomBtnStateColor(String color) {
    }

    /**
     * Step 0 is not counted: with mTotalStep 4 the label runs 1/3 to 3/3, and step 4 is clamped to
     * 3/3 while the next icon turns to the complete mark.
     */
    @SuppressLint("SetTextI18n")
    private void setBottomStates() {
        mStepTv.setText((mCurrentStep >= mTotalStep ? mTotalStep - 1 : mCurrentStep) + "/" + (mTotalStep - 1));
        mNextContainer.setImageResource(mCurrentStep > mTotalStep - 1 ? R.drawable.ic_complete : R.drawable.ic_arrow_next);
    }

    private boolean mIsStartedAnimation;
    private int mTotalStep;

    /**
     * Marks the load as done and parses the JSON off the caller through Lottie's factory; the
     * callback may run later, and parse errors thrown here are only printed.
     */
    public void showDrawingView(final String assetsJson) {
        mIsLoadSuccess = true;
        if (mDayTaskDraw != null) {
            initToolBar(mDayTaskDraw.name);
        }
        try {
            LottieComposition.Factory.fromJsonString(assetsJson, composition -> {
                if (composition != null) {
                    mLottieAnimationView.setComposition(composition);
                    if (mIsShowColorPath) {
                        initKeyPath();
                        int currentStep = mCurrentStep - 1;
                        if (mKeyPathList != null && mKeyPathList.size() != 0) {
                            // A resumed step that has no matching path name restarts the lesson at
                            // step 1, frames 0..mSteps[1].
                            if (currentStep < 0 || currentStep > mKeyPathList.size() - 1) {
                                currentStep = 0;
                                mCurrentStep = 1;
                                mStartFrame = 0;
                                mEndFrame = mSteps[1];
                            }
                            mLottieAnimationView.addValueCallback(
                                    new KeyPath(mLayerName, mKeyPathList.get(currentStep >= 0 ? currentStep : 0), "*"),
                                    LottieProperty.COLOR_FILTER,
                                    new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.parseColor(mPathColor)))
                            );
                        }
                    }
                    // The first segment is played only on the first composition this fragment
                    // receives.
                    if (!mIsStartedAnimation) {
                        mIsStartedAnimation = true;
                        playFirstStep();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parse callback can arrive after the fragment has gone, so nothing runs without an
     * attached activity and views. It passes false to handleRequestComplete, where
     * loadConfigFailed passes true, then plays mStartFrame..mEndFrame and starts the stay timer.
     */
    private void playFirstStep() {
        if (getActivity() == null || !isAdded() || mBottomContainer == null || mLottieAnimationView == null) {
            return;
        }
        mStepEnable = true;
        handleRequestComplete(false);
        mBottomContainer.setVisibility(View.VISIBLE);
        mLottieAnimationView.setMinAndMaxFrame(mStartFrame, mEndFrame);
        mLottieAnimationView.playAnimation();
        mStartFrame = mEndFrame;
        setBottomStates();
        mStayTime = System.currentTimeMillis();
        mNextContainer.setEnabled(true);
        mPreContainer.setEnabled(true);
    }

    private boolean isLastAnimalFinished = false;

    //得到图片颜色填色列表
    private void initKeyPath() {
        // Only the first layer is used, and only when it is a GroupLayer; its contents name the
        // strokes.
        List<AnimationLayer> layerModels = AnimationLayer.getLayers(mLottieAnimationView);
        if (layerModels != null && layerModels.size() > 0) {
            AnimationLayer layer = layerModels.get(0);
            mLayerName = layer.getName();
            if (layer instanceof GroupLayer) {
                List<LayerContent> list = ((GroupLayer) layer).getContents();
                if (list == null) {
                    return;
                }
                appendAllKeyPaths(list);
            }
        }
    }

    /**
     * Names are added in content order and the whole list is reversed, e.g. contents a, b, c give
     * [c, b, a], so step 1 highlights the last content.
     */
    public void appendAllKeyPaths(List<LayerContent> list) {
        if (mKeyPathList == null) {
            mKeyPathList = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            LayerContent content = list.get(i);
            mKeyPathList.add(content.getName());
        }
        Collections.reverse(mKeyPathList);
    }

    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    public void drawingConfigSuccess(ApiImageData bean) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (mDayTaskDraw == null) {
            mDayTaskDraw = new DayBean();
            mDayTaskDraw.setColorList(bean.colorImageList);
            mDayTaskDraw.setDashImg(bean.dashImg);
            mDayTaskDraw.setPathColor(bean.pathColor);
            mDayTaskDraw.setImg(bean.figure);
            mDayTaskDraw.setName(bean.name);
            mDayTaskDraw.setId(mImageConfigId);
        }
        // The favorite button only appears when newInstance asked for it; mCategoryData is built
        // only in that case, which onFavoritesChangedEvent depends on.
        if (mIsShowFavoriteView && mFavoriteView != null) {
            mFavoriteView.setVisibility(View.VISIBLE);
            mCategoryData = new ApiCategoryData();
            mCategoryData.setId(mImageConfigId);
            mCategoryData.setNew(bean.isNew);
            mCategoryData.setHot(bean.isHot);
            mCategoryData.setFigure(bean.figure);
            mCategoryData.price = bean.price;
            mFavoriteView.setParams(FavoriteManager.getInstance().containsId(mImageConfigId), mCategoryData, 0, 0);
        } else if (mFavoriteView != null) {
            mFavoriteView.setVisibility(View.GONE);
        }
        mIsShowColorPath = !StringUtils.isEmpty(bean.pathColor);
        mPathColor = bean.pathColor;
        if (StringUtils.isEmpty(mPathColor)) {
            mPathColor = "#41CD8C";
        }
        if (!StringUtils.isEmpty(bean.name)) {
            initToolBar(bean.name);
        }
        mSteps = bean.steps;
        mTotalStep = mSteps.length;
        if (mCurrentStep >= mTotalStep) {
            mCurrentStep = mTotalStep - 1;
        }
        if (mCurrentStep > 1) {
            mStartFrame = mSteps[mCurrentStep];
        } else {
            mStartFrame = 0;
        }
        mEndFrame = mSteps[mCurrentStep];
        // Only the first colour image is used as the coloured reference.
        if (bean.colorImageList.length > 0) {
            mColorImgUrl = bean.colorImageList[0];
        }
        showDrawingView(JsonUtils.toJson(bean.animation));
        mShareImg.setVisibility(View.VISIBLE);
    }

    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void loadConfigFailed() {
        handleRequestComplete(true);
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLoadFirst() {
        return true;
    }

    @Override
    protected void onRequestFirstPageData() {
        mPresenter.loadDrawingConfig(mImageConfigId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProvider.getInstance().unregister(this);
        clearBannerAd();
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
        if (mKeyPathList != null) {
            mKeyPathList.clear();
        }
    }

    protected void showBannerAd() {

    }

    protected void clearBannerAd() {

    }

    @Subscribe
    public void onFavoritesChangedEvent(FavoriteDataChangedEvent dataEvent) {
        if (dataEvent == null) {
            return;
        }
        if (StringUtils.isEmpty(dataEvent.imageId) || StringUtils.isEmpty(mImageConfigId)) {
            return;
        }
        if (mCategoryData == null) {
            return;
        }
        if (dataEvent.imageId.equals(mImageConfigId) && mFavoriteView != null) {
            mFavoriteView.setParams(FavoriteManager.getInstance().containsId(dataEvent.imageId), mCategoryData,
                    mCategoryData.getFavorite_count(), dataEvent.changeType);
        }
    }

    /**
     * Returns the colour without its prefix: a 7-character "#41CD8C" drops the "#", any other
     * valid value drops three characters, e.g. "#FF41CD8C" gives "41CD8C"; invalid input yields
     * the same default colour.
     */
    public String getColor(String c) {
        if (!ColorUtils.isValidColor(c)) {
            return "41CD8C";
        }
        if (c.length() == 7) {
            return c.substring(1, c.length());
        }
        return c.substring(3, c.length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitDrawingEvent(ExitDrawActivityEvent event) {
        if (mCurrentStep == mTotalStep) {
            PrefsUtils.putInt("key_last_drawing_step", 1);
        } else {
            PrefsUtils.putInt("key_last_drawing_step", mCurrentStep);
        }
        finishActivity();
    }

    private void initToolBar(String title) {
        mTitle.setText(title);
    }

    /**
     * Hides the coloured image and resets the button icon; the button itself is shown only when a
     * colour image URL was configured.
     */
    private void showColorPalette() {
        mColorFulImg.setVisibility(View.GONE);
        mColorFul.setImageResource(R.drawable.ic_colorful);
        if (!StringUtils.isEmpty(mColorImgUrl)) {
            mColorFul.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void finishActivity(FinishResultEvent event) {
        finishActivity();
    }

}
