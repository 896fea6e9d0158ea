/*
 * Builds a light-themed MaterialDialog that asks for confirmation. It has a title, a positive
 * button labeled with the message text, and Cancel, and restyles the title and buttons with the
 * FontCache font. Callers use create() or createWithText() and then showDialog(); one callback
 * receives both button presses.
 */
package com.minovex.learn.to.draw.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.learn.to.draw.R;

import app.util.FontCache;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class MessageConfirmDialog {

    private MaterialDialog dialog;

    private void build(Context context, MaterialDialog.SingleButtonCallback callback, String title, String message) {
        // A null or empty title or message falls back to a string resource, so create() gets both
        // defaults by passing nulls.
        if (TextUtils.isEmpty(title))
            title = context.getResources().getString(R.string.alert);

        if (TextUtils.isEmpty(message))
            message = context.getResources().getString(R.string.delete_message);
        // The same callback is given to both the positive and negative steps.
        dialog = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .title(title)
                .titleColorRes(2131099795)
                .cancelable(true)
                .negativeColorRes(R.color.colorPrimary)
                .positiveColorRes(R.color.colorPrimary)
                .positiveText(message)
                .onPositive(callback)
                .negativeText(com.ironsource.sdk.mediation.R.string.cancel)
                .onNegative(callback).build();
        // These views exist only after build(). Each one is checked for null before the font, caps
        // and text size are applied.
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


    public static MessageConfirmDialog create(Context context, MaterialDialog.SingleButtonCallback callback) {
        return createWithText(context, callback, null, null);
    }

    public static MessageConfirmDialog createWithText(Context context, MaterialDialog.SingleButtonCallback callback, String title, String message) {
        MessageConfirmDialog dialog = new MessageConfirmDialog();
        dialog.build(context, callback, title, message);
        return dialog;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }
}
