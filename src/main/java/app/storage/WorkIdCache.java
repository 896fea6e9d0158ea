/*
 * Caches the name of every RewardDraw row as a list of strings. The list is read from the table
 * once, on the first getIds or containsId call, and then kept for the singleton's lifetime.
 * containsId is a linear search of that list using equals.
 */
package app.storage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import app.drawing.storage.RewardDraw;

import database.DatabaseHelper;

public class WorkIdCache {
    private ArrayList<String> ids;
    private static volatile WorkIdCache instance;

    public static WorkIdCache getInstance() {
        if (instance == null) {
            synchronized (WorkIdCache.class) {
                if (instance == null) {
                    instance  = new WorkIdCache();
                }
            }
        }
        return instance;
    }

    private void loadIds() {
        ids = new ArrayList<>();
        AbstractDao<RewardDraw, Long> s = DatabaseHelper.getInstance().getRewardDrawDao();
        List<RewardDraw> it = s.queryBuilder()
                .list();
        for (RewardDraw rewardDraw : it) {
            ids.add(rewardDraw.getName());
        }
    }

    public ArrayList<String> getIds() {
        if (ids == null) {
            loadIds();
        }
        return ids;
    }


    public boolean containsId(String id) {
        return getIds().contains(id);
    }
}
