// Stand-in for the Google Mobile Ads mediation test suite (a debug screen that checks the ad
// networks' set-up): there are no ad networks behind the stand-in ad layer to check, so launch
// opens nothing.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;

public class MediationTestSuite {
    public static void launch(Context context) {
    }
}
