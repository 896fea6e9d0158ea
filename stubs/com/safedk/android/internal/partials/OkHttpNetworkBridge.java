// Stand-in for SafeDK's OkHttp hook (an SDK no registry serves): it hands back the body's source
// as OkHttp gives it.
package com.safedk.android.internal.partials;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public class OkHttpNetworkBridge {

    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        return body.source();
    }
}
