/*
 * Shows a bottom sheet that lets the user pick how to draw, either at once or after a preview
 * step. A click on paper reports at once. A click on screen or pattern reports at once when there
 * is nothing to preview; otherwise it stores the choice in mode, loads preview images, and slides
 * the top row away while the bottom confirm row slides in. The confirm row's two buttons then
 * report the stored mode. Every report is followed by dismissDialog(), which clears the listener,
 * so an instance reports at most once.
 */
package com.minovex.learn.to.draw.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;

import app.util.TextEmptyCheck;

import analytics.AnalyticsTracker;

import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

import app.image.CacheUtil;

import coloring.ColoringFiles;

/**
 * Bottom sheet for choosing how to draw. It reports mode 10 (screen), 11 (paper) or 12 (pattern)
 * through ChooseListener, together with an isNew flag.
 */
public class PatternChooseDialog implements View.OnClickListener {

    private BottomSheetDialog dialog;
    private View contentView;
    private String imageUrl;
    private String paperUrl;
    private ChooseListener listener;
    private View topView, bottomView;
    private ImageView coverImage, paperImage;
    private boolean keepPattern;
    private AnimatorSet animatorSet;
    private String patternPath;
    /**
     * Holds the choice waiting for confirmation: 10 after a screen click, 12 after a pattern
     * click, and 0 until then.
     */
    private int mode;

    public interface ChooseListener {
        void onChoose(int mode, boolean isNew);
    }

