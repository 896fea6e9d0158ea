/*
 * Data holder for one persisted row, with an id, name, path, title, order, four Boolean flags,
 * level, thumbnail and tag, and only getters and setters for them. __setDaoSession attaches the
 * row to a session and picks up its FavoriteDrawStoreDao.
 */
package app.drawing.storage;

import com.minovex.learn.to.draw.greendao.dao.FavoriteDrawStoreDao;

import database.DaoSession;

public class FavoriteDrawStore {

    /**
     * Every field is a boxed type, so null means unset; callers that unbox values such as
     * getFavorite() or getOrder() must check for null first.
     */
    private Long id;
    private String name;
    private String path;
    private String title;
    /**
     * No range is enforced for order or level; the setters store any Integer, including null.
     */
    private Integer order;
    private Boolean favorite;
    private Boolean done;
    private Boolean locked;
    private Boolean visible;
    private Integer level;
    private String thumbnail;
    private String tag;

    /**
     * Transient, so Java serialization skips the session and the DAO; both are set only through
     * __setDaoSession.
     */
    private transient DaoSession daoSession;

    private transient FavoriteDrawStoreDao myDao;

    public FavoriteDrawStore() {
    }

    /**
     * Arguments are positional and four in a row are Boolean, so swapping two flags still
     * compiles; keep calls in step with this order.
     */
    public FavoriteDrawStore(Long id, String name, String path, String title, Integer order, Boolean favorite, Boolean done, Boolean locked, Boolean visible, Integer level, String thumbnail, String tag) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.title = title;
        this.order = order;
        this.favorite = favorite;
        this.done = done;
        this.locked = locked;
        this.visible = visible;
        this.level = level;
        this.thumbnail = thumbnail;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Boolean getDone() {
        return done;
    }

    public String getPath() {
        return path;
    }

    public Integer getOrder() {
        return order;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Passing null detaches the entity, clearing both the session and the DAO reference.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFavoriteDrawStoreDao() : null;
    }

}
