/*
 * Data holder for one persisted row holding an id and an Integer score; __setDaoSession attaches
 * it to a session and its RewardScoresDao.
 */
package app.drawing.storage;

import com.minovex.learn.to.draw.greendao.dao.RewardScoresDao;

import database.DaoSession;

public class RewardScore {

    private Long id;
    /**
     * Boxed Integer, so getScore() may return null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer score;

    private transient DaoSession daoSession;

    private transient RewardScoresDao myDao;

    public RewardScore() {
    }

    public RewardScore(Long id, Integer score) {
        this.id = id;
        this.score = score;
    }

    public Long getId() {
        return id;
    }

    public Integer getScore() {
        return score;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRewardScoresDao() : null;
    }

}
