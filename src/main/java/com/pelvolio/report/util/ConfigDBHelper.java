/*
 * Gives process-wide access to the config table, opened by init and closed by release. onDb wraps
 * each read, insert and delete in a Single that runs the DAO call on RxJava's shared single-thread
 * scheduler and delivers the result on the Android main thread. release schedules the close on
 * that same thread, so operations already subscribed before it run first. Calls made while no
 * session exists fail at once with an IllegalStateException.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.database.greendao.DaoMaster;
import com.pelvolio.report.database.greendao.DaoSession;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;

/**
 * 上报配置记录(表 CONFIG_DATA)的读写: 行 1 当前播放, 2 私有参数, 3 车机参数.
 * 读写与关闭依次在同一线程上进行, 关闭前的写入都会完成
 */
public class ConfigDBHelper {
    private static final String DATA_BASE_NAME = "reportConfig.db";

    private static ConfigDBHelper configDBHelper;
    private DaoSession daoSession;

    private ConfigDBHelper() {
    }

    /**
     * Lazily creates the one instance under the class lock.
     */
    public static ConfigDBHelper getInstance() {
        if (configDBHelper == null) {
            synchronized (ConfigDBHelper.class) {
                if (configDBHelper == null) {
                    configDBHelper = new ConfigDBHelper();
                }
            }
        }
        return configDBHelper;
    }

    public void init() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(ReportHelper.getInstance().getContext(), DATA_BASE_NAME);
        Database db;
        // If opening fails, the error is only printed and daoSession stays null, so every later
        // onDb call returns an error Single.
        try {
            db = devOpenHelper.getWritableDb();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        daoSession = new DaoMaster(db).newSession();
    }

    public Single<List<ConfigData>> readAll() {
        return onDb(new Callable<List<ConfigData>>() {
            @Override
            public List<ConfigData> call() throws Exception {
                return daoSession.getConfigDataDao().loadAll();
            }
        });
    }

    /**
     * 写入(同 id 则替换)一条记录
     *
     * @return 记录的 id
     */
    public Single<Long> insertData(final ConfigData configData) {
        return onDb(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return daoSession.getConfigDataDao().insertOrReplace(configData);
            }
        });
    }

    /**
     * @return 剩下的记录数
     */
    public Single<Long> deleteData(final long id) {
        return onDb(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The count is taken after the delete, even when the id is not there; for example,
                // with 3 rows, deleting an unknown id returns 3.
                daoSession.getConfigDataDao().deleteByKey(id);
                return daoSession.getConfigDataDao().count();
            }
        });
    }

    private <T> Single<T> onDb(Callable<T> callable) {
        if (daoSession == null) {
            return Single.error(new IllegalStateException("config db not open"));
        }
        // subscribeOn picks the worker for fromCallable regardless of its place after observeOn;
        // each result then moves to the main thread.
        return Single.fromCallable(callable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single());
    }

    public void release() {
        if (daoSession == null) {
            return;
        }
        final Database database = daoSession.getDatabase();
        // The close is posted rather than run here, so it waits behind database work already
        // queued on the same single thread.
        Schedulers.single().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                database.close();
            }
        });
    }
}
