/*
 * Holds one DAO per entity for a single session; each DAO gets its own copy of the master's
 * configuration, so its identity cache belongs to this session alone, and clear() empties those
 * caches.
 */
package com.dratevex.qrcode.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.bean.ScanBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyBeanDaoConfig;
    private final DaoConfig scanBeanDaoConfig;

    private final HistoryBeanDao historyBeanDao;
    private final ScanBeanDao scanBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope while the master's DaoConfig in
        // daoConfigMap stays unchanged.
        historyBeanDaoConfig = daoConfigMap.get(HistoryBeanDao.class).clone();
        historyBeanDaoConfig.initIdentityScope(type);

        scanBeanDaoConfig = daoConfigMap.get(ScanBeanDao.class).clone();
        scanBeanDaoConfig.initIdentityScope(type);

        historyBeanDao = new HistoryBeanDao(historyBeanDaoConfig, this);
        scanBeanDao = new ScanBeanDao(scanBeanDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic insert, load and delete calls
        // can find it.
        registerDao(HistoryBean.class, historyBeanDao);
        registerDao(ScanBean.class, scanBeanDao);
    }

    public void clear() {
        // Afterwards, loads read rows from the database again instead of returning cached objects.
        historyBeanDaoConfig.clearIdentityScope();
        scanBeanDaoConfig.clearIdentityScope();
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }

    public ScanBeanDao getScanBeanDao() {
        return scanBeanDao;
    }

}
