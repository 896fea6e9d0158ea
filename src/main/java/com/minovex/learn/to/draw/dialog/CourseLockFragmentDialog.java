/*
 * Dialog fragment that shows a course-lock screen built from a custom layout inside a
 * MaterialDialog. The course name arrives through the arguments bundle and is read each time the
 * dialog is created. The unlock button plays a circular reveal of a hidden view. Another button
 * posts a GetRewardEvent on the default EventBus and closes the dialog. The inflated root view is
 * kept in a field, so its click listeners are set only once. It is dropped in onDestroy.
 */
package com.minovex.learn.to.draw.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.event.draw.GetRewardEvent;

import android.animation.AnimatorListenerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import org.greenrobot.eventbus.EventBus;

import app.util2.ViewUtils;

import logging.Logger2;

public class CourseLockFragmentDialog extends DialogFragment {
    private static final String STRING_MESSAGE = "string_message";
    private MaterialDialog mMaterialDialog;
    private View mRootView;
    private ImageView imageList;
    private String mCourseName;

    /**
     * Stores the message under STRING_MESSAGE; onCreateDialog reads it back as mCourseName.
     */
    public static CourseLockFragmentDialog newInstance(String messageString) {
        CourseLockFragmentDialog notDeletedDialogFragment = new CourseLockFragmentDialog();
        Bundle args = new Bundle();
        args.putString(STRING_MESSAGE,messageString);
        notDeletedDialogFragment.setArguments(args);
        return notDeletedDialogFragment;
    }



    /**
     * Grows redScreen from a point on the unlock button until the radius equals sizeScreen's
     * diagonal.
     */
    private void showSecondScreen(View lockButton,View sizeScreen, View redScreen) {
        // For example, a 1080 by 1920 px screen view gives a final radius of about 2203 px.
        float finalRadius = (float) Math.hypot(sizeScreen.getWidth(), sizeScreen.getHeight());
        int[] ints = new int[2];
        lockButton.getLocationOnScreen(ints);
        int[] redInts = new int[2];
        redScreen.getLocationOnScreen(redInts);
        // The center x is the middle of the button. The center y is the button's top edge, taken
        // relative to redScreen's on-screen location.
        Animator anim = ViewAnimationUtils.createCircularReveal(redScreen, ints[0]-redInts[0]+lockButton.getWidth()/2, ints[1]-redInts[1], 0, finalRadius);
        // The reveal lasts 600 ms, easing in and out.
        anim.setDuration(600);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // The view is made visible before the animation starts, so the reveal is drawn from its
        // first frame; onAnimationStart repeats the same step.
        redScreen.setVisibility(View.VISIBLE);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                redScreen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        anim.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If the fragment has no arguments, mCourseName stays null, and that null is what the
            // reward event carries.
            mCourseName = getArguments().getString(STRING_MESSAGE);
        }
        // The layout is inflated and wired only once per fragment instance; later onCreateDialog
        // calls reuse the same views inside a new dialog.
        if (null == mRootView) {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_course_lock_ui, null);
            View lockButton = ViewUtils.findView(mRootView, R.id.unLock_button);
            View redScreen = ViewUtils.findView(mRootView, R.id.redScreen);
            View sizeScreen = ViewUtils.findView(mRootView, R.id.screen);
            ViewUtils.findView(mRootView, R.id.unLock_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSecondScreen(lockButton,sizeScreen,redScreen);
                }
            });

            ViewUtils.findView(mRootView, R.id.ivDialogCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // This view is found by a fixed numeric resource id rather than an R constant.
            ViewUtils.findView(mRootView, 2131363592).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new GetRewardEvent(1,mCourseName));
                    dismiss();

                }
            });
        }
        // A new MaterialDialog is built on every call. Because it is not cancelable, the back key
        // and outside taps do not close it; only the buttons do.
        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .customView(mRootView, false)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .build();

        // Clears the custom view's background so the layout's own drawing shows through.
        mMaterialDialog.getCustomView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return mMaterialDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Replaces the window's default background with fully transparent color 0, so no frame
            // shows around the custom view.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));//去掉污点
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger2.i("dlg", "onDismiss");

        dialog.dismiss();
        // Dropping the reference means the next onCreateDialog always builds its own dialog.
        mMaterialDialog = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this is cleared, a recreated fragment inflates and wires a fresh layout.
        mRootView = null;
        if (null != imageList) {
            imageList.setImageBitmap(null);
            imageList = null;
        }
    }
}
