/*
 * Lets the user pick a sort order, "score" or "new", from a bottom sheet. `create` inflates the
 * sheet, wires both rows and highlights the current type, and `show` displays it. A tap reports
 * the chosen string to the listener and then dismisses. After a choice the dialog reference is
 * cleared, so `show` does nothing on that instance again.
 */
package com.minovex.learn.to.draw.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minovex.learn.to.draw.R;

import app.util2.StringUtils;
import app.util2.ViewUtils;

public class SortTypeDialog {

  private View contentView;
  private BottomSheetDialog bottomSheetDialog;

  private void dismissSheet() {
    if (bottomSheetDialog != null) {
      bottomSheetDialog.dismiss();
    }
    bottomSheetDialog = null;
  }

  private void setupSheet(Context context, String type, OnTypeChosenListener listener) {
    if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.dlg_sorted_grid_type, null);
            }
    bottomSheetDialog = new BottomSheetDialog(context);
    bottomSheetDialog.setContentView(contentView);
    View score = ViewUtils.findView(contentView, R.id.sort_type_score);
    View newest = ViewUtils.findView(contentView, R.id.sort_type_newest);
    TextView scoreText = ViewUtils.findView(contentView, R.id.sort_type_score_text);
    TextView newestText = ViewUtils.findView(contentView, R.id.sort_type_newest_text);
    ImageView scoreHeader = ViewUtils.findView(contentView, R.id.sort_type_score_header);
    ImageView newestHeader = ViewUtils.findView(contentView, R.id.sort_type_newest_header);
    score.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener receives the same context passed to `create`, plus the fixed key for the
        // tapped row.
        if (listener != null)
          listener.chooseType(context, "score");
        dismissSheet();
      }
    });

    newest.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null)
          listener.chooseType(context, "new");
        dismissSheet();
      }
    });

    // The current type is drawn in black and the other in grey. For example, type "new" makes the
    // newest row black and the score row grey. A null, empty or unknown type leaves both rows at
    // the layout's colors.
    if(!StringUtils.isEmpty(type)){
     if (type.equals("score")){

       scoreText.setTextColor(Color.parseColor("#000000"));
       newestText.setTextColor(Color.parseColor("#67737A"));
     }else if (type.equals("new")){

       newestText.setTextColor(Color.parseColor("#000000"));
       scoreText.setTextColor(Color.parseColor("#67737A"));
     }
    }
  }


  public static SortTypeDialog create(Context context, String type, OnTypeChosenListener listener) {
    SortTypeDialog sortDlg = new SortTypeDialog();
    sortDlg.setupSheet(context, type, listener);
    return sortDlg;
  }


  public void show() {
    if (bottomSheetDialog != null) {
      bottomSheetDialog.show();
    }

  }

  public interface OnTypeChosenListener {
    public void chooseType(Context context, String type);
  }
}
