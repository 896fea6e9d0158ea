/*
 * Describes a permission dialog UI: the layout to inflate, the button ids to wire and how to bind
 * the view.
 */
package com.minovex.push.permission;

import android.app.Activity;
import android.view.View;

public interface PushPermissionCustomUI {

    void bindView(Activity activity, View view);

    int getLayoutId();

    int getNegativeButtonId();

    int getPositiveButtonId();

}
