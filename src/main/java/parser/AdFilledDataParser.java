package parser;

import android.os.Bundle;

import app.ads.AdFilledData;

/**
 * Reads the fill data of a shown ad from the load extras its network reported.
 */
public class AdFilledDataParser {

    public static AdFilledData parse(Object data) {
        if (!(data instanceof Bundle)) {
            return new AdFilledData();
        }
        Bundle bundle = (Bundle) data;
        return new AdFilledData(bundle.getString("secondary_network"), bundle.getDouble("ad_value"),
                bundle.getString("currency"));
    }
}
