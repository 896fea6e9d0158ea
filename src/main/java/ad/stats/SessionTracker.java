/*
 * Holds per-process ad tracking state in one lazily created singleton. Per-ad-unit request ids and
 * start times and per-placement positions and show ids live in plain HashMaps, so AdStats can tag
 * events. Lookups return "void" or -1 when nothing is stored, except the request and session ids,
 * which are created on first read.
 */
package ad.stats;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SessionTracker {

    /**
     * Keyed by ad unit id. Values are UUID strings, replaced by resetAdRequestId.
     */
    private final Map<String, String> adRequestIds = new HashMap<>();

    private final Map<String, String> positions = new HashMap<>();

    /**
     * Keyed by placement and position joined with no separator, so "home" with "top" is stored
     * under "hometop".
     */
    private final Map<String, String> showIds = new HashMap<>();

    /**
     * Epoch milliseconds from markStart. No method here removes an entry.
     */
    private final Map<String, Long> startTimes = new HashMap<>();

    private String sessionId;

    public static SessionTracker getInstance() {
        return SessionTracker.InstanceHolder.INSTANCE;
    }

    public String getPosition(String placement) {
        if (positions.containsKey(placement)) {
            return positions.get(placement);
        }
        return "void";
    }

    /**
     * Creates and stores a UUID on first read, so repeated calls for one unit return the same id
     * until it is reset.
     */
    public String getAdRequestId(String adUnitId) {
        if (!adRequestIds.containsKey(adUnitId)) {
            adRequestIds.put(adUnitId, UUID.randomUUID().toString());
        }
        return adRequestIds.get(adUnitId);
    }

    public String getShowId(String placement, String position) {
        String key = placement + position;
        if (showIds.containsKey(key)) {
            return showIds.get(key);
        }
        return "void";
    }

    /**
     * -1 is the sentinel that trackAdClose checks before computing a duration.
     */
    public long getStartTime(String adUnitId) {
        if (startTimes.containsKey(adUnitId)) {
            return startTimes.get(adUnitId);
        }
        return -1;
    }

    /**
     * Created once on first read and kept for the life of this object. No method here replaces it.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public void setPosition(String placement, String position) {
        positions.put(placement, position);
    }

    public void setPositionAndShowId(String placement, String position, String adShowId) {
        positions.put(placement, position);
        // The key is built from the position just stored, so it matches what getShowId forms from
        // getPosition(placement).
        showIds.put(placement + positions.get(placement), adShowId);
    }

    /**
     * A null item is ignored. Otherwise the unit always gets a new id, which replaces any old one.
     */
    public void resetAdRequestId(AdItem adItem) {
        if (adItem == null) {
            return;
        }
        String adUnitId = adItem.getAdUnitId();
        adRequestIds.put(adUnitId, UUID.randomUUID().toString());
    }

    public void markStart(String adUnitId) {
        startTimes.put(adUnitId, System.currentTimeMillis());
    }

    private SessionTracker() {
    }

    /**
     * The JVM builds INSTANCE once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final SessionTracker INSTANCE = new SessionTracker();
    }
}
