/*
 * Shows a non-cancelable terms-of-service dialog with a checkbox and links to the privacy and
 * terms pages. Pressing confirm saves whether the box is checked under a preference key and
 * closes; close dismisses without saving. The root view is inflated once and reused, but the
 * lookups and listeners are rewired on every `onCreateDialog` call.
 */
package com.minovex.learn.to.draw.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.minovex.learn.to.draw.R;

import app.util.IntentRouter;
import app.util2.FontUtils;
import app.util2.PrefsUtils;
import app.util2.ViewUtils;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.MaterialDialog;

public class TermsWarningDialogFragment extends DialogFragment {

  private View mRootView;
  private MaterialDialog mMaterialDialog;
  private ImageView close;
  private CheckBox mCheckBox;

  public static TermsWarningDialogFragment newInstance() {
    TermsWarningDialogFragment fragmentDialog = new TermsWarningDialogFragment();

    return fragmentDialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (null == mRootView) {
      mRootView = LayoutInflater
          .from(getContext())
          .inflate(R.layout.dialog_terms_of_service, null);
    }
    // These lookups run on each call, unlike the inflation above, so the fields always point into
    // the current view.
    close = ViewUtils.findView(mRootView, R.id.close);
    mCheckBox = ViewUtils.findView(mRootView, R.id.checkbox);
    TextView title = ViewUtils.findView(mRootView, com.appsflyer.R.id.title);
    title.setTypeface(FontUtils.getDefaultTypeface());
    close.setOnClickListener(v -> dismiss());
    ViewUtils.findView(mRootView, R.id.confirm).setOnClickListener(v -> {
      if (mCheckBox != null){
        // The stored value follows the checkbox at the moment of confirm, so unchecking and
        // confirming writes false over an earlier true.
        PrefsUtils.putBoolean("key_is_user_agree_terms",mCheckBox.isChecked());
      }
      dismiss();
    });
    ViewUtils.findView(mRootView, R.id.privacy).setOnClickListener(v -> {
      // Opens the page through `IntentRouter` with the fragment's current context.
      IntentRouter.openLink(getContext(), "https://legal.example/privacy.html");
    });
    ViewUtils.findView(mRootView, R.id.terms).setOnClickListener(v -> {
      IntentRouter.openLink(getContext(), "https://legal.example/terms.html");
    });
    // Because the dialog is not cancelable, back presses and outside touches leave it open; only
    // the close and confirm controls close it.
    mMaterialDialog = new MaterialDialog.Builder(getContext()).customView(mRootView, false)
        .theme(Theme.LIGHT)
        .cancelable(false)
        .build();
    return mMaterialDialog;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the view makes the next `onCreateDialog` inflate a fresh layout.
    mRootView = null;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    dialog.dismiss();
    mMaterialDialog = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    getActivity();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getDialog() != null && getDialog().getWindow() != null) {
      // Sets the window background to color 0, which is transparent, so only the layout's own
      // drawing shows.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
  }
}
