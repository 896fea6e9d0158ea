/*
 * Parses one ad entry from the server's "ads" array into a value object that the load and render
 * code read. The constructor takes the ad id, the click link, the validity period, the bid and
 * both lists of tracking URLs, then builds a CreativeData from the nested "creative" object.
 * Several getters pass straight through to that creative. Missing required keys make construction
 * fail with JSONException instead of leaving fields empty.
 */
package com.minovex.learnings.core.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearningsData {
    private static final String KEY_AD_ID = "ad_id";
    private static final String KEY_CLICK_LINK = "click_link";
    private static final String KEY_CREATIVE = "creative";
    private static final String KEY_VALID_DURATION = "valid_duration";
    private static final String KEY_BIDS = "bids";
    private static final String KEY_UNIT_ID = "ad_unit_id";
    private static final String KEY_IMP_TRACK_URLS="imp_track_urls";
    private static final String KEY_CLK_TRACK_URLS="click_track_urls";

    private String mAdId;
    private String mClickLink;
    /**
     * Two hours in milliseconds (7,200,000). The constructor always overwrites this value.
     */
    private long mValidDuration = 2 * 60 * 60 * 1000;
    private double mBids;
    private CreativeData mCreativeData;
    private List<String> mImpTrackUrls=new ArrayList<>();
    private List<String> mClickTrackUrls=new ArrayList<>();

    public LearningsData(JSONObject obj) throws JSONException {
        mAdId = obj.optString(KEY_AD_ID);
        // getString throws JSONException when "click_link" is absent, so an ad without a click
        // link cannot be parsed.
        mClickLink = obj.getString(KEY_CLICK_LINK);
        // The server value is in seconds and is turned into milliseconds here. If it is missing,
        // the default is 7200 s, giving 7,200,000 ms, and a value of 30 gives 30,000.
        mValidDuration = obj.optLong(KEY_VALID_DURATION,2*60*60)*1000;
        mBids=obj.optDouble(KEY_BIDS,0);
        // Both tracking arrays are required: getJSONArray throws if either key is missing. An
        // empty array just leaves its list empty.
        JSONArray impTrackUrls=obj.getJSONArray(KEY_IMP_TRACK_URLS);
        for(int i=0;i<impTrackUrls.length();i++){
            mImpTrackUrls.add(impTrackUrls.getString(i));
        }
        JSONArray clkTrackUrls=obj.getJSONArray(KEY_CLK_TRACK_URLS);
        for(int i=0;i<clkTrackUrls.length();i++){
            mClickTrackUrls.add(clkTrackUrls.getString(i));
        }
        // The creative is parsed last, so an error in it surfaces only after the earlier keys have
        // been read.
        mCreativeData = new CreativeData(obj.getJSONObject(KEY_CREATIVE));
    }

    public String ImageUrl(){
        return  mCreativeData.getImageUrl();
    }
    public String getAdId() {
        return mAdId;
    }

    public double getBids() {
        return mBids;
    }

    public String getCid() {
        return mCreativeData.getCid();
    }

    public String getClickLink() {
        return mClickLink;
    }

    /**
     * Returns the stored list itself, so a caller that changes the list also changes this ad's
     * tracking URLs.
     */
    public List<String> getClickTrackUrls(){
        return mClickTrackUrls;
    }

    public int getCtype(){
        return mCreativeData.getCType();
    }

    public int getHeight() {
        return  mCreativeData.getHeight();
    }

    public List<String> getImpTrackUrls() {
        return mImpTrackUrls;
    }

    public UiInfoData getUiInfo() {
        return mCreativeData.getUiInfo();
    }

    public long getValidDuration() {
        return mValidDuration;
    }

    public int getWith() {
        return  mCreativeData.getWith();
    }
}
