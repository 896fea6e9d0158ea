/*
 * Wraps a light-themed MaterialDialog that shows a fixed confirmation text in red, with OK and
 * Cancel buttons. Callers get an instance from create(), which builds the dialog at once, and then
 * call showDialog(); the constructor alone leaves the dialog null.
 */
package com.minovex.learn.to.draw.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.minovex.learn.to.draw.R;

public class ConfirmDialog {


    private MaterialDialog dialog;

    /**
     * The callback is passed only to the positive button.
     */
    private void build(Context context, MaterialDialog.SingleButtonCallback callback) {
        dialog = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .content(R.string.confirm_desc)
                .contentColorRes(R.color.red)
                .cancelable(true)
                .negativeColorRes(R.color.red)
                .positiveColorRes(com.ironsource.sdk.mediation.R.color.colorAccent)
                .positiveText(com.ironsource.sdk.mediation.R.string.ok)
                .onPositive(callback)
                .negativeText(com.ironsource.sdk.mediation.R.string.cancel).build();
    }


    /**
     * The dialog is built before this returns, so showDialog() on the result always has a dialog
     * to show. The negative button gets no handler of its own.
     */
    public static ConfirmDialog create(Context context, MaterialDialog.SingleButtonCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.build(context, callback);
        return dialog;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }
}
