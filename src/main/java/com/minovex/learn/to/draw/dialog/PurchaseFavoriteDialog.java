/*
 * Each onCreateDialog call builds a new MaterialDialog around the single cached root view, first
 * detaching the view from any earlier parent, and onStart then makes the window background
 * transparent. The close image dismisses whichever dialog the field holds at that moment. Because
 * the dialog is not cancelable, that is the only dismissal wired here.
 */
package com.minovex.learn.to.draw.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.appsflyer.R;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.MaterialDialog;

import app.util2.FontUtils;
import app.util2.ViewUtils;

/**
 * Dialog fragment that shows a MaterialDialog wrapped around a custom layout, which is inflated once
 * per fragment instance.
 */
public class PurchaseFavoriteDialog extends DialogFragment {
    private MaterialDialog mMaterialDialog;
    private View mRootView;


    public static PurchaseFavoriteDialog newInstance() {
        Bundle args = new Bundle();
        PurchaseFavoriteDialog fragment = new PurchaseFavoriteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // ColorDrawable(0) is a fully transparent color, so the window frame shows nothing
            // behind the layout.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated with no parent and only on the first call; the title font is set once here
            // and kept by the reused view.
            mRootView = LayoutInflater.from(getContext()).inflate(2131558547, null);

            TextView tvTitle = (TextView) ViewUtils.findChildView(mRootView, R.id.title);
            tvTitle.setTypeface(FontUtils.getDefaultTypeface());

            Button btSubscribe = (Button) ViewUtils.findChildView(mRootView, 2131363174);

            ImageView ivClose = (ImageView) ViewUtils.findChildView(mRootView, 2131362151);
            // The listener reads the field when clicked, so after a rebuild it dismisses the
            // newest dialog.
            ivClose.setOnClickListener(v -> {
                mMaterialDialog.dismiss();
            });

        }
        // A view can have only one parent, so the cached root is removed from the previous
        // dialog's container before customView adds it again; adding it while still attached would
        // throw.
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .customView(mRootView, false)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .build();
        mMaterialDialog.getView().setBackgroundColor(getResources().getColor(android.R.color.transparent));

        return mMaterialDialog;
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


}
