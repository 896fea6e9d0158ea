/*
 * Result of a show call: valid with data parsed from the ad item, or invalid with empty data.
 */
package app.ads;

import ad.stats.AdItem;

import parser.AdFilledDataParser;

public class AdUnitInfo {

    private boolean valid;
    private AdFilledData adFilledData;

    /**
     * A null item gives an invalid result with a new empty AdFilledData; the plain constructor
     * leaves adFilledData null.
     */
    static AdUnitInfo create(AdItem adItem) {
        AdUnitInfo info = new AdUnitInfo();
        if (null == adItem) {
            info.valid = false;
            info.adFilledData = new AdFilledData();
            return info;
        }
        info.valid = true;
        info.adFilledData = AdFilledDataParser.parse(adItem.getData());
        return info;
    }


    @Override
    public String toString() {
        return "AdUnitInfo{" +
                "isValid=" + valid +
                ", AdFilledData=" + adFilledData +
                '}';
    }
}
