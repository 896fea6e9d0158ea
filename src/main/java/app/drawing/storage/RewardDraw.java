/*
 * Data holder for one persisted row holding only an id and a name; __setDaoSession attaches it to
 * a session and its RewardDrawDao.
 */
package app.drawing.storage;

import com.minovex.learn.to.draw.greendao.dao.RewardDrawDao;

import database.DaoSession;

public class RewardDraw {

    private Long id;
    private String name;

    private transient DaoSession daoSession;

    private transient RewardDrawDao myDao;

    public RewardDraw() {
    }

    public RewardDraw(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves both daoSession and myDao null, marking the entity detached.
        myDao = daoSession != null ? daoSession.getRewardDrawDao() : null;
    }

}
