/*
 * Holds six ad attribution tag strings that are set one by one; every getter, and toString through
 * them, substitutes "unset" for a null or empty value, so readers never receive null or an empty
 * string.
 */
package velmetro;

import android.text.TextUtils;

public class AdUserTagData {

    /**
     * Fields stay null until their setter runs; setters store values as given, so empty strings
     * are kept and only replaced on read.
     */
    private String mediaSource, campaignId, afStatus, optimizeGoal, optimizeModel, adValue;

    /**
     * For example null or "" gives "unset", while a single space is returned unchanged because its
     * length is not zero.
     */
    private String orUnset(String value) {
        if (TextUtils.isEmpty(value)) {
            return "unset";
        }
        return value;
    }

    public String getAdValue() {
        return orUnset(adValue);
    }

    public String getAfStatus() {
        return orUnset(afStatus);
    }

    public String getCampaignId() {
        return orUnset(campaignId);
    }

    public String getMediaSource() {
        return orUnset(mediaSource);
    }

    public String getOptimizeGoal() {
        return orUnset(optimizeGoal);
    }

    public String getOptimizeModel() {
        return orUnset(optimizeModel);
    }

    public void setAdValue(String adValue) {
        this.adValue = adValue;
    }

    public void setAfStatus(String afStatus) {
        this.afStatus = afStatus;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setOptimizeGoal(String optimizeGoal) {
        this.optimizeGoal = optimizeGoal;
    }

    public void setOptimizeModel(String optimizeModel) {
        this.optimizeModel = optimizeModel;
    }

    @Override
    public String toString() {
        // Built from the getters, so a freshly created object prints each field as 'unset'.
        return "AdUserTagData{" +
                "mediaSource='" + getMediaSource() + '\'' +
                ", campaignId='" + getCampaignId() + '\'' +
                ", afStatus='" + getAfStatus() + '\'' +
                ", optimizeGoal='" + getOptimizeGoal() + '\'' +
                ", optimizeModel='" + getOptimizeModel() + '\'' +
                ", adValue='" + getAdValue() + '\'' +
                '}';
    }
}
