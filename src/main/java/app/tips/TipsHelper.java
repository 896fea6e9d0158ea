/*
 * Adds and removes tip overlays, keyed by TipState ordinal, inside the TipsContainer that
 * TipWrapper places around a target view. Once no tips remain, it takes the container out again.
 */
package app.tips;

import android.view.View;
import android.view.ViewGroup;

import com.minovex.learn.to.draw.okrxbase.refresh.tips.TipsContainer;

public class TipsHelper {

    public static View showTip(View parent, TipState type) {
        TipWrapper wrapper = type.createView(parent.getContext());
        return wrapper.wrapWithTip(parent, type.ordinal());
    }

    /**
     * Removes, rather than shows, each given tip. A null parent or an empty type list does
     * nothing, and a parent that is not inside a TipsContainer is left as it is.
     */
    public static void showTips(View parent, TipState... types) {
        if (parent == null || types == null || types.length == 0) {
            return;
        }

        for (TipState type : types) {
            removeTipById(parent, type.ordinal());
        }
    }

    private static void removeTipById(View parent, int attr) {
        // here make sure parent's structure is legal.
        ViewGroup tipParent = (ViewGroup) parent.getParent();
        if (!(tipParent instanceof TipsContainer)) {
            return;
        }

        View tipView = findChildById(tipParent, attr);
        removeTip(parent, tipView);
    }

    /**
     * Scans direct children only, in order, and returns the first with a matching id, or null if
     * there is none.
     */
    static View findChildById(ViewGroup parent, int id) {
        int cacheCount = parent.getChildCount();
        for (int i = 0; i < cacheCount; i++) {
            View v = parent.getChildAt(i);
            if (v.getId() == id) {
                return v;
            }
        }
        return null;
    }

    private static void removeTip(View targetView, View tipView) {
        // here make sure parent's structure is legal.
        ViewGroup tipParent = (ViewGroup) targetView.getParent();
        if (!(tipParent instanceof TipsContainer)) {
            return;
        }

        // Visibility is worked out again from the tips still present. The target stays invisible
        // if any remaining tip's wrapper has hideOriginal set, and becomes visible if none does.
        // For example, removing LOADING while an EMPTY tip made by the public constructor remains
        // keeps the target invisible.
        tipParent.removeView(tipView);
        boolean hide = false;
        for (int i = 0; i < tipParent.getChildCount(); i++) {
            View child = tipParent.getChildAt(i);
            Object tag = child.getTag();
            if (!(tag instanceof TipWrapper)) {
                continue;
            }
            TipWrapper wrapper = (TipWrapper) tag;

            hide = wrapper.hideOriginal;
            if (hide) {
                break;
            }
        }
        targetView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);

        // if only the original view is left, replace the wrap view
        if (tipParent.getChildCount() == 1) {
            unwrapContainer(tipParent, targetView);
        }
    }

    /**
     * Puts the target back in the container's former slot in the grandparent, with the container's
     * layout params. Since wrapWithTip copied those from the target, the original layout comes
     * back. The container must itself have a parent.
     */
    private static void unwrapContainer(ViewGroup targetParent, View targetView) {
        ViewGroup parent = (ViewGroup) targetParent.getParent();
        ViewGroup.LayoutParams lp = targetParent.getLayoutParams();
        int originIndex = parent.indexOfChild(targetParent);
        parent.removeViewAt(originIndex);

        if (targetView.getParent() != null) {
            ViewGroup vp = (ViewGroup) targetView.getParent();
            vp.removeView(targetView);
        }

        parent.addView(targetView, originIndex, lp);
    }

}
