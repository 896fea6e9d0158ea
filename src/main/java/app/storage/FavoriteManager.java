/*
 * Keeps the user's favorite drawings in a database table and in an in-memory list of
 * ApiCategoryData that getFavorites fills from the table on first use, ordered by the Date column
 * ascending. getCount, getPage and containsId all read through that list. addFavorite and
 * removeFavorite change the list and the table together, then post a FavoriteDataChangedEvent on
 * the default EventBus, with code 100 for an add and 101 for a remove. Records and items are
 * converted field by field in both directions, so the two conversions must stay mirror images.
 */
package app.storage;

import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.event.draw.FavoriteDataChangedEvent;
import com.minovex.learn.to.draw.greendao.dao.FavoriteDrawStoreDao;

import app.drawing.storage.FavoriteDrawStore;

import app.util2.StringUtils;

import database.DatabaseHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class FavoriteManager {
    private ArrayList<ApiCategoryData> favorites;
    private static volatile FavoriteManager instance;

    /**
     * Each item field goes to one record column, e.g. the id to name and the favorite count to
     * level, and loadFavorites reads the same pairs back. The tag gets the current time in
     * milliseconds and is never read back.
     */
    private FavoriteDrawStore toRecord(ApiCategoryData data) {
        if (data == null) return null;
        FavoriteDrawStore recorder = new FavoriteDrawStore();
        recorder.setLevel(data.getFavorite_count());
        recorder.setVisible(data.isFavorited());
        recorder.setTitle(data.getFigure());
        recorder.setName(data.getId());
        recorder.setFavorite(data.isHot());
        recorder.setDone(data.isNew());
        recorder.setLocked(data.isLock());
        recorder.setPath(data.name);
        recorder.setOrder(data.price);
        recorder.setThumbnail(data.getScenesImg());
        recorder.setTag(String.valueOf(System.currentTimeMillis()));
        return recorder;
    }

    public static FavoriteManager getInstance() {
        if (instance == null) {
            synchronized (FavoriteManager.class) {
                if (instance == null) {
                    instance  = new FavoriteManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh list from every stored record, so an item that exists only in memory would be
     * dropped by a reload.
     */
    private void loadFavorites() {
        favorites = new ArrayList<>();
        AbstractDao<FavoriteDrawStore, Long> s = DatabaseHelper.getInstance()
                .getFavoriteDrawStoreDao();
        List<FavoriteDrawStore> recorders = s
                .queryBuilder()
                .orderAsc(FavoriteDrawStoreDao.Properties.Date)
                .list();
        for (FavoriteDrawStore recorder : recorders) {
            ApiCategoryData item = new ApiCategoryData();
            item.setFigure(recorder.getTitle());
            item.setFavorite_count(recorder.getLevel());
            item.setId(recorder.getName());
            item.setFavorited(recorder.getVisible());
            item.setHot(recorder.getFavorite());
            item.setLock(recorder.getLocked());
            item.setNew(recorder.getDone());
            item.setScenesImg(recorder.getThumbnail());
            item.price = recorder.getOrder();
            item.name = recorder.getPath();
            favorites.add(item);
        }
    }

    public int getCount() {
        return getFavorites().size();
    }

    public ArrayList<ApiCategoryData> getFavorites() {
        if (this.favorites == null) {
            loadFavorites();
        }
        return this.favorites;
    }

    /**
     * Returns a view backed by the favorites list, not a copy. With 25 favorites, getPage(20, 10)
     * gives endIndex 30, which is past the end, so items 20 to 24 are returned; getPage(25, 10)
     * returns a new empty list.
     */
    public List<ApiCategoryData> getPage(int start, int page) {
        if (start >= getFavorites().size()) return new ArrayList<>();
        int endIndex = start + page;
        if (endIndex >= getFavorites().size()) {
            return getFavorites().subList(start, getCount());
        } else {
            return getFavorites().subList(start, endIndex);
        }
    }

    public boolean containsId(String id) {
        if (StringUtils.isEmpty(id)) return false;
        if (favorites == null) {
            getFavorites();
        }
        for (ApiCategoryData favorite : favorites) {
            if (favorite != null && id.equals(favorite.id)) {
                return true;
            }
        }
        return false;
    }

    public void addFavorite(ApiCategoryData data) {
        if (data == null) return;
        // containsId loads the list if needed, so favorites is non-null when it is appended to. A
        // duplicate id is ignored without touching the table or posting an event.
        if (!containsId(data.getId())) {
            this.favorites.add(data);
            DatabaseHelper
                    .getInstance().getFavoriteDrawStoreDao().insert(toRecord(data));
            EventBus.getDefault().post(new FavoriteDataChangedEvent(data.getId(), 100));
        }
    }

    public void removeFavorite(String id) {
        if (StringUtils.isEmpty(id)) return;
        AbstractDao<FavoriteDrawStore, Long> s = DatabaseHelper
                .getInstance()
                .getFavoriteDrawStoreDao();
        // Finds the stored record whose ImageId column equals id; unique() expects at most one
        // match.
        FavoriteDrawStore recorder = s
                .queryBuilder()
                .where(FavoriteDrawStoreDao.Properties.ImageId.eq(id))
                .build()
                .unique();
        if (recorder != null) {
            getFavorites();
            // The row is deleted by its primary key before the list is searched. The event is
            // posted only when an item is also removed from the list.
            s.deleteByKey(recorder.getId());
            for (ApiCategoryData favorite : favorites) {
                if (favorite != null && id.equals(favorite.id)) {
                    favorites.remove(favorite);
                    EventBus.getDefault().post(new FavoriteDataChangedEvent(id, 101));
                    // Stops right after the removal, because continuing a for-each loop over an
                    // ArrayList after removing from it throws ConcurrentModificationException.
                    // Only the first item with that id is removed.
                    break;
                }
            }
        }
    }
}
