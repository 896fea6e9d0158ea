package com.minovex.abtest.business;

import android.os.AsyncTask;

import com.minovex.abtest.model.AbFinalData;
import com.minovex.abtest.util.AbTestLog;

/**
 * Fetches the server's A/B config. In local mode, the only mode the app starts, the result comes
 * from the bundled config alone and nothing is requested.
 */
public class AbRequestTask extends AsyncTask<Object, Void, Void> {

    @Override
    protected Void doInBackground(Object... params) {
        com.minovex.abtest.model.AbInitParams initParams = (com.minovex.abtest.model.AbInitParams) params[0];
        if (initParams.getAbResultMode().isLocalMode()) {
            AbTestLog.log("local mode, no remote request");
        }
        return null;
    }
}
