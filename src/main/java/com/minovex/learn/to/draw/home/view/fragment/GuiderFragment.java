/*
 * Runs a three-page first-use tutorial: page one introduces the app, page two plays a Lottie
 * drawing demo step by step, and page three ends the guide. Pages slide sideways with translation
 * animations, and the page reached is saved in preferences under "key_guide_step" (11, 12 or 13)
 * so onViewCreated can resume at page two. On page two, the end callback in tranX chains two
 * TapTargetView hints (next, then previous), and dismissing the second hint makes the first
 * nextClick call. nextClick and preClick share mCurrentStep, mStartFrame and mEndFrame to pick a
 * frame range from steps and to highlight one content from mKeyPathList, which initKeyPath fills
 * once the composition has loaded.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.widget.SlideShineButton;

import content.LayerContent;
import layer.AnimationLayer;
import layer.GroupLayer;

import app.image.CacheUtil;

import app.util2.PrefsUtils;
import app.util2.ScreenUtils;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuiderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are the values stored under "key_guide_step" for pages one, two and three, and
     * onViewCreated compares the stored value against them.
     */
    private static final int GUIDE_STEP_IN_1 = 11;
    private static final int GUIDE_STEP_IN_2 = 12;
    private static final int GUIDE_STEP_IN_3 = 13;

    private ImageView mPreBtn;
    private ImageView mNextBtn;
    private View view1;
    private View view2;
    private View view3;
    private TextView mSkip1;
    private TextView mSkip2;
    private ImageView mDashImg;
    private ImageView guiderSampleImg;
    private LottieAnimationView mGuiderAnimation;
    private int mScreenWidth;

    /**
     * Index of the next demo step; nextClick raises it and preClick lowers it. With 7 boundaries
     * in steps it runs from 0 to 7 during the demo, and reaching 8 leaves page two.
     */
    private int mCurrentStep;
    private int mTotalStep;
    private String mLayerName;
    private TapTargetView mNextTap;
    private TapTargetView mPreTap;

    /**
     * Frame range of the last play. nextClick plays mStartFrame..mEndFrame and then moves the
     * start to the end, so each step continues from the frame where the previous one stopped.
     */
    private int mStartFrame;
    private int mEndFrame;
    /**
     * Frame boundaries of the demo: step n plays from steps[n-1] to steps[n], so step 2 plays
     * frames 125 to 200. The length of this array sets mTotalStep.
     */
    private int[] steps = new int[]{0, 125, 200, 275, 350, 425, 500};
    /**
     * Highlight color for the content of the current step; every other content under the layer is
     * painted black.
     */
    private String color = "#ff3b45";

    /**
     * Names of the first layer's contents in reverse order, so index 0 is the last content.
     * nextClick and preClick index into it by step number.
     */
    private ArrayList<String> mKeyPathList = new ArrayList<>();

    public GuiderFragment() {
        // mTotalStep is 7 here, one for each frame boundary.
        mTotalStep = steps.length;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guider, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initData loads into views that initView looks up.
        initView(view);
        initData();
        // A missing entry is seeded with page one, so the branches below never see the getInt
        // default of 0.
        if (!PrefsUtils.contains("key_guide_step")) {
            PrefsUtils.putInt("key_guide_step", GUIDE_STEP_IN_1);
        }
        int step = PrefsUtils.getInt("key_guide_step", 0);
        // Resuming page two replays the slide from page one, which shows the tap hints again. Page
        // one needs no action, because view2 and view3 start off-screen.
        if (step == GUIDE_STEP_IN_2) {
            tranRightToLeft(view1);
            tranX(view2, true);
        } else if (step == GUIDE_STEP_IN_3) {
            skip();
        }
    }


    private void initData() {
        // Both the image loader and the asset read need a live context.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        CacheUtil.newImageRequestBuilder(getContext())
                .load(R.mipmap.pic_guide_dash)
                .cacheMode(4)
                .into(mDashImg);

        // The composition loads asynchronously. initKeyPath reads the layers from the view, so it
        // can only run after setComposition. A null composition leaves mLayerName null and
        // mKeyPathList empty.
        LottieComposition.Factory.fromAssetFileName(getContext(), "json/guider_sample.json", composition -> {
            if (composition == null) {
                return;
            }
            mGuiderAnimation.setComposition(composition);
            initKeyPath();
        });
    }

    /**
     * Only the first layer is read, and only if it is a GroupLayer. Its name is the first segment of
     * every key path used for recoloring.
     */
    private void initKeyPath() {
        List<AnimationLayer> layers = AnimationLayer.getLayers(mGuiderAnimation);

        if (layers == null || layers.size() <= 0) {
            return;
        }

        /**
         * 默认一层
         */
        AnimationLayer layer = layers.get(0);
        // The name is stored even when the layer is not a GroupLayer. In that case mKeyPathList
        // stays empty, and the steps only blacken the layer without highlighting anything.
        mLayerName = layer.getName();
        if (layer instanceof GroupLayer) {
            List<LayerContent> list = ((GroupLayer) layer).getContents();
            if (list == null) {
                return;
            }
            appendAllKeyPaths(list);
        }
    }

    private void initView(View view) {
        // Setting a null listener still marks the view clickable, so taps on the guide are
        // consumed instead of reaching the views beneath it.
        ViewUtils.findView(view, R.id.container).setOnClickListener(null);
        view1 = ViewUtils.findView(view, R.id.fragment1);
        mSkip1 = ViewUtils.findView(view, R.id.tv_skip);
        TextView tvStart = ViewUtils.findView(view, R.id.tv_start);
        SlideShineButton mStartBtn = ViewUtils.findView(view, R.id.btn_start);
        guiderSampleImg = ViewUtils.findView(view, R.id.iv_sample);
        ViewGroup.LayoutParams layoutParams = guiderSampleImg.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        layoutParams.width = screenWidth;
        // The sample keeps a 7:10 aspect ratio. A 1080 px wide screen gives 1080 * 10 / 7 = 1542
        // px of height under integer division.
        layoutParams.height = screenWidth * 10 / 7;

        tvStart.setOnClickListener(this);
        mStartBtn.setOnClickListener(this);
        mSkip1.setOnClickListener(this);
        // Each page is disabled and given a null click listener, so it swallows taps without
        // reacting and only its child buttons respond.
        view1.setEnabled(false);
        view1.setOnClickListener(null);
        view2 = ViewUtils.findView(view, R.id.fragment2);
        mSkip2 = ViewUtils.findView(view, R.id.tv_skip2);
        mDashImg = ViewUtils.findView(view, R.id.iv_dash);
        mGuiderAnimation = ViewUtils.findView(view, R.id.animation_view);

        mPreBtn = ViewUtils.findView(view, R.id.iv_previous);
        mNextBtn = ViewUtils.findView(view, R.id.iv_next);
        mPreBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mSkip2.setOnClickListener(this);
        view2.setEnabled(false);
        view2.setOnClickListener(null);
        mSkip2.setVisibility(View.GONE);

        view3 = ViewUtils.findView(view, R.id.fragment3);
        TextView homeTextView = ViewUtils.findView(view, R.id.tv_return_home);
        TextView startTextView = ViewUtils.findView(view, R.id.tv_start_now);
        TextView faceBookView = ViewUtils.findView(view, R.id.tv_facebook);
        homeTextView.setOnClickListener(this);
        view3.setEnabled(false);
        view3.setOnClickListener(null);

        mScreenWidth = screenWidth;
        // Pages two and three start one screen width to the right, and tranX brings them in.
        view2.setTranslationX(mScreenWidth);
        view3.setTranslationX(mScreenWidth);

        mPreBtn.setEnabled(true);
        mNextBtn.setEnabled(true);
        mStartBtn.setBackgroundResource(R.drawable.shape_pink_btn);
        homeTextView.setBackgroundResource(R.drawable.shape_facebook_btn);
    }

    public void appendAllKeyPaths(List<LayerContent> list) {
        for (int i = 0; i < list.size(); i++) {
            LayerContent keyPath = list.get(i);
            // Only each content's name is kept; it becomes the middle segment of a KeyPath.
            mKeyPathList.add(keyPath.getName());
        }

        // The list is reversed after all names are appended, so [a, b, c] ends as [c, b, a]. Names
        // are added to whatever mKeyPathList already holds.
        Collections.reverse(mKeyPathList);
    }


    /**
     * Calls dismiss(true) on whichever tap targets exist. Each stays null until its hint has been
     * created.
     */
    public void backPressHandle() {
        if (mNextTap != null) {
            mNextTap.dismiss(true);
        }
        if (mPreTap != null) {
            mPreTap.dismiss(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return_home:
            case R.id.tv_start:
            case R.id.tv_skip:
            case R.id.tv_skip2:
                skip();
                break;
            case R.id.btn_start:
                // Slides page one out and page two in together with the hints, and stores page two
                // so a later launch resumes here.
                tranRightToLeft(view1);
                tranX(view2, true);
                PrefsUtils.putInt("key_guide_step", GUIDE_STEP_IN_2);
                break;
            case R.id.iv_next:
                nextClick();
                break;
            case R.id.iv_previous:
                preClick();
                break;
            default:
                break;
        }
    }

    private void skip() {
    }

    /**
     * Hint on the next button. Its dismiss callback opens the previous-button hint, and that hint's
     * own dismiss callback makes the first nextClick. So the demo starts only after both hints are
     * done.
     */
    private void startGuider() {
        mNextTap = TapTargetView.showFor(getActivity(),
                TapTarget.forView(mNextBtn,
                        getString(R.string.guider_next_step),
                        getString(R.string.guider_next_content))
                        .outerCircleColor(R.color.colorPrimary)
                        .targetCircleColor(android.R.color.white)
                        .outerCircleAlpha(0.9f)
                        .titleTextSize(22)
                        .textColor(android.R.color.white)
                        .targetRadius(40)
                        .transparentTarget(true)
                        .drawShadow(true)
                        .tintTarget(false)
                        .cancelable(true),
                new TapTargetView.Listener() {

                    @Override
                    public void onOuterCircleClick(TapTargetView tapTarget) {
                        super.onOuterCircleClick(tapTarget);
                        tapTarget.dismiss(true);
                    }

                    @Override
                    public void onTargetCancel(TapTargetView tapTarget) {
                        super.onTargetCancel(tapTarget);
                        tapTarget.dismiss(true);
                    }

                    @Override
                    public void onTargetDismissed(TapTargetView tapTarget, boolean byUser) {
                        super.onTargetDismissed(tapTarget, byUser);
                        initPreGuider();
                    }
                });

    }

    private void nextClick() {
        // Every content under the layer is reset to black first and then the current one is
        // painted in color, so only one content is highlighted at a time.
        mGuiderAnimation.addValueCallback(new KeyPath(mLayerName, "*", "*"),
                LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.BLACK)));

        // Steps past the number of contents still play their frames, but without a highlight.
        if (mCurrentStep < mKeyPathList.size()) {
            mGuiderAnimation.addValueCallback(new KeyPath(mLayerName, mKeyPathList.get(mCurrentStep), "*"),
                    LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.parseColor(color))));
        }

        mCurrentStep++;
        // Trace with 7 boundaries: counts 1 to 6 play steps[count-1]..steps[count]. Count 7 uses
        // steps[6] again, so it plays the single frame 500. Count 8 leaves page two.
        if (mCurrentStep == mTotalStep) {
            mEndFrame = steps[mTotalStep - 1];
        } else if (mCurrentStep > mTotalStep) {
            // 所有步骤完成，切换到最后一页
            tranRightToLeft(view2);
            tranX(view3, false);
            // Records page three and sets "key_is_finished_guide_draw" to true before returning,
            // so no frames are played on this call.
            PrefsUtils.putInt("key_guide_step", GUIDE_STEP_IN_3);
            PrefsUtils.putBoolean("key_is_finished_guide_draw", true);
            return;
        } else {
            mEndFrame = steps[mCurrentStep];
        }

        mGuiderAnimation.setMinAndMaxFrame(mStartFrame, mEndFrame);
        mGuiderAnimation.playAnimation();
        // The next step starts from this end frame.
        mStartFrame = mEndFrame;

    }

    private void preClick() {
        // The counter is decremented before the check, so at 0 it becomes -1 and is reset without
        // any recoloring or frame change.
        int preStep = --mCurrentStep;

        if (preStep < 0) {
            mCurrentStep = 0;
            return;
        }

        // The highlight returns to the content that nextClick colored when it reached preStep,
        // because reaching count n colors index n-1. For example, from count 3, preStep is 2,
        // index 1 is highlighted and frame steps[2] = 200 is shown.
        int currentColorStep = preStep - 1;
        mGuiderAnimation.addValueCallback(new KeyPath(mLayerName, "*", "*"),
                LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.BLACK)));
        // A highlight needs at least two names, and an index past the end is clamped to the last
        // name.
        if (currentColorStep >= 0 && mKeyPathList.size() > 1) {
            mGuiderAnimation.addValueCallback(new KeyPath(mLayerName, mKeyPathList.get(currentColorStep >= mKeyPathList.size() ? mKeyPathList.size() - 1 : currentColorStep), "*"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new SimpleColorFilter(Color.parseColor(color))));
        }

        // Keeps the index inside steps when the counter had gone past its last index.
        if (mCurrentStep >= mTotalStep) {
            mCurrentStep = mTotalStep - 1;
        }
        // Start, end and shown frame are all set to the boundary of the restored step, so the demo
        // jumps there and the next nextClick plays on from it.
        int endFrame = mStartFrame = mEndFrame = steps[mCurrentStep];
        mGuiderAnimation.setMinAndMaxFrame(endFrame, endFrame);
        mGuiderAnimation.playAnimation();

    }

    private void initPreGuider() {
        if (getActivity() == null) {
            return;
        }
        // Uses the same style as the next-button hint and is shown only after that hint is
        // dismissed.
        mPreTap = TapTargetView.showFor(getActivity(),
                TapTarget.forView(mPreBtn,
                        getString(R.string.guider_previous_step),
                        getString(R.string.guider_previous_content))
                        .outerCircleColor(R.color.colorPrimary)
                        .targetCircleColor(android.R.color.white)
                        .outerCircleAlpha(0.9f)
                        .titleTextSize(22)
                        .textColor(android.R.color.white)
                        .targetRadius(40)
                        .drawShadow(true)
                        .transparentTarget(true)
                        .cancelable(true),
                new TapTargetView.Listener() {

                    @Override
                    public void onOuterCircleClick(TapTargetView tapTarget) {
                        super.onOuterCircleClick(tapTarget);
                        tapTarget.dismiss(true);
                    }

                    @Override
                    public void onTargetCancel(TapTargetView tapTarget) {
                        super.onTargetCancel(tapTarget);
                        tapTarget.dismiss(true);
                    }

                    @Override
                    public void onTargetDismissed(TapTargetView tapTarget, boolean byUser) {
                        super.onTargetDismissed(tapTarget, byUser);

                        // The skip link on page two appears only once both hints are gone,
                        // together with the first demo step.
                        mSkip2.setVisibility(View.VISIBLE);
                        nextClick();
                    }
                });
    }


    private void tranX(View view, final boolean showFinger) {
        // Slides the page from one screen width to the right into its resting position over 400
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, mScreenWidth, 0);
        animator.setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can end after the fragment is detached, so the hints are shown
                // only while it is still added.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Only the slide into page two asks for hints; the slide into page three passes
                // false.
                if (mNextBtn != null && mPreBtn != null && showFinger) {
                    mNextBtn.setEnabled(true);
                    mPreBtn.setEnabled(true);
                    if (getActivity() == null) {
                        return;
                    }
                    startGuider();
                }
            }
        });
        animator.start();
    }

    private void tranRightToLeft(View view) {
        // Moves the page out to the left by one screen width over 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -mScreenWidth);
        animator.setDuration(400);
        animator.start();
    }

    private void alpha0to1(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.f, 1.f);
        animator.setDuration(400);
        animator.start();
    }

}
