/*
 * Lazily created singleton that wraps LocalBroadcastManager, so receivers can be registered and
 * unregistered for broadcasts sent within the app's own process.
 */
package promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastManager {

    /**
     * volatile plus the synchronized second null check in getInstance keeps two threads from each
     * creating an instance.
     */
    private static volatile BroadcastManager instance = null;

    private LocalBroadcastManager localBroadcastManager = null;

    private BroadcastManager(final Context context) {
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public static BroadcastManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    // Only the context from the first call is used; contexts passed in later calls
                    // are ignored.
                    instance = new BroadcastManager(context);
                }
            }
        }

        return instance;
    }

    public void registerReceiver(
        final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Must be given the same receiver object that was registered.
     */
    public void unregisterReceiver(final BroadcastReceiver broadcastReceiver) {
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
