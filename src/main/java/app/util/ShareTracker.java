/*
 * A lazily created, process-wide instance remembers which ids have been reported, along with a
 * current key and a min and max count that default to 2 and 6. sendIfNew returns true only the
 * first time it sees a non-empty id. reset forgets the ids and the key but keeps both counts.
 */
package app.util;

import android.os.Bundle;

import java.util.HashSet;

import app.util2.StringUtils;

public class ShareTracker {
    private int minCount = 2;
    private int maxCount = 6;
    HashSet<String> sentIds = new HashSet<>();
    private static ShareTracker instance = null;

    private ShareTracker() {

    }

    /**
     * Creation is not synchronized: the instance is built on the first call that finds the field
     * null.
     */
    static public ShareTracker getInstance() {
        if (instance == null) {
            instance = new ShareTracker();

        }
        return instance;
    }

    public void reset() {
        sentIds.clear();
        currentKey = null;
    }

    private String currentKey;

    public int getMaxCount() {
        return maxCount;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public int getMinCount() {
        return minCount;
    }

    /**
     * The id is recorded before returning true, so a repeat of that id with any name returns false
     * until reset.
     */
    public boolean sendIfNew(String id, String name) {
        if (StringUtils.isEmpty(id) ) {
            return false;
        }
        if (sentIds.contains(id)) {
            return false;
        }
        sentIds.add(id);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("source", name);

        return true;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentKey(String key) {

        this.currentKey = key;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }


}
