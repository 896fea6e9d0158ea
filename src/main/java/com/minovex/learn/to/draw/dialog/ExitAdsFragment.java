/*
 * Dialog fragment shown on exit, with a layout that holds a native ad container and a cancel
 * button. Tapping the cancel button closes the dialog and finishes the host activity. The dialog
 * cannot be cancelled by the back key or outside taps. The window background is made transparent
 * in onStart. The inflated root view is cached until onDestroy.
 */
package com.minovex.learn.to.draw.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minovex.learn.to.draw.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import app.util2.ViewUtils;

import logging.Logger2;

public class ExitAdsFragment extends DialogFragment {
    private MaterialDialog mMaterialDialog;
    private View mRootView;

    public static ExitAdsFragment newInstance() {
        return new ExitAdsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same transparent background is applied again in onStart, once the dialog exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//去掉污点
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The layout is inflated only once per fragment instance, but the cancel listener is
        // reattached on every creation.
        if (null == mRootView) {
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit_ads_ui, null);
        }
        FrameLayout frameLayout = ViewUtils.findView(mRootView, R.id.frame_native_ad);

        ((Button) ViewUtils.findView(mRootView, R.id.ivDialogCancel)).setOnClickListener(v -> {
            // The tap does nothing unless the dialog is currently showing. When it is, the dialog
            // is dismissed first and the activity is then finished, if the fragment is still
            // attached.
            if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
                mMaterialDialog.dismiss();

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

        });


        // A new non-cancelable dialog wraps the cached layout on each call, so the cancel button
        // is the only way out.
        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .customView(mRootView, false)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .build();
        return mMaterialDialog;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity();
        // Replaces the window's default background with transparent color 0, so only the custom
        // layout is visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//去掉污点
        }
    }

    @Override
    public void onStop() {
        super.onStop();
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
        // Clearing the field makes the cancel handler's isShowing check fail until a new dialog is
        // built.
        mMaterialDialog = null;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this is cleared, a recreated fragment inflates a fresh layout.
        mRootView = null;

    }
}