    private void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // Dropping the listener keeps later clicks from reporting after dismissal.
        listener = null;
        dialog = null;
    }

    private void setup(Context context, String imageUrl, String paperUrl, String patternPath, boolean keepPattern, ChooseListener listener) {
        AnalyticsTracker.sendEvent("pattern_choose_show");
        // Each create() call makes a new instance, so the layout is inflated once per dialog.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.view_pattern_choose, null);
        }
        this.imageUrl = imageUrl;
        this.patternPath = patternPath;
        this.paperUrl = paperUrl;
        this.keepPattern = keepPattern;

        dialog = new BottomSheetDialog(context);
        this.listener = listener;

        dialog.setContentView(contentView);
        dialog.setOnCancelListener(dialog -> {
            if (keepPattern)
                ;
        });

        // The content view's parent is available only after setContentView() and is the container
        // whose background is cleared. A null parent or a failed cast is caught and printed.
        try {
            //设置背景色透明化
            ViewGroup bottomSheet = (ViewGroup) contentView.getParent();
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        topView = ViewUtils.findView(contentView, R.id.top_operator_view);
        bottomView = ViewUtils.findView(contentView, R.id.bottom_operator_view);

        View screenButton = ViewUtils.findView(contentView, R.id.screen_button);
        View paperButton = ViewUtils.findView(contentView, R.id.paper_button);
        View patternButton = ViewUtils.findView(contentView, R.id.pattern_button);
        View closeButton = ViewUtils.findView(contentView, R.id.close_button);

        coverImage = ViewUtils.findView(contentView, R.id.image);
        paperImage = ViewUtils.findView(contentView, R.id.paper_image);

        View backButton=ViewUtils.findView(contentView,R.id.back_button);
        View useButton=ViewUtils.findView(contentView,R.id.use_button);
        View useButtonText=ViewUtils.findView(contentView,R.id.use_button_text);

        backButton.setOnClickListener(this);
        useButton.setOnClickListener(this);
        useButtonText.setOnClickListener(this);
        paperButton.setOnClickListener(this);
        screenButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        patternButton.setOnClickListener(this);

        // With the pattern button hidden, only screen and paper can be picked from the first row.
        patternButton.setVisibility(View.GONE);

    }


    private void loadImages() {
        // Mode 12 previews the merged pattern file from disk; other modes preview imageUrl. Both
        // skip the memory cache. bottomView stays hidden until startAnimation() shows it.
        if (mode == 12) {
            CacheUtil.newImageRequestBuilder(dialog.getContext()).setCacheFile(ColoringFiles.INSTANCE.getMergedFile(patternPath)).setSkipMemoryCache(true).setDiskCacheStrategy(4).intoView(coverImage);
        } else {
            if (!StringUtils.isEmpty(imageUrl)) {
            CacheUtil.newImageRequestBuilder(dialog.getContext()).setUrl(imageUrl).setSkipMemoryCache(true).setDiskCacheStrategy(4).intoView(coverImage);
            bottomView.setVisibility(View.GONE);

        }
        else {
            bottomView.setVisibility(View.GONE);

        }
        // The paper preview is loaded only when paperUrl is not blank.
        if (!TextEmptyCheck.isBlank(paperUrl)) {
            CacheUtil.newImageRequestBuilder(dialog.getContext()).setUrl(paperUrl).setSkipMemoryCache(true).setDiskCacheStrategy(4).intoView(paperImage);
        }
    }

}

    /**
     * Same as createWithFlag() with keepPattern set to false.
     */
    public static PatternChooseDialog create(Context context, String imageUrl, String paperUrl, String patternPath, ChooseListener listener) {
        return createWithFlag(context, imageUrl, paperUrl, patternPath, false, listener);
    }

    public static PatternChooseDialog createWithFlag(Context context, String imageUrl, String paperUrl, String patternPath, boolean keepPattern, ChooseListener listener) {
        PatternChooseDialog dialog = new PatternChooseDialog();
        dialog.setup(context, imageUrl, paperUrl, patternPath, keepPattern, listener);
        return dialog;
    }

    private void startAnimation() {

        animatorSet = new AnimatorSet();

        // Parks the bottom row half a screen below its place and makes it visible, so the second
        // animator slides it from there up to 0.
        bottomView.setTranslationY(ScreenUtils.getScreenHeight(App.getContext()) / 2);
        bottomView.setVisibility(View.VISIBLE);

        // The two animators run one after the other. The top row moves down by its measured height
        // plus 100 px over 300 ms, then the bottom row rises over 400 ms.
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topView, View.TRANSLATION_Y, 0, topView.getMeasuredHeight() + 100);
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomView, View.TRANSLATION_Y, bottomView.getTranslationY(), 0);
        topAnimator.setDuration(300);
        bottomAnimator.setDuration(400);
        animatorSet.playSequentially(topAnimator, bottomAnimator);
        animatorSet.start();
    }

    /**
     * This does nothing once the sheet has been dismissed, because dismissDialog() nulls the
     * dialog.
     */
    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.close_button: {
                AnalyticsTracker.sendEvent("pattern_close_clk");
                dismissDialog();
                break;
            }

            case R.id.pattern_button: {
                // Without a listener nothing can be reported, so the sheet just closes.
                if (listener == null) {
                    dismissDialog();
                    return;
                }
                mode = 12;
                // With no merged file there is nothing to preview, so pattern mode is reported as
                // new at once.
                if (!ColoringFiles.INSTANCE.getMergedFile(patternPath).exists()) {
                    listener.onChoose(12, true);
                    dismissDialog();
                } else {
                    loadImages();
                    startAnimation();
                }
                break;
            }
            case R.id.paper_button: {
                // Paper never previews. It reports 11 as new and closes, and it still closes when
                // there is no listener.
                AnalyticsTracker.sendEvent("pattern_paper_clk");
                if (listener != null)
                    listener.onChoose(11, true);
                dismissDialog();
                break;
            }

            case R.id.screen_button: {
                if (listener == null) {
                    dismissDialog();
                    return;
                }
                mode = 10;
                AnalyticsTracker.sendEvent("pattern_screen_clk");
                // An empty imageUrl leaves nothing to preview, so screen mode is reported as new
                // at once. Otherwise the preview opens and mode 10 waits for a use button.
                if (StringUtils.isEmpty(imageUrl)) {
                    if (listener != null) {
                        listener.onChoose(10, true);
                        dismissDialog();
                    }
                } else {
                    if (listener != null) {
                        loadImages();
                        startAnimation();
                    }
                }
                break;
            }
            // Closes without reporting anything.
            case R.id.back_button: {
                dismissDialog();
                break;
            }
            // Reports with isNew false. Any mode other than 12, including the default 0, is
            // reported as 10.
            case R.id.use_button: {
                if (mode == 12) {
                    if (listener != null)
                        listener.onChoose(12, false);
                } else {
                    if (listener != null)
                        listener.onChoose(10, false);
                }
                dismissDialog();
                break;
            }
            // Same mapping as use_button, but with isNew true.
            case R.id.use_button_text:{
                if (mode == 12) {
                    if (listener != null)
                        listener.onChoose(12, true);
                } else {
                    if (listener != null)
                        listener.onChoose(10, true);
                }
                // Dismissing after the report also cancels any running slide animation.
                dismissDialog();

            }
        }
    }
}
