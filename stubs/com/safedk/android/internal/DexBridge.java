// Stand-in for the SafeDK instrumentation bridge (an SDK no registry serves): the app-start hook
// has nothing to instrument here and returns.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}
