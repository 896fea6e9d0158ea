/*
 * Keeps an in-memory history of three kinds of property snapshots: user, event, and the shared
 * "public" set of ids, device and attribution values. It writes each new snapshot to the database
 * and then prompts TaskScheduler. A single instance loads the stored history from the DAO in init,
 * which must run before the update, add and clean methods, since most of them dereference
 * publicProperty or the lists. A change to the public property is recorded only when one of its
 * setters returns true; then a full JSON snapshot, tagged with the refreshed session id and the
 * current time, is inserted and appended. cleanExpiredData walks the in-memory lists to delete
 * older database rows by timestamp range, keeping the latest snapshot that applies.
 */
package properties;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.learnings.learningsanalyze.repository.database.AnalyzeDao;
import com.learnings.learningsanalyze.repository.database.Database;

import model.PublicProperty;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import upload.TaskScheduler;

import org.json.JSONException;
import org.json.JSONObject;

import utils.DeviceInfo;
import utils.Logger;

import entity.DynamicPropertyRecord;
import entity.EventPropertyRecord;
import entity.UserPropertyRecord;

/**
 * The last element of each list is treated as the current state, so new records are only appended,
 * never inserted in the middle.
 */
public class PropertiesManager {

    /**
     * Kept so checkDynamicProperties can pass it to the advertising id request.
     */
    private Context context;
    /**
     * Mutated in place by the update methods and serialized whole into every dynamic snapshot, not
     * as a diff.
     */
    private PublicProperty publicProperty;
    /**
     * Each user record holds the full accumulated key/value set, not just the key that changed.
     */
    private List<UserPropertyRecord> userProperties;
    private List<EventPropertyRecord> eventProperties;
    private List<DynamicPropertyRecord> dynamicProperties;

    /**
     * Volatile, so a thread that sees true also sees the fields assigned before it in init.
     */
    private volatile boolean initialized = false;


    /**
     * The instance is created once, when getInstance first touches Holder, under the JVM's
     * class-initialization lock.
     */
    private static class Holder {
        /**
         * The singleton later stores a Context in a static reference chain, which the lint check
         * would flag.
         */
        @SuppressLint("StaticFieldLeak")
        private final static PropertiesManager instance = new PropertiesManager();
    }

    public static PropertiesManager getInstance() {
        return Holder.instance;
    }

    private PropertiesManager() {

    }

    /**
     * A second call only logs and returns, so later arguments are ignored. The order matters:
     * publicProperty must exist and the lists must be loaded before checkDynamicProperties
     * compares against the stored history.
     */
    public void init(Context c, String learningsId, String learningsAdId, String channelId) {

        if (initialized) {
            Logger.d("PropertiesManager", "has init. do not init again.");
            return;
        }

        this.context = c;
        publicProperty = new PublicProperty(c);
        publicProperty.init(learningsId, learningsAdId, DeviceInfo.getTimeZone(), channelId);

        if (Logger.isDebug()) {
            Logger.i("PropertiesManager", "init PublicProperty = " + publicProperty.toString());
        }

        // DAO reads run synchronously on the calling thread.
        final AnalyzeDao dao = Database.getInstance().getDao();


        /**
         * CopyOnWriteArrayList read is not locked, writer  is locked.
         */
        userProperties = new CopyOnWriteArrayList<>(dao.getUserProperties());
        // Copies go into CopyOnWriteArrayList so callers of the getters can iterate while worker
        // threads append.
        eventProperties = new CopyOnWriteArrayList<>(dao.getEventProperties());
        dynamicProperties = new CopyOnWriteArrayList<>(dao.getDynamicProperties());

        // Must follow the loading of dynamicProperties, because it compares against the last
        // stored snapshot.
        checkDynamicProperties();

        DeviceInfo.registerListeners(c);

        // Set last, so the flag turns true only after every field above is assigned.
        initialized = true;

    }

