package com.minovex.learn.to.draw.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.learn.to.draw.R;

import app.util.FontCache;

public class MessageConfirmDialog {

    private u.f dialog;

    /**
     * A null or empty title or message falls back to the alert and delete_message strings. So
     * create() always shows those defaults.
     */
    private void build(Context context, u.f.h_2 callback, String title, String message) {
        if (TextUtils.isEmpty(title))
            title = context.getResources().getString(R.string.alert);

        if (TextUtils.isEmpty(message))
            message = context.getResources().getString(R.string.delete_message);
        // The same callback is given to both the t and s steps.
        dialog = new u.f.d_2(context)
                .A(u.h_2.LIGHT)
                .i(title)
                .k(2131099795)
                .e(true)
                .p(R.color.colorPrimary)
                .w(R.color.colorPrimary)
                .y(message)
                .t(callback)
                .q(com.ironsource.sdk.mediation.R.string.cancel)
                .s(callback).c();
        // Styling runs after the dialog is built. Each view returned may be null, so each is
        // checked before its font and sizes are set: 24 for the title, 20 for the buttons.
        if(dialog.h()!=null) {

            dialog.h().setTypeface(FontCache.getPassionOneTypeface());
            dialog.h().setTextSize(24);
        }
        if(dialog.e(u.b_2.POSITIVE)!=null){
            dialog. e(u.b_2.POSITIVE).setTypeface(FontCache.getPassionOneTypeface());
            dialog. e(u.b_2.POSITIVE).setAllCaps(true);
            dialog. e(u.b_2.POSITIVE).setTextSize(20);

        }
        if(dialog.e(u.b_2.NEGATIVE)!=null) {
            dialog.e(u.b_2.NEGATIVE).setTypeface(FontCache.getPassionOneTypeface());
            dialog.e(u.b_2.NEGATIVE).setAllCaps(true);
            dialog.e(u.b_2.NEGATIVE).setTextSize(20);
        }
    }


    /**
     * Passes null title and message, so both default strings are used.
     */
    public static MessageConfirmDialog create(Context context, u.f.h_2 callback) {
        return createWithText(context, callback, null, null);
    }

    public static MessageConfirmDialog createWithText(Context context, u.f.h_2 callback, String title, String message) {
        MessageConfirmDialog dialog = new MessageConfirmDialog();
        dialog.build(context, callback, title, message);
        return dialog;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }
}
