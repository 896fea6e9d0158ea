/*
 * Alert dialog whose message can hold tappable links. Once the dialog has built its views, the
 * message view gets a link movement method, so anchor spans respond to taps. Those spans include
 * the ones produced by PrivacyPolicyHelper.buildPolicyMessage.
 */
package com.minovex.privacypolicy;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class PrivacyPolicyDialog extends AlertDialog {

    protected PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    protected PrivacyPolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PrivacyPolicyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The message view exists only after the superclass builds the dialog layout, so the
        // lookup must follow this call; the null check covers a missing message view.
        super.onCreate(savedInstanceState);
        TextView textView = findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
