package app.drawing.storage;

import com.minovex.learn.to.draw.greendao.dao.SavedWorkDao;

import org.greenrobot.greendao.DaoException;

import database.DaoSession;

/**
 * Entity with a to-one relation back to SavedWork, keyed by its own id.
 */
public class SavedWork {

    private Long id;
    private String date;
    private String path;
    private boolean isSelect;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SavedWorkDao myDao;

    private SavedWork savedWork;
    private transient Long savedWork__resolvedKey;


    public SavedWork() {
    }

    public SavedWork(Long id) {
        this.id = id;
    }

    public SavedWork(Long id, String date, String path) {
        this.id = id;
        this.date = date;
        this.path = path;
    }

    public SavedWork(String date, String path) {
        this.date = date;
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public SavedWork getSavedWork() {
        // The relation key is this entity's own id, so the target is the row with the same id.
        Long __key = this.id;
        // Reloads only when the id has changed since the last resolve. A null resolved key forces
        // a load on first access.
        if (savedWork__resolvedKey == null || !savedWork__resolvedKey.equals(__key)) {
            // Throws DaoException if no session is attached.
            __throwIfDetached();
            SavedWorkDao targetDao = daoSession.getSavedWorkDao();
            SavedWork savedWorkNew = targetDao.load(__key);
            // The load runs outside the lock. Only the cached target and key are updated together.
            synchronized (this) {
                savedWork = savedWorkNew;
                savedWork__resolvedKey = __key;
            }
        }
        return savedWork;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSavedWork(SavedWork savedWork) {
        synchronized (this) {
            this.savedWork = savedWork;
            // The entity keeps its own id, so update and delete still write its own row.
            savedWork__resolvedKey = id;
        }
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSavedWorkDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException when detached, rather than a NullPointerException from myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
