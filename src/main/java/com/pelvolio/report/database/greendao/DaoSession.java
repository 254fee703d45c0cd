/*
 * Gives one session access to both DAOs. The constructor copies each registered DaoConfig and
 * gives the copy its own identity scope of the requested type, so sessions made from one DaoMaster
 * do not share entity caches. It then builds the two DAOs on those copies and registers them by
 * entity class, so the base session's generic calls can find them.
 */
package com.pelvolio.report.database.greendao;

import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.database.ReportData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig configDataDaoConfig;
    private final DaoConfig reportDataDaoConfig;

    private final ConfigDataDao configDataDao;
    private final ReportDataDao reportDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned rather than used directly, because initIdentityScope changes the config, and the
        // master's map is shared by every session it creates.
        configDataDaoConfig = daoConfigMap.get(ConfigDataDao.class).clone();
        configDataDaoConfig.initIdentityScope(type);

        reportDataDaoConfig = daoConfigMap.get(ReportDataDao.class).clone();
        reportDataDaoConfig.initIdentityScope(type);

        configDataDao = new ConfigDataDao(configDataDaoConfig, this);
        reportDataDao = new ReportDataDao(reportDataDaoConfig, this);

        registerDao(ConfigData.class, configDataDao);
        registerDao(ReportData.class, reportDataDao);
    }

    public ConfigDataDao getConfigDataDao() {
        return configDataDao;
    }

    public ReportDataDao getReportDataDao() {
        return reportDataDao;
    }
}
