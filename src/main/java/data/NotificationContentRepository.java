/*
 * Builds the texts for local reminders, keyed by content id. One instance lives for the whole
 * process and holds only the application context. Each call to getContents makes a fresh map, with
 * strings resolved at that moment.
 */
package data;

import android.content.Context;

import com.minovex.learn.to.draw.R;
import com.minovex.push.local.data.db.NotificationContentEntity;

import java.util.HashMap;

/**
 * The texts the local reminder shows, keyed by content id: the app's daily drawing reminder text.
 */
public class NotificationContentRepository {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static NotificationContentRepository sInstance;

    private final Context mContext;

    private NotificationContentRepository(Context context) {
        // The application context is kept, so the singleton never holds on to the activity that
        // created it.
        mContext = context.getApplicationContext();
    }

    /**
     * synchronized so that two threads calling this first at the same moment still share one
     * instance.
     */
    public static synchronized NotificationContentRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationContentRepository(context);
        }
        return sInstance;
    }

    /**
     * Returns a new map with one entry under "daily_drawing". Only the id, title and content are
     * set; every other field keeps its default of 0, null or false. The strings are read at each
     * call, so they follow the current locale.
     */
    public HashMap<String, NotificationContentEntity> getContents() {
        NotificationContentEntity entity = new NotificationContentEntity();
        entity.contentId = "daily_drawing";
        entity.title = mContext.getString(R.string.app_name);
        entity.content = mContext.getString(R.string.vod_notification_content);
        HashMap<String, NotificationContentEntity> contents = new HashMap<>();
        contents.put(entity.contentId, entity);
        return contents;
    }
}
