// Stand-in for the attribution SDK's campaign record (an SDK no registry serves): it holds the
// values the app sets.
package campaign;

public class CampaignInfo {

    private static String sCampaignId;
    private static String sMediaSource;
    private static String sAfStatus;

    public static void setCampaignId(String campaignId) {
        sCampaignId = campaignId;
    }

    public static void setMediaSource(String mediaSource) {
        sMediaSource = mediaSource;
    }

    public static void setAfStatus(String afStatus) {
        sAfStatus = afStatus;
    }
}
