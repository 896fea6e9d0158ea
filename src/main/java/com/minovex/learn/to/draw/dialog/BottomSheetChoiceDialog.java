/*
 * Shows a bottom sheet with a single confirm control. `create` builds the sheet and wires the
 * click, and `show` displays it. Confirming reports action 100 to the caller's listener and then
 * tears the sheet down. After that the dialog reference is null, so later `show` calls on the same
 * instance do nothing.
 */
package com.minovex.learn.to.draw.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minovex.learn.to.draw.R;

import app.util2.ViewUtils;

public class BottomSheetChoiceDialog {

  private View contentView;
  private BottomSheetDialog bottomSheetDialog;

  private void dismissSheet()
  {
    if (this.bottomSheetDialog != null) {
      this.bottomSheetDialog.dismiss();
    }
    this.bottomSheetDialog = null;
  }

  private void setupSheet(Context context, OnActionListener listener) {
    if (this.contentView == null)
    {
      // The view is inflated without a parent, so the sheet supplies the layout parameters when it
      // sets this view as content.
      this.contentView = LayoutInflater.from(context).inflate(R.layout.dlg_btm_choice, null);
    }
    bottomSheetDialog = new BottomSheetDialog(context);
    bottomSheetDialog.setContentView(this.contentView);

    BottomSheetChoiceDialog self = this;

    ViewUtils.findView(contentView,R.id.sheet_confirm)
        .setOnClickListener(view -> {
                self.onConfirmClick(listener,view);
            });
  }

  private void onConfirmClick(OnActionListener listener,View view)
  {
    if (listener != null)
    {
      // Action 100 is the only code this class sends. The listener is called before the sheet is
      // dismissed.
      listener.onAction(100);
    }
    dismissSheet();
  }


  public static BottomSheetChoiceDialog create(Context context,
      OnActionListener listener) {
    BottomSheetChoiceDialog dlg = new BottomSheetChoiceDialog();
    dlg.setupSheet(context, listener);
    return dlg;
  }


  public void show() {
    if (this.bottomSheetDialog != null) {
      this.bottomSheetDialog.show();
    }
  }

  public interface OnActionListener{
    public void onAction(int action);
  }
}
