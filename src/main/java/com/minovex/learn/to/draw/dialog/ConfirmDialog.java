package com.minovex.learn.to.draw.dialog;

import android.content.Context;

import com.minovex.learn.to.draw.R;

/**
 * Confirmation dialog built once in create. dialog is never cleared, so showDialog can show the
 * same instance again.
 */
public class ConfirmDialog {


    private u.f dialog;

    /**
     * The callback is passed only to the t step of the builder.
     */
    private void build(Context context, u.f.h_2 callback) {
        dialog = new u.f.d_2(context)
                .A(u.h_2.LIGHT)
                .g(R.string.confirm_desc)
                .k(R.color.red)
                .e(true)
                .p(R.color.red)
                .w(com.ironsource.sdk.mediation.R.color.colorAccent)
                .x(com.ironsource.sdk.mediation.R.string.ok)
                .t(callback)
                .q(com.ironsource.sdk.mediation.R.string.cancel).c();
    }


    public static ConfirmDialog create(Context context, u.f.h_2 callback) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.build(context, callback);
        return dialog;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }
}
