/*
 * A Firebase messaging service that forwards received messages and refreshed registration tokens
 * to PushMessageDispatcher. Each message is converted to an Intent before it is handed over. A new
 * token is forwarded together with the request data from PushConfigManager, but only when
 * AnalyticsHelper reports it is initialised and that data is present.
 */
package com.minovex.push.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import pushcore.AnalyticsHelper;
import ce.PushMessageDispatcher;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.pushconfig.PushConfigManager;
import ie.PushData;

import logging.Logger2;

public class MinovexPushService extends FirebaseMessagingService {

    @Override
    public void handleIntent(Intent intent) {
        try {
            // Exceptions from the base class's intent handling are caught and printed, so they do
            // not escape this method.
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (Logger2.isDebug()) {
            Logger2.log("MinovexPushService: onMessageReceived " + remoteMessage + " from:" + remoteMessage.getFrom());
        }
        Intent intent = remoteMessage.toIntent();
        PushMessageDispatcher.getInstance().handleMessage(intent);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Logger2.log("MinovexPushService: onNewToken :[" + token + "]");
        // Each early return here drops the token, and this method never tries to deliver it again.
        if (!AnalyticsHelper.isInitialized()) {
            Logger2.log("MinovexPushService: onNewToken : sdk not init.");
            return;
        }
        PushData requestData = PushConfigManager.getInstance().getRequestData();
        if (requestData == null) {
            Logger2.log("MinovexPushService: onNewToken : requestData is null.");
            return;
        }
        PushMessageDispatcher.getInstance().onNewToken(requestData, token);
    }

}
