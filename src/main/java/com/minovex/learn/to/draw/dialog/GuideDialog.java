/*
 * Shows a non-cancelable tutorial dialog that steps through Lottie animations, each with a title,
 * a page indicator dot and one button. create() picks the step list from guideType and show()
 * plays the first step. Each button click either advances with nextStep() or, after the last step,
 * dismisses the dialog. stepIndex is shared by nextStep(), isLastStep() and onClick() and always
 * holds the index of the next step to play.
 */
package com.minovex.learn.to.draw.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.airbnb.lottie.LottieAnimationView;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.rd.PageIndicatorView;

import app.util.FontCache;

import app.util2.DimenUtils;

import analytics.AnalyticsTracker;

import logging.Logger2;

public class GuideDialog implements View.OnClickListener {

    private MaterialDialog dialog;
    private PageIndicatorView pageIndicator;
    private LottieAnimationView animationView;
    private TextView titleText;
    private Button actionButton;
    private int guideType;
    /**
     * When true, the button would stay disabled at the start of each step until the animation
     * repeats once. Every branch of setup() sets it false, so the button stays enabled.
     */
    private boolean lockButton;
    /**
     * These defaults are replaced in setup(). stepTitles and animationFiles must have equal
     * length, because nextStep() indexes both with stepIndex.
     */
    private int[] stepTitles = new int[]{
            R.string.guide_content_1,
            R.string.guide_content_2
    };

    private String[] animationFiles = new String[]{
            "json/guide_dilaog_drag.json",
            "json/guide_dialog_scale.json",
    };
    /**
     * This is the index of the next step to play, not the one on screen. It runs from 0 up to
     * animationFiles.length.
     */
    private int stepIndex = 0;
    private int repeatCount = 0;

    private void dismissGuide() {
        if (dialog != null)
            dialog.dismiss();
        // Once the field is cleared, show() on this instance does nothing.
        dialog = null;
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    @SuppressLint("InflateParams")
    private void setup(Context context, int guideType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_colo_guide, null);
        this.stepIndex = 0;
        this.repeatCount = 0;
        this.guideType = guideType;
        this.titleText = contentView.findViewById(com.appsflyer.R.id.title);
        this.animationView = contentView.findViewById(R.id.animation_view);
        this.pageIndicator = contentView.findViewById(R.id.pageIndicatorView);
        this.actionButton = contentView.findViewById(com.ironsource.sdk.mediation.R.id.button);
        this.actionButton.setOnClickListener(this);

        titleText.setTypeface(FontCache.getPassionOneTypeface());
        actionButton.setTypeface(FontCache.getPassionOneTypeface());

        // Type 10 shows the drag and scale steps, type 11 shows the two color steps, and any other
        // value shows all four. The indicator count must match the array length.
        if (guideType == 10) {
            stepTitles = new int[]{
                    R.string.guide_content_1,
                    R.string.guide_content_2,
            };

            animationFiles = new String[]{
                    "json/guide_dilaog_drag.json",
                    "json/guide_dialog_scale.json"
            };
            lockButton = false;
            pageIndicator.setCount(2);
        } else if (guideType == 11) {
            stepTitles = new int[]{
                    R.string.guide_content_3,
                    R.string.guide_content_3,
            };

            animationFiles = new String[]{
                    "json/guide_dialog_color_1.json",
                    "json/guide_dialog_color_2.json",
            };
            lockButton = false;
            pageIndicator.setCount(2);
        } else {
            stepTitles = new int[]{
                    R.string.guide_content_1,
                    R.string.guide_content_2,
                    R.string.guide_content_3,
                    R.string.guide_content_3,
            };

            animationFiles = new String[]{
                    "json/guide_dilaog_drag.json",
                    "json/guide_dialog_scale.json",
                    "json/guide_dialog_color_1.json",
                    "json/guide_dialog_color_2.json",
            };
            lockButton = false;
            pageIndicator.setCount(4);
        }

        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                Logger2.log("test", "onAnimationRepeat");
                // repeatCount is reset to 0 at each step in nextStep(), so the button is enabled
                // after the current animation first loops.
                repeatCount++;
                if (repeatCount >= 1) {
                    actionButton.setEnabled(true);
                }
            }
        });

        // cancelable(false) stops back presses and outside taps from closing the dialog, so it
        // closes through the button.
        this.dialog = new MaterialDialog
                .Builder(context)
                .theme(Theme.LIGHT)
                .customView(contentView, true)
                .cancelable(false)
                .build();
    }

    /**
     * This checks the step about to be shown, because nextStep() calls it before incrementing
     * stepIndex. With two steps it is false for index 0 and true for index 1.
     */
    private boolean isLastStep() {
        return stepIndex >= animationFiles.length - 1;
    }

    public static GuideDialog create(Context context, int guideType) {
        AnalyticsTracker.sendEvent("me_guidedialog_show");
        GuideDialog dialog = new GuideDialog();
        dialog.setup(context, guideType);
        return dialog;
    }

    private void nextStep() {
        // Trace with two steps: show() plays step 0 with the Next label and leaves stepIndex at 1.
        // A click plays step 1 with the Finish label and leaves it at 2. The next click finds 2 >=
        // 2 in onClick() and dismisses.
        this.actionButton.setText(isLastStep() ? R.string.guide_button_finish : R.string.guide_button_next);
        if (stepIndex < animationFiles.length) {
            // This shrinks and shifts the view for the second color animation, which is index 3 in
            // the four-step guide or index 1 for type 11. The scale and margin are never reset
            // afterwards.
            if (stepIndex == 3 || (guideType == 11 && stepIndex == 1)) {
                animationView.setScale(0.8f);
                ((LinearLayout.LayoutParams) animationView.getLayoutParams()).setMargins(DimenUtils.dpToPx(App.getContext(), 5), 0, 0, 0);
            }
            repeatCount = 0;
            this.titleText.setText(stepTitles[stepIndex]);
            pageIndicator.setSelected(stepIndex);
            animationView.setAnimation(animationFiles[stepIndex]);
            animationView.setProgress(0);
            animationView.playAnimation();
            stepIndex++;
        }
    }


    public void show(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
            dialog.show();
            this.actionButton.setEnabled(!lockButton);
            nextStep();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != com.ironsource.sdk.mediation.R.id.button)
            return;
        // stepIndex reaches the array length only after the last step has played, so this click is
        // the Finish press.
        if (stepIndex >= animationFiles.length) {
            dismissGuide();
        } else {
            this.actionButton.setEnabled(!lockButton);
            nextStep();
        }
    }
}