    // May update the advertising id
    private void checkDynamicProperties() {

        // An empty history always yields a new row. Otherwise a row is written only if the freshly
        // built property differs from the last stored one; for example, an unchanged id, time zone
        // and channel since the last launch writes nothing.
        DynamicPropertyRecord lastDp = null;

        if (dynamicProperties != null && !dynamicProperties.isEmpty()) {
            lastDp = dynamicProperties.get(dynamicProperties.size() - 1);
        }

        boolean shouldInsertDynamicProperty = true;
        if (lastDp != null) {
            // Rebuilds a PublicProperty from the stored record so the two can be compared with
            // isEqualTo.
            PublicProperty previousProperty = new PublicProperty(lastDp);
            shouldInsertDynamicProperty = !publicProperty.isEqualTo(previousProperty);
        }

        if (shouldInsertDynamicProperty) {
            insertDynamicProperty();
        }

        /**
         * The advertising id and its limit flag are requested on every init.
         */
        DeviceInfo.requestAdvertisingId(context, this::postAdvertisingIdUpdate);

    }

    /**
     * A null map, or any missing or empty value, becomes "unset"; for example, {af_status:
     * "Organic"} sets the media source and both campaign fields to "unset".
     */
    public void updateConversionData(Map<String, String> conversionMap) {

        String afStatus = null, mediaSource = null, campaignId = null, campaignName = null;

        if (conversionMap != null) {
            afStatus = conversionMap.get("af_status");
            mediaSource = conversionMap.get("media_source");
            campaignId = conversionMap.get("campaign_id");
            campaignName = conversionMap.get("campaign_name");
        }

        if (TextUtils.isEmpty(afStatus)) {
            afStatus = "unset";
        }

        if (TextUtils.isEmpty(mediaSource)) {
            mediaSource = "unset";
        }

        if (TextUtils.isEmpty(campaignId)) {
            campaignId = "unset";
        }

        if (TextUtils.isEmpty(campaignName)) {
            campaignName = "unset";
        }


        if (publicProperty != null) {
            // The non-short-circuit | makes all four setters run even after one returns true, and
            // at most one snapshot is written for the whole batch.
            if (publicProperty.setAfStatus(afStatus)
                    | publicProperty.setMediaSource(mediaSource)
                    | publicProperty.setCampaignId(campaignId)
                    | publicProperty.setCampaignName(campaignName)) {

                Logger.w("PropertiesManager", "PublicProperty update AfConversionData. " + " afStatus = " + afStatus
                        + " mediaSource = " + mediaSource + " campaignId = " + campaignId + " campaignName = " + campaignName);

                insertDynamicProperty();
            }

        }
    }

    /**
     * Ignored before init, while publicProperty is null; a new snapshot is written only when
     * setPseudoId returns true.
     */
    public void updatePseudoId(String pseudoId) {
        if (publicProperty != null && publicProperty.setPseudoId(pseudoId)) {
            Logger.i("PropertiesManager", "PublicProperty update pseudoId. id = " + pseudoId);
            insertDynamicProperty();
        }
    }

    /**
     * Same pattern as updatePseudoId, for the learnings id.
     */
    public void updateLearningsId(String learningsId) {
        if (publicProperty != null && publicProperty.setLearningsId(learningsId)) {
            Logger.i("PropertiesManager", "PublicProperty update learningsId. id = " + learningsId);
            insertDynamicProperty();
        }
    }

    /**
     * Same pattern as updatePseudoId, for the luid.
     */
    public void updateLuid(String luid) {
        if (publicProperty != null && publicProperty.setLuid(luid)) {
            Logger.i("PropertiesManager", "PublicProperty update luid. id = " + luid);
            insertDynamicProperty();
        }
    }

    /**
     * Reached only through postAdvertisingIdUpdate, which is registered after init has assigned
     * publicProperty. The | ensures both the id and the limit flag are applied before one snapshot
     * is written.
     */
    private void updateAdvertisingId(String adId, boolean limit) {
        if (publicProperty.setAdvertisingId(adId) | publicProperty.setLimitedAdTracking(limit)) {
            if (Logger.isDebug()) {
                Logger.i("PropertiesManager", "PublicProperty update gaid = " + adId + " isLimitedAdTracking = " + limit);
            }
            insertDynamicProperty();
        }
    }

    /**
     * Callback passed to DeviceInfo.requestAdvertisingId; it hands the update to
     * TaskScheduler.execute rather than running it on the callback's thread.
     */
    private void postAdvertisingIdUpdate(String adId, boolean limit) {
        TaskScheduler.getInstance().execute(() -> updateAdvertisingId(adId, limit));
    }

