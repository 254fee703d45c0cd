/*
 * Singleton store for pending statistics events in the statistic_list table. addEvent writes each
 * event's type and JSON text, getEvents reads every row back through EventParser, and deleteEvents
 * removes a row by its id. The add, read and delete methods are synchronized on the single
 * instance, so inserts from background tasks do not interleave with reads from the upload thread.
 */
package com.pelvolio.sdk.core.statistics;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.pelvolio.sdk.core.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计数据库 增删查 的管理类
 *
 */
public class StatisticsDbManager {

    private Context mContext;

    private SQLiteDatabase mDatabase;

    private static StatisticsDbManager sStatisticsDbManager = null;

    public static StatisticsDbManager getInstance(Context context) {
        if (sStatisticsDbManager == null) {
            synchronized (StatisticsDbManager.class) {
                if (sStatisticsDbManager == null) {
                    // Keeping the application context instead of an Activity lets the singleton
                    // outlive the screen that first requested it.
                    Context applcaitionContext = context instanceof Activity ? context.getApplicationContext() : context;
                    sStatisticsDbManager = new StatisticsDbManager(applcaitionContext);
                }
            }
        }
        return sStatisticsDbManager;
    }

    private StatisticsDbManager(Context context) {
        if (context == null)
            throw new IllegalArgumentException("illegal context argument");

        mContext = context;
        DBOpenHelper dbHelper = new DBOpenHelper(mContext);
        mDatabase = dbHelper.getWritableDatabase();
    }

    /**
     * 添加一条埋点数据
     * @param event 埋点事件
     */
    public synchronized void addEvent(Event event) {
        if (event == null){
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", event.getType());

        String value = "";
        try {
            // If toJson fails or yields empty text, nothing is stored: the event is dropped rather
            // than saved as an empty row.
            value = event.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(value)){
            return;
        }
        values.put("value", value);

        try {
            // Insert errors are printed and swallowed, and the caller gets no signal that the
            // event was not stored.
            mDatabase.insert("statistic_list", null, values);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加多条埋点数据
     * @param events 多条埋点数据集合
     */
    public synchronized void addEvents(List<Event> events) {
        for(Event event : events) {
            addEvent(event);
        }
    }

    /**
     * 查询所有埋点数据
     */
    public synchronized ArrayList<Event> getEvents() {
        Cursor cursor = null;
        try {
            String sql = StringUtil.join("SELECT * FROM ",
                    "statistic_list");
            cursor = mDatabase.rawQuery(sql, null);
            if (cursor == null) {
                return null;
            }
            ArrayList<Event> list = new ArrayList<Event>();
            while (cursor.moveToNext()) {
                // Columns are read by position as id, type and JSON value, so this depends on that
                // column order in the table. Rows for which the parser returns null are skipped
                // but stay in the table.
                Event data = EventParser.parse(mContext, cursor.getLong(0), cursor.getInt(1), cursor.getString(2));
                if (data != null) {
                    list.add(data);
                }
            }
            // A table with no rows gives an empty list, while a null cursor or any error gives
            // null, so callers must tell the two apart.
            return list;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return null;
    }

    /**
     * 删除对应id的事件数据
     * @param id 数据库row id
     */
    public synchronized void deleteEvents(long id) {
        String sql = StringUtil.join("DELETE FROM ", "statistic_list",
                " WHERE ", "_id", "=", id);
        try{
            mDatabase.execSQL(sql);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void closeCursor(Cursor cursor) {
        if( cursor != null){
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
