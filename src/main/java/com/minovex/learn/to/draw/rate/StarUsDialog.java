/*
 * Shows a rating dialog whose star bar decides where the user goes next. Once its view is built,
 * the dialog registers itself as the StarView listener and clears a stored guide flag. A selected
 * level is clamped to 1–5. Levels 1 to 4 then start RateUsActivity with that level, and level 5
 * opens the app's store page; both paths close the dialog. onStart sizes the window and stops
 * outside touches from closing it.
 */
package com.minovex.learn.to.draw.rate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.rate.view.RateUsActivity;
import com.minovex.learn.to.draw.widget.StarView;

import app.util.IntentRouter;
import app.util2.PrefsUtils;
import app.util2.ScreenUtils;
import app.util2.ViewUtils;

public class StarUsDialog extends DialogFragment implements StarView.OnItemSelectedListener {

    private ImageView img_bg;

    private StarView mStarView;

    private String mFrom;

    /**
     * Passes the chosen level to RateUsActivity as its intent extra before closing, so the
     * feedback screen opens with that many stars filled.
     */
    private void dialogDismiss(int stars) {

        RateUsActivity.open(getContext(), stars);
        dismiss();
    }

    private void toPlayStore() {
        // Builds the market link from the running package name, then closes the dialog whether or
        // not the store could be opened.
        IntentRouter.openInStore(getActivity(), "market://details?id=" + getActivity().getPackageName(), true);
        dismiss();
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Title removal has to be requested before the dialog gets its content, which is why it is
        // done right after the base dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_star_us, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onItemSelected(int starLevel) {
        int finalLevel = starLevel;
        // Drops selections that arrive after the fragment has detached, since both targets need a
        // context and an activity.
        if (getContext() == null || !isAdded()) {
            return;
        }

        // Clamps out-of-range levels. For example, 7 becomes 5 and goes to the store, while 0
        // becomes 1 and opens the feedback screen.
        if (starLevel > 5) {
            finalLevel = 5;
        } else if (starLevel < 1) {
            finalLevel = 1;
        }

        // Lower ratings open the feedback screen, five stars go to the store
        switch (finalLevel) {
            case 1:
            case 2:
            case 3:
            case 4:
                dialogDismiss(finalLevel);
                break;

            case 5:
                toPlayStore();
                break;
            default:
                dismiss();
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        float dp245 = getResources().getDimension(R.dimen.dimen_55);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Leaves a margin of the dimen_55 size on each side. For example, a 1080 px wide screen
        // with a 150 px dimension gives a 780 px wide dialog.
        final int pxWidth = (int) (dm.widthPixels - dp245 * 2);
        getDialog().getWindow().setLayout(pxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the window do not close it, so the dialog ends through a star choice.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        img_bg = ViewUtils.findView(view, R.id.img_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_bg.getLayoutParams();
        final int width = ScreenUtils.getScreenWidth(getContext());
        // Keeps the background at a 7:4 ratio across the full screen width. For example, a 1050 px
        // width gives a 600 px height.
        final int height = width * 4 / 7;
        params.width = width;
        params.height = height;
        img_bg.setLayoutParams(params);

        mStarView = ViewUtils.findView(view, R.id.star_lv);
        mStarView.setOnItemSelectedListener(this);
        // Clears the stored guide flag as soon as the view is shown, whatever the user picks
        // afterwards.
        PrefsUtils.putBoolean("key_is_should_show_rate_us_dialog_guide", false);
    }

    public void setDialogShowFrom(String from) {
        mFrom = from;
    }
}
