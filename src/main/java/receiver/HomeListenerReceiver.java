/*
 * Calls the listener only for a close-system-dialogs broadcast whose reason extra is "homekey";
 * other reasons are ignored.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the system-dialogs-closing broadcast and reports a press of the Home key.
 */
public class HomeListenerReceiver extends BroadcastReceiver {

    public interface OnHomeClickListener {
        void onHomeClick();
    }

    /**
     * Null until set; a Home press heard before then is dropped.
     */
    private OnHomeClickListener mListener;

    public void setOnHomeClickListener(OnHomeClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))
                && mListener != null) {
            mListener.onHomeClick();
        }
    }
}
