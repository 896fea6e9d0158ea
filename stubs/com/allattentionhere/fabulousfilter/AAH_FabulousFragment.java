// Stand-in for the FabulousFilter library's AAH_FabulousFragment (not served by any registry):
// a bottom sheet that shows the content view the subclass hands over before super.setupDialog,
// and closes on closeFilter.
package com.allattentionhere.fabulousfilter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AAH_FabulousFragment extends BottomSheetDialogFragment {

    private View mainContentView;
    private ViewGroup viewgroupStatic;
    private View viewMain;
    private int animationDuration;
    private int peekHeight;

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setViewgroupStatic(ViewGroup viewgroupStatic) {
        this.viewgroupStatic = viewgroupStatic;
    }

    public void setViewMain(View viewMain) {
        this.viewMain = viewMain;
    }

    public void setMainContentView(View contentView) {
        this.mainContentView = contentView;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        if (mainContentView != null) {
            dialog.setContentView(mainContentView);
        }
    }

    public void closeFilter(Object result) {
        dismissAllowingStateLoss();
    }
}
