package com.minovex.learn.to.draw.dialog;

import android.content.Context;

import com.minovex.learn.to.draw.R;

import app.util.FontCache;

/**
 * Discard confirmation, built once in create and styled the same way as MessageConfirmDialog.
 */
public class TitledConfirmDialog {

    private u.f dialog;

    private void build(Context context, u.f.h_2 callback) {
        // The same callback is given to both the t and s steps.
        dialog = new u.f.d_2(context)
                .A(u.h_2.LIGHT)
                .g(R.string.are_you_sure_discard)
                .k(2131099795)
                .e(true)
                .p(R.color.colorPrimary)
                .w(R.color.colorPrimary)
                .x(R.string.discard_title_sure)
                .t(callback)
                .q(com.ironsource.sdk.mediation.R.string.cancel)
                .s(callback).c();
        // Each view may be null, so each is checked before its font and sizes are set: 24 for the
        // title, 20 for the buttons.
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


    public static TitledConfirmDialog create(Context context, u.f.h_2 callback) {
        TitledConfirmDialog dialog = new TitledConfirmDialog();
        dialog.build(context, callback);
        return dialog;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }
}
