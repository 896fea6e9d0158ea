package app.util;

public class ShareUrls {

    /**
     * Arguments are concatenated without URL encoding. The current time in milliseconds makes each
     * file name, and so each URL, distinct.
     */
    static String buildShareUrl(String source, String medium, String campaign, String content) {
        return "https://share.example/shareEasyDrawing_" + System.currentTimeMillis() +
                ".html?" + "utm_source=" + source +
                "&utm_medium=" + medium +
                "&utm_campaign=" + campaign +
                "&utm_term=" + content;
    }

    public static String buildDrawShareUrl( String picUrl,String imgName,String destUrl) {
        return "https://share.example/share15DayDraw_" + System.currentTimeMillis() +
                ".html?" +
                "imgurl=" + picUrl +
                "&imgName=" + imgName +
                "&bgurl=" + destUrl;
    }

    /**
     * username is appended as a path segment unencoded.
     */
    static String buildInviteUrl(String username) {
        return "https://share.example/invite/"+username;
    }
}
