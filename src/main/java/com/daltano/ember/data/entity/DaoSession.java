/*
 * Creates and holds the greenDAO DAOs for Unuse and User on one database: each DAO gets its own
 * clone of the shared config with an identity scope of the given type, and is registered by entity
 * class so generic session calls reach it.
 */
package com.daltano.ember.data.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig unuseDaoConfig;
    private final DaoConfig userDaoConfig;

    private final UnuseDao unuseDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the configs in the map; the map
        // must contain both DAO classes, or get returns null and clone throws.
        unuseDaoConfig = daoConfigMap.get(UnuseDao.class).clone();
        unuseDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        unuseDao = new UnuseDao(unuseDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(Unuse.class, unuseDao);
        registerDao(User.class, userDao);
    }

    /**
     * Empties both identity scopes so cached entity instances are dropped; the DAOs stay usable.
     */
    public void clear() {
        unuseDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public UnuseDao getUnuseDao() {
        return unuseDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
