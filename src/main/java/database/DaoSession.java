/*
 * Holds one DAO per entity type for a single unit of database work, built from the configurations
 * the master registered. For each of the seven entities, the constructor copies the shared config,
 * gives the copy an identity scope of the requested type, builds the DAO on it, and registers the
 * DAO under its entity class. That registration lets the generic session methods route entities to
 * the right DAO. The getters hand back those same DAO instances for the whole life of the session.
 */
package database;

import com.minovex.learn.to.draw.greendao.dao.FavoriteDrawStoreDao;
import com.minovex.learn.to.draw.greendao.dao.FinishedPictureBeanDao;
import com.minovex.learn.to.draw.greendao.dao.RewardDrawDao;
import com.minovex.learn.to.draw.greendao.dao.RewardScoresDao;
import com.minovex.learn.to.draw.greendao.dao.SavedDrawScreenWorkDao;
import com.minovex.learn.to.draw.greendao.dao.SavedGameWorkDao;
import com.minovex.learn.to.draw.greendao.dao.SavedWorkDao;

import app.drawing.storage.FavoriteDrawStore;
import app.drawing.storage.FinishedPicture;
import app.drawing.storage.RewardDraw;
import app.drawing.storage.RewardScore;
import app.drawing.storage.SavedDrawScreenWork;
import app.drawing.storage.SavedGameWork;
import app.drawing.storage.SavedWork;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs, and each DAO below is built on its own
     * copy.
     */
    private final DaoConfig favoriteDrawStoreConfig;
    private final FavoriteDrawStoreDao favoriteDrawStoreDao;

    private final DaoConfig finishedPictureBeanConfig;
    private final FinishedPictureBeanDao finishedPictureBeanDao;

    private final DaoConfig rewardDrawConfig;
    private final RewardDrawDao rewardDrawDao;

    private final DaoConfig rewardScoresConfig;
    private RewardScoresDao rewardScoresDao;

    private final DaoConfig savedDrawScreenWorkConfig;
    private final SavedDrawScreenWorkDao savedDrawScreenWorkDao;

    private final DaoConfig savedGameWorkConfig;
    private final SavedGameWorkDao savedGameWorkDao;

    private final DaoConfig savedWorkConfig;
    private final SavedWorkDao savedWorkDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line private to this session.
        // Initializing the master's shared config instead would make every session share one
        // entity cache. A DAO class missing from daoConfigMap makes get return null, and then
        // clone throws.
        savedWorkConfig = daoConfigMap.get(SavedWorkDao.class).clone();
        savedWorkConfig.initIdentityScope(type);
        savedWorkDao = new SavedWorkDao(savedWorkConfig, this);
        // registerDao keys the DAO by its entity class, which is how session calls such as
        // insert(entity) find the right DAO.
        registerDao(SavedWork.class, savedWorkDao);
        finishedPictureBeanConfig = daoConfigMap.get(FinishedPictureBeanDao.class).clone();
        finishedPictureBeanConfig.initIdentityScope(type);
        finishedPictureBeanDao = new FinishedPictureBeanDao(finishedPictureBeanConfig, this);
        // The entity class here is FinishedPicture, served by FinishedPictureBeanDao, so entity
        // names and DAO names do not always match.
        registerDao(FinishedPicture.class, finishedPictureBeanDao);
        rewardDrawConfig = daoConfigMap.get(RewardDrawDao.class).clone();
        rewardDrawConfig.initIdentityScope(type);
        rewardDrawDao = new RewardDrawDao(rewardDrawConfig, this);
        registerDao(RewardDraw.class, rewardDrawDao);
        rewardScoresConfig = daoConfigMap.get(RewardScoresDao.class).clone();
        rewardScoresConfig.initIdentityScope(type);
        rewardScoresDao = new RewardScoresDao(rewardScoresConfig, this);
        // In the same way, RewardScore is served by RewardScoresDao.
        registerDao(RewardScore.class, rewardScoresDao);
        favoriteDrawStoreConfig = daoConfigMap.get(FavoriteDrawStoreDao.class).clone();
        favoriteDrawStoreConfig.initIdentityScope(type);
        favoriteDrawStoreDao = new FavoriteDrawStoreDao(favoriteDrawStoreConfig, this);
        registerDao(FavoriteDrawStore.class, favoriteDrawStoreDao);
        savedGameWorkConfig = daoConfigMap.get(SavedGameWorkDao.class).clone();
        savedGameWorkConfig.initIdentityScope(type);
        savedGameWorkDao = new SavedGameWorkDao(savedGameWorkConfig, this);
        registerDao(SavedGameWork.class, savedGameWorkDao);
        savedDrawScreenWorkConfig = daoConfigMap.get(SavedDrawScreenWorkDao.class).clone();
        savedDrawScreenWorkConfig.initIdentityScope(type);
        savedDrawScreenWorkDao = new SavedDrawScreenWorkDao(savedDrawScreenWorkConfig, this);
        registerDao(SavedDrawScreenWork.class, savedDrawScreenWorkDao);
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls share its
     * identity scope.
     */
    public FavoriteDrawStoreDao getFavoriteDrawStoreDao() {
        return favoriteDrawStoreDao;
    }

    public FinishedPictureBeanDao getFinishedPictureBeanDao() {
        return finishedPictureBeanDao;
    }

    public RewardDrawDao getRewardDrawDao() {
        return rewardDrawDao;
    }

    public RewardScoresDao getRewardScoresDao() {
        return rewardScoresDao;
    }

    public SavedDrawScreenWorkDao getSavedDrawScreenWorkDao() {
        return savedDrawScreenWorkDao;
    }

    public SavedGameWorkDao getSavedGameWorkDao() {
        return savedGameWorkDao;
    }

    public SavedWorkDao getSavedWorkDao() {
        return savedWorkDao;
    }

}
