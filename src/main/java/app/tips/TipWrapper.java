/*
 * Inflates one tip layout and places it over a target view inside a TipsContainer. When the target
 * is not already in a container, it creates one and puts it in the target's place. The tip view
 * carries its wrapper as its tag, so TipsHelper can later read hideOriginal from it to decide
 * whether the target stays hidden.
 */
package app.tips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minovex.learn.to.draw.okrxbase.refresh.tips.TipsContainer;

class TipWrapper {
    private final View tipView;
    private final FrameLayout.LayoutParams tipParams;
    final boolean hideOriginal;

    TipWrapper(Context context, int tipLayout) {
        this(context, tipLayout, true);
    }

    /**
     * If the container already has a child with this id, that tip is brought to the front and
     * returned, and the view inflated here goes unused. Otherwise the target is hidden when
     * hideOriginal is set, stretched to fill the container, and the tip is added on top.
     */
    private View attachTip(View originView, ViewGroup targetView, int attr) {
        View tipView = TipsHelper.findChildById(targetView, attr);
        if (tipView != null) {
            tipView.bringToFront();
            return tipView;
        }

        this.tipView.setId(attr);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        if (hideOriginal) {
            originView.setVisibility(View.INVISIBLE);
        }

        // if originView is not in targetView, add it.
        if (targetView.indexOfChild(originView) == -1) {
            targetView.addView(originView, lp);
        } else {
            originView.setLayoutParams(lp);
        }

        targetView.addView(this.tipView, tipParams);
        return this.tipView;
    }

    private TipWrapper(Context originContext, int tipLayout,
            boolean hideOriginal) {

        // Inflating against a throwaway FrameLayout without attaching gives the layout root
        // FrameLayout.LayoutParams built from its XML attributes. The next constructor keeps these
        // as tipParams.
        this(LayoutInflater.from(originContext).inflate(tipLayout, new FrameLayout(originContext), false), hideOriginal
        );
    }

    private TipWrapper(View tipView, boolean hideOriginal) {
        this.hideOriginal = hideOriginal;
        this.tipView = tipView;
        tipView.setTag(this);
        ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            tipParams = (FrameLayout.LayoutParams) layoutParams;
        } else {
            tipParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }

    /**
     * Returns null when the target has no parent. Otherwise the target is taken out of its parent
     * before the new container takes its index and layout params, because a view can have only one
     * parent. The target's background is copied onto the container.
     */
    View wrapWithTip(View originView, int attr) {
        ViewGroup originParent = (ViewGroup) originView.getParent();
        if (originParent == null) {
            return null;
        }

        if (originParent instanceof TipsContainer) {
            return attachTip(originView, originParent, attr);
        }

        // self wrap
        TipsContainer targetParent = new TipsContainer(originView.getContext());
        ViewGroup.LayoutParams lp = originView.getLayoutParams();
        int originIndex = originParent.indexOfChild(originView);
        originParent.removeViewAt(originIndex);
        originParent.addView(targetParent, originIndex, lp);

        //  background
        Drawable bg = originView.getBackground();
        if (bg != null) {
            targetParent.setBackgroundDrawable(bg);
        }

        // attach tip
        return attachTip(originView, targetParent, attr);
    }

}