    /**
     * Has no null checks, so it requires init. It writes a snapshot only when the device language
     * differs from the stored one, inlining the same steps as insertDynamicProperty after
     * setLanguage.
     */
    public void updateLanguage() {
        String locale = DeviceInfo.getLanguage();
        if (!locale.equals(publicProperty.getLanguage())) {
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.refresh();
            Logger.i("PropertiesManager", "PublicProperty updateLanguage, language = " + locale);
            publicProperty.setLanguage(locale);

            DynamicPropertyRecord record = new DynamicPropertyRecord(sessionManager.getSessionId(),
                    publicProperty.toJson().toString(), System.currentTimeMillis());
            // An insert result of zero or less is only logged; the record is still appended to the
            // in-memory list below.
            if (Database.getInstance().getDao().insertDynamicProperty(record) <= 0) {
                Logger.w("PropertiesManager", "Insert dynamic property failed.");
            }

            dynamicProperties.add(record);

            TaskScheduler.getInstance().schedule(0L, false);
        }

    }

    /**
     * Refreshes the session before reading its id, so the snapshot carries the current session.
     */
    private void insertDynamicProperty() {

        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.refresh();
        DynamicPropertyRecord record = new DynamicPropertyRecord(sessionManager.getSessionId(),
                publicProperty.toJson().toString(), System.currentTimeMillis());
        if (Database.getInstance().getDao().insertDynamicProperty(record) <= 0) {
            Logger.w("PropertiesManager", "Insert dynamic property failed.");
        }

        dynamicProperties.add(record);

        // Prompts TaskScheduler after every insert so the new row can be picked up.
        TaskScheduler.getInstance().schedule(0L, false);
    }

    /**
     * Builds a cumulative snapshot from the last record's JSON. For example, with a last record of
     * {"a":"1"}, adding ("a","1") logs and returns, while adding ("b","2") writes
     * {"a":"1","b":"2"}. Stored values are compared through optString, so they are matched as
     * strings.
     */
    @WorkerThread
    public void addUserProperty(String key, String value) {

        UserPropertyRecord lastProperty = null;

        if (userProperties != null && !userProperties.isEmpty()) {
            lastProperty = userProperties.get(userProperties.size() - 1);
        }

        JSONObject properties;

        boolean userPropertyChangeValue = true;

        if (lastProperty == null) {
            properties = new JSONObject();
        } else {
            properties = lastProperty.getProperties();
            if (properties.has(key)) {
                String previousValue = properties.optString(key, "");
                if (previousValue.equals(value)) {
                    userPropertyChangeValue = false;
                }
            }
        }

        if (!userPropertyChangeValue) {
            Logger.w("PropertiesManager", "Repeated user property.");
            return;
        }

        try {
            // With org.json a null value removes the key, and a null key throws; the exception is
            // only logged, and a record is still written.
            properties.put(key, value);
        } catch (JSONException e) {
            Logger.e(e);
        }

        final SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.refresh();
        UserPropertyRecord record = new UserPropertyRecord(sessionManager.getSessionId(), properties.toString(), System.currentTimeMillis());
        if (Database.getInstance().getDao().insertUserProperty(record) <= 0) {
            Logger.w("PropertiesManager", "Insert user property failed.");
        }

        userProperties.add(record);

        if (Logger.isDebug()) {
            Logger.d("PropertiesManager", "add UserProperties to dataBase key = " + key);
        }

        TaskScheduler.getInstance().schedule(0L, false);

    }

    /**
     * Same accumulate-and-skip-repeats scheme as addUserProperty, kept in a separate list and
     * table.
     */
    @WorkerThread
    public void addEventProperty(String key, String value) {

        EventPropertyRecord lastProperty = null;

        if (eventProperties != null && !eventProperties.isEmpty()) {
            lastProperty = eventProperties.get(eventProperties.size() - 1);
        }

        boolean eventPropertyChangeValue = true;
        JSONObject properties;

        if (lastProperty == null) {
            properties = new JSONObject();
        } else {
            properties = lastProperty.getProperties();
            if (properties.has(key)) {
                String previousValue = properties.optString(key, "");
                if (previousValue.equals(value)) {
                    eventPropertyChangeValue = false;
                }
            }
        }

        if (!eventPropertyChangeValue) {
            Logger.w("PropertiesManager", "Repeated event property.");
            return;
        }

        try {
            properties.put(key, value);
        } catch (JSONException e) {
            Logger.e(e);
        }

        final SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.refresh();
        EventPropertyRecord record = new EventPropertyRecord(sessionManager.getSessionId(),
                properties.toString(), System.currentTimeMillis());
        if (Database.getInstance().getDao().insertEventProperty(record) <= 0) {
            Logger.w("PropertiesManager", "Insert event property failed.");
        }

        eventProperties.add(record);

        if (Logger.isDebug()) {
            Logger.d("PropertiesManager", "add eventProperties to dataBase key = " + key);
        }

        TaskScheduler.getInstance().schedule(0L, false);

    }

