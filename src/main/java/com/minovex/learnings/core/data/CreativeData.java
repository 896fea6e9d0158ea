/*
 * Holds one ad creative read from a JSON object: its id, image URL, pixel size, a numeric creative
 * type and optional UI text. The constructor reads every field once, and the getters only return
 * the stored values. Absent string keys become empty strings, and absent sizes become 0.
 */
package com.minovex.learnings.core.data;

import org.json.JSONException;
import org.json.JSONObject;

public class CreativeData {
    private static final String KEY_CID="creative_id";
    private static final String KEY_IMAGE_URL="image_url";
    private static final String KEY_WIDTH="width";
    private static final String KEY_HEIGHT="height";
    private static final String KEY_TYPE="type";
    private static final String KEY_UI_INFO="ui_info";

    private String mCid;
    private String mImageUrl;
    private UiInfoData mUiInfoData;
    private int mWith;
    private int mHeight;
    private int mCtype;

    public CreativeData(JSONObject obj) throws JSONException {
        mCid = obj.optString(KEY_CID);
        mImageUrl = obj.optString(KEY_IMAGE_URL);
        mWith = obj.optInt(KEY_WIDTH);
        mHeight = obj.optInt(KEY_HEIGHT);
        // When "type" is absent, it defaults to SINGLE_PIC. Any type string, including an unknown
        // one, maps to an int through CreativeType.
        mCtype = CreativeType.converCType(obj.optString(KEY_TYPE,CreativeType.TYPE_P1_S));
        // isNull is true both for a missing key and for a JSON null, so mUiInfoData stays null
        // then. A non-object value makes getJSONObject throw JSONException.
        if(!obj.isNull(KEY_UI_INFO)){
            mUiInfoData = new UiInfoData(obj.getJSONObject(KEY_UI_INFO));
        }
    }
    public int getCType(){
        return mCtype;
    }

    public String getCid() {
        return mCid;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public UiInfoData getUiInfo() {
        return mUiInfoData;
    }

    public int getWith() {
        return mWith;
    }
}
