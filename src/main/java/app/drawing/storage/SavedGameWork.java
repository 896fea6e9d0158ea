/*
 * Data holder for one persisted save record with an id, name, image path, history, color and
 * figure strings, and a complete flag; __setDaoSession attaches it to a session and its
 * SavedGameWorkDao.
 */
package app.drawing.storage;

import com.minovex.learn.to.draw.greendao.dao.SavedGameWorkDao;

import database.DaoSession;

public class SavedGameWork {

    /**
     * Boxed Long, so null means no id has been assigned.
     */
    private Long id;
    private String name;
    private String imagePath;
    private String historySteps;
    private String colorPaths;
    private String figure;


    /**
     * Primitive, so it defaults to false; neither constructor sets it, so a new record reads as
     * incomplete until setComplete(true) is called.
     */
    private boolean complete;

    private transient DaoSession daoSession;

    private transient SavedGameWorkDao myDao;

    public SavedGameWork() {
    }

    /**
     * Every argument after the id is a String, in field order; misordered calls still compile.
     */
    public SavedGameWork(Long id, String name, String imagePath, String historySteps, String colorPaths, String figure) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
        this.historySteps = historySteps;
        this.colorPaths = colorPaths;
        this.figure = figure;
    }

    /**
     * Leaves id null and complete false.
     */
    public SavedGameWork(String name, String imagePath, String historySteps, String colorPaths, String figure) {
        this.name = name;
        this.imagePath = imagePath;
        this.historySteps = historySteps;
        this.colorPaths = colorPaths;
        this.figure = figure;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public String getColorPaths() {
        return colorPaths;
    }

    public String getFigure() {
        return figure;
    }

    public String getHistorySteps() {
        return historySteps;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setColorPaths(String colorPaths) {
        this.colorPaths = colorPaths;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setHistorySteps(String historySteps) {
        this.historySteps = historySteps;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the DAO as well, detaching the entity.
        myDao = daoSession != null ? daoSession.getSavedGameWorkDao() : null;
    }

}
