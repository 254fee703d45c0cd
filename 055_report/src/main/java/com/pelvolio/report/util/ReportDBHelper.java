/*
 * Owns the greenDAO session over the reportData.db file, which buffers queued report JSON strings.
 * init reads ReportHelper's stored Context, so it must run after that context is set. If the
 * writable database cannot be opened, the session stays null and insertData, deleteDataList and
 * read return null instead of a Single. Each operation is a Single that runs on the io scheduler,
 * delivers on the Android main thread and does nothing until subscribed.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ReportData;
import com.pelvolio.report.database.greendao.DaoMaster;
import com.pelvolio.report.database.greendao.DaoSession;
import com.pelvolio.report.model.ReportBean;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;

public class ReportDBHelper {
    private static final String DATA_BASE_NAME = "reportData.db";

    private static ReportDBHelper reportDBHelper;
    private DaoSession daoSession;

    private ReportDBHelper() {
    }

    public static ReportDBHelper getInstance() {
        if (reportDBHelper == null) {
            synchronized (ReportDBHelper.class) {
                if (reportDBHelper == null) {
                    reportDBHelper = new ReportDBHelper();
                }
            }
        }
        return reportDBHelper;
    }

    public void init() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(ReportHelper.getInstance().getContext(), DATA_BASE_NAME);
        Database db;
        try {
            // On failure the exception is only printed and daoSession stays null, which turns
            // every later operation into a null return.
            db = devOpenHelper.getWritableDb();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }


    public Single<Long> insertData(final String json) {
        if (isDaoSessionUnavailable()) {
            return null;
        }
        final ReportData reportData = new ReportData();
        reportData.setSendStr(json);
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                daoSession.insert(reportData);
                // The result is the total number of stored rows after the insert, not the new
                // row's id.
                return daoSession.getReportDataDao().count();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<Long> deleteDataList(final List<Long> idList) {
        if (isDaoSessionUnavailable()) {
            return null;
        }
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Deletes all given keys in one transaction and returns how many rows remain.
                daoSession.getReportDataDao().deleteByKeyInTx(idList);
                return daoSession.getReportDataDao().count();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<ReportBean> read() {
        if (isDaoSessionUnavailable()) {
            return null;
        }
        return Single.fromCallable(new Callable<List<ReportData>>() {
            @Override
            public List<ReportData> call() throws Exception {
                // Reads at most 10 rows per batch, in the default query order.
                return daoSession.queryBuilder(ReportData.class)
                        .limit(10)
                        .list();
            }
        }).map(new Function<List<ReportData>, ReportBean>() {
            @Override
            public ReportBean apply(List<ReportData> reportData) throws Exception {
                ReportBean reportBean = new ReportBean();
                // Type 2 marks a batch read from storage, unlike the type 1 single-event bean
                // built by ReportHelper for immediate upload; each entry keeps its row id next to
                // its JSON.
                reportBean.setType(2);
                for (int i = 0; i < reportData.size(); i++) {
                    reportBean.addData(reportData.get(i).getId(), reportData.get(i).getSendStr());
                }
                return reportBean;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    private boolean isDaoSessionUnavailable() {
        return daoSession == null;
    }

    /**
     * Closes the underlying database only when a session was created by init.
     */
    public void release() {
        if (isDaoSessionUnavailable()) {
            return;
        }
        Database database = daoSession.getDatabase();
        if (database != null) {
            database.close();
        }
    }


}