    /**
     * The live list is returned without a copy; it is null before init.
     */
    public List<UserPropertyRecord> getUserProperties() {
        return userProperties;
    }

    public List<EventPropertyRecord> getEventProperties() {
        return eventProperties;
    }

    public List<DynamicPropertyRecord> getDynamicProperties() {
        return dynamicProperties;
    }

    public PublicProperty getPublicProperty() {
        return publicProperty;
    }

    /**
     * Lists with fewer than two records are left alone. If timeStamp is zero or less, rows from
     * the first timestamp to the second-to-last one are deleted, so the last row survives.
     * Otherwise the scan runs from the newest record back: the first record at or before the
     * cutoff is kept, and the next older one ends the deleted range. For example, with
     * [100,200,300,400] and a cutoff of 350, 300 is kept and 100..200 is deleted. The in-memory
     * lists are not trimmed.
     */
    public void cleanExpiredData(long timeStamp) {

        final AnalyzeDao dao = Database.getInstance().getDao();

        List<DynamicPropertyRecord> dynamicProperties = PropertiesManager.getInstance().getDynamicProperties();
        if (dynamicProperties != null && dynamicProperties.size() > 1) {
            int size = dynamicProperties.size();
            long startTimeStamp = dynamicProperties.get(0).getTimestamp();
            if (timeStamp <= 0) {
                dao.deleteDynamicProperties(startTimeStamp, dynamicProperties.get(size - 2).getTimestamp());
            } else {
                boolean deleteFlag = false;

                for (int i = size - 1; i >= 0; i--) {
                    if (dynamicProperties.get(i).getTimestamp() <= timeStamp) {
                        if (deleteFlag) {
                            dao.deleteDynamicProperties(startTimeStamp, dynamicProperties.get(i).getTimestamp());
                            break;
                        } else {
                            deleteFlag = true;
                        }
                    }
                }
            }
        }

        // Same range rule as for the dynamic properties, applied to the user properties.
        List<UserPropertyRecord> userProperties = PropertiesManager.getInstance().getUserProperties();
        if (userProperties != null && userProperties.size() > 1) {
            int size = userProperties.size();
            long startTimeStamp = userProperties.get(0).getTimestamp();
            if (timeStamp <= 0) {
                dao.deleteUserProperties(startTimeStamp, userProperties.get(size - 2).getTimestamp());
            } else {
                boolean deleteFlag = false;

                for (int i = size - 1; i >= 0; i--) {
                    long timestamp = userProperties.get(i).getTimestamp();
                    if (timestamp <= timeStamp) {
                        if (deleteFlag) {
                            dao.deleteUserProperties(startTimeStamp, userProperties.get(i).getTimestamp());
                            break;
                        } else {
                            deleteFlag = true;
                        }
                    }
                }
            }
        }

        // Same range rule again, applied to the event properties.
        List<EventPropertyRecord> properties = PropertiesManager.getInstance().getEventProperties();
        if (properties != null && properties.size() > 1) {
            int size = properties.size();
            long startTimeStamp = properties.get(0).getTimestamp();
            if (timeStamp <= 0) {
                dao.deleteEventProperties(startTimeStamp, properties.get(size - 2).getTimestamp());
            } else {
                boolean deleteFlag = false;
                for (int i = size - 1; i >= 0; i--) {
                    long timestamp = properties.get(i).getTimestamp();
                    if (timestamp <= timeStamp) {
                        if (deleteFlag) {
                            dao.deleteEventProperties(startTimeStamp, properties.get(i).getTimestamp());
                            break;
                        } else {
                            deleteFlag = true;
                        }
                    }
                }
            }
        }

    }
}
