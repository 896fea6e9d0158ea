/*
 * Singleton that wires local push display into PushHandlerRegistry. configure registers a callback
 * under the key "local" that goes to the configured handler or, without one, to a new
 * LocalPushSender. It also stores the notification id and tag, which stay null until configure
 * runs.
 */
package app.push;

import android.app.Application;
import android.content.Context;

import app.pushcore.FullScreenIntentParams;
import app.pushcore.PushDisplayHandler;
import app.pushcore.PushHandlerRegistry;
import app.pushdata.LocalPushData;
import app.pushsetup.PushOptions;

public class LocalPushManager {

    private Integer notificationId;

    private String tag;

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once. The JVM's class initialization guards against concurrent first calls.
     */
    private static class InstanceHolder {
        private static final LocalPushManager INSTANCE = new LocalPushManager();
    }

    public static LocalPushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Falls back to the default sender when no custom handler is configured.
    private void registerHandler(LocalPushHandler handler) {
        PushDisplayHandler callback = new PushDisplayHandler() {
            @Override
            public boolean show(Context context, FullScreenIntentParams data) {
                // Both casts assume the registry passes LocalPushData and an Application context
                // here; any other types throw ClassCastException.
                return handler != null ? handler.show((LocalPushData) data) : new LocalPushSender((Application) context).show((LocalPushData) data);
            }

            @Override
            public boolean shouldIntercept(FullScreenIntentParams data) {
                return handler != null ? handler.shouldIntercept((LocalPushData) data) : false;
            }
        };

        PushHandlerRegistry.getInstance().register("local", callback);
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public String getTag() {
        return tag;
    }

    public void configure(PushOptions.LocalOptions config) {
        registerHandler(config.getLocalPushHandler());
        this.notificationId = config.getNotificationId();
        this.tag = config.getTag();
    }

}
