// Stand-in for the attribution SDK's conversion callback (an SDK no registry serves): the app
// overrides onConversionData to receive the install's attribution data.
package analyzecallback;

import java.util.Map;

public class ConversionCallback {

    public void onConversionData(Map<String, String> tracking) {
    }
}
