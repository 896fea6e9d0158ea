/*
 * Data holder for one persisted save record: an id, a date string, a name, an image id, a figure,
 * and four string fields for bitmap, history, color and path data. It also has a self-typed parent
 * reference that toString reports. Values go in through the constructors or setters and come out
 * through getters, and __setDaoSession attaches the record to a session and its
 * SavedDrawScreenWorkDao.
 */
package app.drawing.storage;

import com.minovex.learn.to.draw.greendao.dao.SavedDrawScreenWorkDao;

import database.DaoSession;

public class SavedDrawScreenWork {

    private Long id;
    /**
     * Kept as a string; no format is checked or parsed here.
     */
    private String date;
    private String bitmapPaths;
    private String name;
    private String imageId;
    private String figure;
    private String historySteps;
    private String colorPaths;
    private String pathsPaths;

    /**
     * The transient session and DAO are set together by __setDaoSession; null means detached.
     */
    private transient DaoSession daoSession;

    private transient SavedDrawScreenWorkDao myDao;

    private SavedDrawScreenWork parentWork;
    private transient Long parentWork__resolvedKey;


    public SavedDrawScreenWork() {
    }

    /**
     * Every argument after the id is a String, so the arguments are positional and easy to
     * misorder; keep calls in step with this order.
     */
    public SavedDrawScreenWork(Long id, String date, String bitmapPaths, String name, String imageId, String figure, String historySteps, String colorPaths, String pathsPaths) {
        this.id = id;
        this.date = date;
        this.bitmapPaths = bitmapPaths;
        this.name = name;
        this.imageId = imageId;
        this.figure = figure;
        this.historySteps = historySteps;
        this.colorPaths = colorPaths;
        this.pathsPaths = pathsPaths;
    }

    /**
     * Leaves id null for callers that build a record without an id; the other arguments are in the
     * same order as in the full constructor.
     */
    public SavedDrawScreenWork(String date, String bitmapPaths, String name, String imageId, String figure, String historySteps, String colorPaths, String pathsPaths) {
        this.date = date;
        this.bitmapPaths = bitmapPaths;
        this.name = name;
        this.imageId = imageId;
        this.figure = figure;
        this.historySteps = historySteps;
        this.colorPaths = colorPaths;
        this.pathsPaths = pathsPaths;
    }

    public String getBitmapPaths() {
        return bitmapPaths;
    }

    public String getColorPaths() {
        return colorPaths;
    }

    public String getDate() {
        return date;
    }

    public String getFigure() {
        return figure;
    }

    public String getHistorySteps() {
        return historySteps;
    }

    public Long getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getPathsPaths() {
        return pathsPaths;
    }
    /**
     * Alias for pathsPaths: both pairs of accessors read and write the same field, so a value set
     * through either one is returned by both.
     */
    public String getPathsPathsAlias() {
        return getPathsPaths();
    }

    public void setBitmapPaths(String bitmapPaths) {
        this.bitmapPaths = bitmapPaths;
    }

    public void setColorPaths(String colorPaths) {
        this.colorPaths = colorPaths;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setHistorySteps(String historySteps) {
        this.historySteps = historySteps;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathsPaths(String pathsPaths) {
        this.pathsPaths = pathsPaths;
    }
    public void setPathsPathsAlias(String pathsPathsAlias) {
        setPathsPaths(pathsPathsAlias);
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSavedDrawScreenWorkDao() : null;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as null and shows the session and DAO through their own
        // toString; parentWork and its key appear under the labels savedDrawScreenWork and
        // savedDrawScreenWork__resolvedKey, not under their field names.
        return "SavedDrawScreenWork{" +
                "id=" + id +
                ", date='" + date + '\'' +
                ", bitmapPaths='" + bitmapPaths + '\'' +
                ", name='" + name + '\'' +
                ", imageId='" + imageId + '\'' +
                ", figure='" + figure + '\'' +
                ", historySteps='" + historySteps + '\'' +
                ", colorPaths='" + colorPaths + '\'' +
                ", pathsPaths='" + pathsPaths + '\'' +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", savedDrawScreenWork=" + parentWork +
                ", savedDrawScreenWork__resolvedKey=" + parentWork__resolvedKey +
                '}';
    }
}
