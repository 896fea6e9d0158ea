// Stand-in for the Facebook SDK (core): the stand-in login and share finish without a Facebook
// screen, so no activity result ever belongs to Facebook and onActivityResult consumes nothing.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
