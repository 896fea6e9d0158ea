/* Stand-in for the user-tag SDK com.learnings.usertag (a private service SDK no registry serves): only the members the app calls, with the tags it can work out on the device itself; attribution stays unknown. */
package com.learnings.usertag.data;

/**
 * Attribution of the install; null where the attribution service gave nothing.
 */
public class AfData {

    private final String mediaSource;
    private final String campaignId;
    private final String afStatus;

    public AfData(String mediaSource, String campaignId, String afStatus) {
        this.mediaSource = mediaSource;
        this.campaignId = campaignId;
        this.afStatus = afStatus;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getAfStatus() {
        return afStatus;
    }
}
