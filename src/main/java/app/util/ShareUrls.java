/*
 * Builds the share and invite URLs used by the Facebook share dialogs.
 */
package app.util;

import android.net.Uri;

public class ShareUrls {

    /**
     * Arguments are URL encoded. The current time in milliseconds makes each
     * file name, and so each URL, distinct.
     */
    static String buildShareUrl(String source, String medium, String campaign, String content) {
        return "https://share.example/shareEasyDrawing_" + System.currentTimeMillis() +
                ".html?" + "utm_source=" + Uri.encode(source) +
                "&utm_medium=" + Uri.encode(medium) +
                "&utm_campaign=" + Uri.encode(campaign) +
                "&utm_term=" + Uri.encode(content);
    }

    /**
     * Each value is URL encoded, and the millisecond timestamp makes every generated file name
     * distinct.
     */
    public static String buildDrawShareUrl( String picUrl,String imgName,String destUrl) {
        return "https://share.example/share15DayDraw_" + System.currentTimeMillis() +
                ".html?" +
                "imgurl=" + Uri.encode(picUrl) +
                "&imgName=" + Uri.encode(imgName) +
                "&bgurl=" + Uri.encode(destUrl);
    }

    /**
     * Unlike the other builders, this one does not encode the username. Characters such as slash
     * or question mark in it therefore change the URL's path or query.
     */
    static String buildInviteUrl(String username) {
        return "https://share.example/invite/"+username;
    }
}
