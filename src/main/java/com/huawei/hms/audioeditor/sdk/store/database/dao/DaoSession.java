/*
 * Holds one session's two DAOs over a single Database. The constructor builds a fresh DaoConfig
 * for each DAO from the map the master prepared. It gives that config an identity scope of the
 * requested type, creates the DAO on it with this session as owner, and registers the DAO under
 * its entity class. Each session therefore initialises its own entity caches, and clear empties
 * only those caches, never the tables.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;
import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DaoSession
 */
@KeepOriginal
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig materialsCutContentBeanDaoConfig;

    private final DaoConfig haeProjectBeanDaoConfig;

    private final MaterialsCutContentBeanDao materialsCutContentBeanDao;

    private final HaeProjectBeanDao haeProjectBeanDao;

    /**
     * DaoSession
     *
     * @param db database
     * @param type type
     * @param daoConfigMap daoConfigMap
     */
    public DaoSession(Database db, IdentityScopeType type,
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for this DAO class; DaoMaster's constructor registers
        // both DAO classes, which fills the map before any session is made.
        materialsCutContentBeanDaoConfig = new DaoConfig(daoConfigMap.get(MaterialsCutContentBeanDao.class));
        // With IdentityScopeType.Session, which DaoMaster.newSession() passes, loaded entities are
        // cached by key; other scope types may leave no scope at all, hence the null checks in
        // clear.
        materialsCutContentBeanDaoConfig.initIdentityScope(type);

        haeProjectBeanDaoConfig = new DaoConfig(daoConfigMap.get(HaeProjectBeanDao.class));
        haeProjectBeanDaoConfig.initIdentityScope(type);

        materialsCutContentBeanDao = new MaterialsCutContentBeanDao(materialsCutContentBeanDaoConfig, this);
        haeProjectBeanDao = new HaeProjectBeanDao(haeProjectBeanDaoConfig, this);

        // Registering under the entity class lets the inherited entity-typed session methods, such
        // as insert or load, find the right DAO from the object's class.
        registerDao(MaterialsCutContentBean.class, materialsCutContentBeanDao);
        registerDao(HaeProjectBean.class, haeProjectBeanDao);
    }

    /**
     *
     * clear
     *
     */
    public void clear() {
        // Only the in-memory entity caches are emptied; rows stay in the tables, and later loads
        // build new objects from the database.
        if (materialsCutContentBeanDaoConfig.getIdentityScope() != null) {
            materialsCutContentBeanDaoConfig.getIdentityScope().clear();
        }
        if (haeProjectBeanDaoConfig.getIdentityScope() != null) {
            haeProjectBeanDaoConfig.getIdentityScope().clear();
        }
    }

    /**
     *
     * getMaterialsCutContentBeanDao
     *
     * @return MaterialsCutContentBeanDao
     */
    public MaterialsCutContentBeanDao getMaterialsCutContentBeanDao() {
        return materialsCutContentBeanDao;
    }

    /**
     *
     * getHaeProjectBeanDao
     *
     * @return HaeProjectBeanDao
     */
    public HaeProjectBeanDao getHaeProjectBeanDao() {
        return haeProjectBeanDao;
    }
}
