/*
 * Data holder for one persisted row with an id, name and path; __setDaoSession attaches it to a
 * session and its FinishedPictureBeanDao.
 */
package app.drawing.storage;

import com.minovex.learn.to.draw.greendao.dao.FinishedPictureBeanDao;

import database.DaoSession;

public class FinishedPicture {

    private Long id;
    private String name;
    private String path;

    private transient DaoSession daoSession;

    private transient FinishedPictureBeanDao myDao;

    public FinishedPicture() {
    }

    /**
     * The id is a Long, so a caller may pass null to leave it unset.
     */
    public FinishedPicture(Long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity and clears the DAO too; otherwise the DAO is taken
        // from the session.
        myDao = daoSession != null ? daoSession.getFinishedPictureBeanDao() : null;
    }

}
