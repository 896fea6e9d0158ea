/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: the message's extras, with its sender
 * under "from", given back as an Intent by toIntent().
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + bundle;
    }
}
