/*
 * Contract for each mediation platform: build its config, add request extras, and start its SDKs.
 */
package ads.mediation2;

import java.util.Map;

import adconfig.AdConfig;
import adrequest.AdRequest;

interface PlatformAdapter {
    AdConfig createConfig();
    Map<String, Object> addParams(AdRequest.PlatformConfig platform);
    void initSdk();
}
