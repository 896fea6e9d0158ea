/*
 * Static helpers that overlay an ad-notice view and a close button on an ad container, and that
 * detach a view from its parent. Sizes and offsets are given in dp and converted with
 * DeviceUtil.getPxFromDP. The gravity and margins take effect when the container is a FrameLayout.
 */
package com.minovex.learnings;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minovex.learnings.utils.DeviceUtil;

/**
 * @ClassName: ViewUtils
 */
public class ViewUtils {

    public static void addADNoticeView(Context context, ViewGroup container, int width, int height, int offsetBottom, int offsetLeft) {
        // Inflated without a parent, so the view's size and position come only from the params
        // built below.
        View v = LayoutInflater.from(context).inflate(R.layout.ad_notice, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtil.getPxFromDP(context, width), DeviceUtil.getPxFromDP(context, height));
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.bottomMargin = DeviceUtil.getPxFromDP(context, offsetBottom);
        params.leftMargin = DeviceUtil.getPxFromDP(context, offsetLeft);
        container.addView(v, params);
        v.bringToFront();
    }

    public static ImageView addCloseView(Context context, ViewGroup container, int width, int height, int offsetTop, int offsetRight) {
        ImageView closeView = new ImageView(context);
        // These params are replaced by the FrameLayout params given to addView below.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DeviceUtil.getPxFromDP(context, width), DeviceUtil.getPxFromDP(context, height));
        closeView.setLayoutParams(layoutParams);
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtil.getPxFromDP(context, width), DeviceUtil.getPxFromDP(context, height));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.topMargin = DeviceUtil.getPxFromDP(context, offsetTop);
        params.rightMargin = DeviceUtil.getPxFromDP(context, offsetRight);
        container.addView(closeView, params);
        closeView.setImageResource(R.drawable.learnings_close);
        closeView.bringToFront();
        return closeView;
    }

    /**
     * Returns its argument in every case; a null view or one without a ViewGroup parent is left as
     * it is. While the parent is in a layout pass on API 18 and up, removeViewInLayout is used so
     * that no new layout request is made during that pass.
     */
    public static View removeViewFromSuper(final View v) {
        ViewGroup parent = (v != null) && (v.getParent() instanceof ViewGroup) ? (ViewGroup) v.getParent() : null;
        if (parent != null && v != null) {
            if (Build.VERSION.SDK_INT >= 18 && parent.isInLayout()) {
                parent.removeViewInLayout(v);
            } else {
                parent.removeView(v);
            }
        }
        return v;
    }
}
