/*
 * Holds the text and image fields shown around an ad creative: button label, app name, description
 * and avatar. It reads them once from the creative's "ui_info" object.
 */
package com.minovex.learnings.core.data;

import org.json.JSONObject;

public class UiInfoData {
    private static final String KEY_BTN_NAME="btn_name";
    private static final String KEY_APP_NAME="app_name";
    private static final String KEY_APP_DESCRIPTION="app_description";
    private static final String KEY_AVATAR="avatar";

    private String mBtnName;
    private String mAppName;
    private String mAppDescription;
    private String mAvatar;

    /**
     * optString gives an empty string for a missing key, so no key here is required and the
     * constructor throws nothing.
     */
    public UiInfoData(JSONObject obj){
        mBtnName=obj.optString(KEY_BTN_NAME);
        mAppName=obj.optString(KEY_APP_NAME);
        mAppDescription=obj.optString(KEY_APP_DESCRIPTION);
        mAvatar=obj.optString(KEY_AVATAR);
    }

    public String getAppDescription() {
        return mAppDescription;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBtnName() {
        return mBtnName;
    }
}
