/*
 * Holds one DAO per entity, NoteBeanDao and TagBeanDao, over a shared database. The constructor
 * clones each DAO's config from the map DaoMaster supplies and gives each clone its own identity
 * scope of the requested type, so cached entities belong to this session only; clear() empties
 * both scopes.
 */
package com.telmerel.shchecktext.Bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig noteBeanDaoConfig;
    private final DaoConfig tagBeanDaoConfig;

    private final NoteBeanDao noteBeanDao;
    private final TagBeanDao tagBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain both DAO classes, because a missing entry makes get return null and
        // clone then throws NullPointerException. Cloning keeps identity-scope setup from reaching
        // other sessions built from the same map.
        noteBeanDaoConfig = daoConfigMap.get(NoteBeanDao.class).clone();
        noteBeanDaoConfig.initIdentityScope(type);

        tagBeanDaoConfig = daoConfigMap.get(TagBeanDao.class).clone();
        tagBeanDaoConfig.initIdentityScope(type);

        noteBeanDao = new NoteBeanDao(noteBeanDaoConfig, this);
        tagBeanDao = new TagBeanDao(tagBeanDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's generic entity methods
        // can find the right one.
        registerDao(NoteBean.class, noteBeanDao);
        registerDao(TagBean.class, tagBeanDao);
    }
    
    public void clear() {
        noteBeanDaoConfig.clearIdentityScope();
        tagBeanDaoConfig.clearIdentityScope();
    }

    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }

    public TagBeanDao getTagBeanDao() {
        return tagBeanDao;
    }

}
