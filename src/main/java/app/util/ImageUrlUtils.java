/*
 * Rewrites image URLs on one CDN host into that host's imageView form with a target size; other
 * URLs pass through unchanged.
 */
package app.util;

import app.util2.StringUtils;

public class ImageUrlUtils {




    public static String ensureNotEmpty(String url) {
        StringUtils.isEmpty(url);

        return url;
    }

    public static String buildImageViewUrl(String originalUrl, int width, int height) {

        if (StringUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }
        String  readImageUrl= "";
        // 45 is the length of the host prefix
        if (originalUrl.startsWith("https://images-cdn-service-host-main.example/")) {
            // substring(45) strips the 45-character prefix, so prefix + "a.png" with 200 and 100
            // becomes prefix + "imageView/200/100/a.png"; null or empty input was already returned
            // as it is.
            readImageUrl = "https://images-cdn-service-host-main.example/imageView/" + width + "/" + height + "/" + originalUrl.substring(45,originalUrl.length());
        }
        else if (originalUrl.startsWith("https://images-cdn-service-host-main.example/")) {
            readImageUrl = "https://images-cdn-service-host-main.example/imageView/" + width + "/" + height + "/" + originalUrl.substring(45,originalUrl.length());
        }
        else {
            return originalUrl;
        }

        return readImageUrl;

    }





}
