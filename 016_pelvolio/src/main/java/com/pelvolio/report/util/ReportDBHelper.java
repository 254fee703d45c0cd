/*
 * Stores report strings in a greenDAO SQLite database and offers insert, delete-by-id and read
 * operations as RxJava Singles. init() must run first, because it builds the DaoSession that every
 * other method uses. Each Single does its database work on the io scheduler and delivers its
 * result on the Android main thread. Nothing runs until a caller subscribes. read packs up to ten
 * rows into a ReportBean whose ids can later be passed to deleteDataList.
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

/**
 * report库的保存数据库的辅助类
 */
public class ReportDBHelper {

    /** 数据库的名字 */
    private static final String DATA_BASE_NAME = "reportData.db";

    /** 单例模式 */
    private static ReportDBHelper reportDBHelper;

    /** 用于数据库的会话 */
    private DaoSession daoSession;

    private ReportDBHelper() {
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each creating an instance.
     */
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

    /** 初始化创建数据库操作 */
    public void init() {
        // DevOpenHelper opens or creates the file named by DATA_BASE_NAME with the context held by
        // ReportHelper, so ReportHelper must already have its context.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ReportHelper.getInstance().getContext(), DATA_BASE_NAME);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 存储数据到数据库中
     *
     * @param sendStr 需要存储字符串
     * @return 返回插入之后数据库中的数据条数
     */
    public Single<Long> insertData(String sendStr) {
        // The entity is built on the calling thread when insertData is called; only the insert and
        // the count run later, on the io thread, once subscribed.
        ReportData reportData = new ReportData();
        reportData.setSendStr(sendStr);
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                daoSession.insert(reportData);
                // The result is the total row count after the insert, e.g. 4 rows before gives 5.
                return daoSession.getReportDataDao().count();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 按照ID列表集合去删除数据库中的存储的数据
     * @param idList ID列表集合
     * @return 返回删除之后数据库中剩余的数据条数
     */
    public Single<Long> deleteDataList(List<Long> idList) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Ids with no matching row delete nothing; the count that follows reports the rows
                // that remain.
                daoSession.getReportDataDao().deleteByKeyInTx(idList);
                return daoSession.getReportDataDao().count();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 读取数据库中的数据
     * @return 最多读取10条数据出来
     */
    public Single<ReportBean> read() {
        return Single.fromCallable(new Callable<List<ReportData>>() {
            @Override
            public List<ReportData> call() throws Exception {
                // No ordering is set, so the database decides which ten rows come back; an empty
                // table gives an empty list.
                List<ReportData> reportDataList = daoSession.queryBuilder(ReportData.class).limit(10).list();
                return reportDataList;
            }
        }).map(new Function<List<ReportData>, ReportBean>() {
            @Override
            public ReportBean apply(List<ReportData> reportDataList) throws Exception {
                ReportBean reportBean = new ReportBean();
                reportBean.setmType(2);
                // Each row's id and string are added together; an empty list leaves the bean
                // without ids, which ReportTaskHelper checks through getmIdList before uploading.
                for(int i=0; i<reportDataList.size(); i++) {
                    reportBean.addData(reportDataList.get(i).getId(), reportDataList.get(i).getSendStr());
                }
                return reportBean;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
