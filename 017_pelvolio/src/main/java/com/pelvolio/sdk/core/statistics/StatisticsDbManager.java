/*
 * Process-wide store for pending statistics events in the statistic_list table. addEvent
 * serializes an event with toJson and inserts its type and JSON, getEvents reads every row back
 * through EventParser, and deleteEvents removes one row by its _id. All three are synchronized on
 * the single instance, so the service's upload thread and the reporting threads never interleave
 * database work.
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
 * @hide 统计数据的数据库操作类
 */
public class StatisticsDbManager {

    private static StatisticsDbManager sStatisticsDbManager;
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public static StatisticsDbManager getInstance(Context context){
        if (sStatisticsDbManager == null) {
            synchronized (StatisticsDbManager.class) {
                if (sStatisticsDbManager == null) {
                    // An Activity is swapped for its application context so the singleton does not
                    // keep the Activity alive.
                    Context tmpContext = (context instanceof Activity) ? context.getApplicationContext()  : context;
                    sStatisticsDbManager = new StatisticsDbManager(tmpContext);
                }
            }
        }
        return sStatisticsDbManager;
    }

    private StatisticsDbManager(Context context){
        if(context == null){
            throw new IllegalArgumentException("illegal context argument");
        }
        mContext = context;
        DBOpenHelper openHelper = new DBOpenHelper(mContext);
        // The writable database is opened once here and reused for the lifetime of the singleton.
        mDatabase = openHelper.getWritableDatabase();
    }
    
    public synchronized void addEvent(Event event){
        if(event == null){
            return;
        }

        ContentValues values = new ContentValues();
        values.put("type", event.getType());

        String json = "";
        try {
            json = event.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Events that fail to serialize are dropped instead of being stored with an empty value.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        values.put("value",json);
        try {
            // Insert errors are logged and swallowed, so a caller cannot tell whether the event
            // was stored.
            mDatabase.insert("statistic_list",null,values);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized void addEvents(List<Event> events){
        for (Event event : events) {
            addEvent(event);
        }
    }

    public synchronized ArrayList<Event> getEvents() {
        Cursor cursor = null;
        try {
            final String sql = StringUtil.join("SELECT * FROM ", "statistic_list");
            cursor = mDatabase.rawQuery(sql, null);
            // Returns null on a missing cursor or any exception, but an empty list when the table
            // has no rows; StatisticsService treats both as nothing to send.
            if (cursor == null) {
                return null;
            }

            ArrayList<Event> list = new ArrayList<Event>();
            while (cursor.moveToNext()) {
                // 列顺序：_id, type, value
                long id = cursor.getLong(0);
                int type = cursor.getInt(1);
                String value = cursor.getString(2);
                Event event = EventParser.parse(mContext, id, type, value);
                if (event != null) {
                    list.add(event);
                }
            }
            return list;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    public synchronized void deleteEvents(long id) {
        // Builds the statement from the numeric id; for example, id 7 deletes the row whose _id is
        // 7.
        String sql = StringUtil.join("DELETE FROM ", "statistic_list", " WHERE ", "_id", "=", id);
        try {
            mDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeCursor(Cursor cursor){
        if(cursor != null){
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
