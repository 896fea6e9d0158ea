/*
 * Stand-in for the UID2 ad plugin (it gets a UID2 token from the UID2 service for the signed-in
 * user's e-mail; no registry serves it). The app hands it no e-mail, so no token is fetched and the
 * stored "uid2_token" stays as it is.
 */
package com.minovex.adsdk.uid2plugin;

import android.content.Context;

public class MinovexAdPlugin {

    public static void init(Context context) {
    }
}
