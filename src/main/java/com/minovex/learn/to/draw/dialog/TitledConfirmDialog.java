/*
 * Builds a light-themed MaterialDialog that asks whether to discard. It has a fixed title, a
 * discard-confirm button and Cancel, all restyled with the FontCache font. Call create() and then
 * showDialog(); one callback handles both buttons and must check the DialogAction it receives.
 */
package com.minovex.learn.to.draw.dialog;

import android.content.Context;

import com.minovex.learn.to.draw.R;

import app.util.FontCache;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class TitledConfirmDialog {

    private MaterialDialog dialog;

    /**
     * The dialog is cancelable, so a back press or an outside tap closes it without running either
     * button callback.
     */
    private void build(Context context, MaterialDialog.SingleButtonCallback callback) {
        // The same callback is given to both the positive and negative steps.
        dialog = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .title(R.string.are_you_sure_discard)
                .titleColorRes(2131099795)
                .cancelable(true)
                .negativeColorRes(R.color.colorPrimary)
                .positiveColorRes(R.color.colorPrimary)
                .positiveText(R.string.discard_title_sure)
                .onPositive(callback)
                .negativeText(com.ironsource.sdk.mediation.R.string.cancel)
                .onNegative(callback).build();
        // After build(), each view is checked for null before the title is set to 24 sp and the
        // buttons to 20 sp in caps.
        if(dialog.getTitleView()!=null) {
            dialog.getTitleView().setTypeface(FontCache.getPassionOneTypeface());
            dialog.getTitleView().setTextSize(24);
        }
        if(dialog.getActionButton(DialogAction.POSITIVE)!=null){
            dialog.getActionButton(DialogAction.POSITIVE).setTypeface(FontCache.getPassionOneTypeface());
            dialog.getActionButton(DialogAction.POSITIVE).setAllCaps(true);
            dialog.getActionButton(DialogAction.POSITIVE).setTextSize(20);

        }
        if(dialog.getActionButton(DialogAction.NEGATIVE)!=null) {
            dialog.getActionButton(DialogAction.NEGATIVE).setTypeface(FontCache.getPassionOneTypeface());
            dialog.getActionButton(DialogAction.NEGATIVE).setAllCaps(true);
            dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(20);
        }
    }


    /**
     * The dialog is built before this returns, so showDialog() always has one to show.
     */
    public static TitledConfirmDialog create(Context context, MaterialDialog.SingleButtonCallback callback) {
        TitledConfirmDialog dialog = new TitledConfirmDialog();
        dialog.build(context, callback);
        return dialog;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }
}
