/*
 * Base for permission dialog UIs that supplies default layout and button ids and leaves only the
 * text to subclasses. bindView sizes and centres the inflated view, then passes the title, content
 * and both button views to bindTexts.
 */
package com.minovex.push.permission;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minovex.push.R;

public abstract class BasePushPermissionView implements PushPermissionCustomUI {

    @Override
    public void bindView(Activity activity, View view) {
        int width = (int) activity.getResources().getDimension(R.dimen.push_permission_dialog_width);
        // FrameLayout params match the container this view is added to. The width comes from a
        // dimension resource and the height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        // Buttons are found through the overridable id getters, so a subclass that changes those
        // ids still receives the matching views.
        bindTexts(view.findViewById(R.id.push_permission_title), view.findViewById(R.id.push_permission_content), view.findViewById(getNegativeButtonId()), view.findViewById(getPositiveButtonId()));
    }

    public abstract void bindTexts(TextView titleView, TextView contentView, TextView negativeButton, TextView positiveButton);

    @Override
    public int getNegativeButtonId() {
        return R.id.push_permission_negative;
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.push_permission_positive;
    }

    @Override
    public int getLayoutId() {
        return R.layout.push_layout_permission_dialog;
    }
}
