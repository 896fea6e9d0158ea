// Stand-in for the attribution SDK's event (an SDK no registry serves): send() writes the event
// and its parameters to android.util.Log.
package analyzeevent;

import android.os.Bundle;
import android.util.Log;

public class AnalyzeEvent {

    private final String mName;
    private final Bundle mParams;

    private AnalyzeEvent(Builder builder) {
        mName = builder.name;
        mParams = builder.params;
    }

    public void send() {
        Log.i("AnalyzeEvent", mName + (mParams == null ? "" : " " + mParams));
    }

    public static class Builder {
        private final String name;
        private Bundle params;

        public Builder(String name) {
            this.name = name;
        }

        public Builder setParams(Bundle params) {
            this.params = params;
            return this;
        }

        public AnalyzeEvent build() {
            return new AnalyzeEvent(this);
        }
    }
}
