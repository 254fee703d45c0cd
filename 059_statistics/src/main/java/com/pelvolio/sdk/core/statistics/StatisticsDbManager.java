/*
 * Keeps analytics events as rows in a local SQLite table, so they can be read back ten at a time
 * and removed one by one by row id. A single shared instance opens a writable database in its
 * constructor and keeps it. Each instance method that touches the database is synchronized, so
 * inserts, reads and deletes do not interleave. Events are stored as a type column plus JSON text,
 * and getEvents rebuilds them through EventParser along with their row id.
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
 * 数据库管理
 */
public class StatisticsDbManager {

    private static StatisticsDbManager sStatisticsDbManager;
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public static StatisticsDbManager getInstance(Context context) {

        if (sStatisticsDbManager == null) {
            synchronized (StatisticsDbManager.class) {
                if (sStatisticsDbManager == null) {
                    // Only the first call's context is used; an Activity is swapped for its
                    // application context so the shared instance does not hold that Activity.
                    sStatisticsDbManager = new StatisticsDbManager(
                            context instanceof Activity ?
                                    context.getApplicationContext() : context);
                }
            }
        }

        return sStatisticsDbManager;
    }


    private StatisticsDbManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("illegal context argument");
        }

        mContext = context;
        DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
        // The database is opened once here and kept for the life of the instance; this class never
        // closes it.
        mDatabase = dbOpenHelper.getWritableDatabase();
    }

    /**
     * 插入数据
     */
    public synchronized void addEvent(Event event) {

        if (event == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("type", event.getType());
        // If toJson throws, value stays empty and the check below drops the event without
        // inserting anything.
        String value = "";
        try {
            value = event.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(value)) {
            return;
        }
        values.put("value", value);

        try {
            // Insert failures are printed and swallowed, so the caller gets no signal that the
            // event was lost.
            mDatabase.insert("statistic_list", null, values);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 插入数据
     */
    public synchronized void addEvents(List<Event> eventList) {

        // A null list throws here, but null or unserializable entries are skipped one at a time by
        // addEvent.
        for (Event event : eventList) {
            addEvent(event);
        }
    }


    /**
     * 查出数据（每次最多10条）
     *
     * @return ArrayList
     */
    public synchronized ArrayList<Event> getEvents() {

        Cursor cursor = null;
        try {
            // The query has no ORDER BY, so it does not fix which ten rows come back.
            String sql = StringUtil.join("SELECT * FROM ", "statistic_list", " LIMIT 10");
            cursor = mDatabase.rawQuery(sql, null);

            if (null == cursor) {
                return null;
            }

            ArrayList<Event> jsonArr = new ArrayList<>();
            while (cursor.moveToNext()) {
                // The column indexes depend on the table's column order being _id, type, value,
                // because the query uses SELECT *.
                long id = cursor.getLong(0);
                int type = cursor.getInt(1);
                String value = cursor.getString(2);

                // Rows that EventParser returns null for are left out of the result but stay in
                // the table.
                Event event = EventParser.parse(mContext, id, type, value);
                if (event != null) {
                    jsonArr.add(event);
                }
            }

            return jsonArr;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        // Null means the query failed, while an empty list means there were no rows.
        return null;
    }

    /**
     * 根据ID删除数据
     *
     * @param eventId long
     */
    public synchronized void deleteEvents(long eventId) {

        // The id is a long, so only digits go into the concatenated SQL.
        String sql = StringUtil.join("DELETE FROM ", "statistic_list", " WHERE ", "_id", "=", eventId);
        try {
            mDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭游标
     *
     * @param cursor Cursor
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
