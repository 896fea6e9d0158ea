/*
 * Shows a bottom sheet with two image buttons. Through OptionListener they report either keeping
 * the screen (true) or the paper option (false), and then the sheet closes. create() builds the
 * sheet and wires the buttons; showDialog() displays it until a button is pressed or the sheet is
 * cancelled.
 */
package com.minovex.learn.to.draw.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minovex.learn.to.draw.R;

import app.util2.ViewUtils;

public class ScreenOptionDialog {

    private BottomSheetDialog dialog;
    private View contentView;

    private void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
        // After a button press the field is null, so showDialog() on this instance does nothing
        // more.
        dialog = null;
    }

    private void setup(Context context, final OptionListener listener) {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.view_screen_option, null);
        }
        dialog = new BottomSheetDialog(context);

        dialog.setContentView(contentView);
        // Cancelling the sheet reports nothing to the listener.
        dialog.setOnCancelListener(dialog -> {
        });

        // This runs after setContentView(), once the content has a parent container. A missing
        // parent or a failed cast is printed and skipped.
        try {
            ViewGroup bottomSheet = (ViewGroup) contentView.getParent();
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView screenButton = ViewUtils.findView(contentView, 2131363294);
        ImageView paperButton = ViewUtils.findView(contentView, 2131363296);

        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the sheet still closes.
                if (listener != null) {
                    listener.onOption(true);
                }
                dismissDialog();
            }
        });

        paperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOption(false);
                }
                dismissDialog();
            }
        });
    }

    public interface OptionListener {
        void onOption(boolean keepScreen);
    }


    public static ScreenOptionDialog create(Context context, OptionListener listener) {
        ScreenOptionDialog dialog = new ScreenOptionDialog();
        dialog.setup(context, listener);
        return dialog;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }


}
