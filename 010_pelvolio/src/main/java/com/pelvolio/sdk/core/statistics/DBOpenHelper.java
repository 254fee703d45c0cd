/*
 * Opens the local SQLite database at version 2 through Android's SQLiteOpenHelper and creates only
 * statistic_list on a fresh install. Both upgrade and downgrade drop all five known tables and
 * recreate statistic_list, so stored rows do not survive a version change.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Current database OpenHelper for opening and operating database.
 */

public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "Pelvolio.db";

    @SuppressWarnings("unused")
    public static final int DB_VERSION_1 = 1;

    public static final int DB_VERSION_2 = 2;

    /**
     * Raising this value triggers onUpgrade on existing databases; the loop there acts only on
     * DB_VERSION_2.
     */
    public static final int VERSION = DB_VERSION_2;

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DBConstant.TableCreateFactory.createTable(db, DBConstant.TABLE_STATISTIC_LIST);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stays false unless updateToVersion2 runs; while it is false nothing is committed, and
        // endTransaction rolls the work back.
        boolean isSuccess = false;
        try {
            db.beginTransaction();
            // Walks from the stored version up to 2. For oldVersion 1, v=1 matches no case and v=2
            // rebuilds the tables, so isSuccess becomes true.
            for (int v = oldVersion; v <= DB_VERSION_2; v++) {
                switch (v) {
                    case DB_VERSION_2:
                        isSuccess = updateToVersion2(db);
                        break;
                }
            }
            // Commits only on success. An exception skips this block, and endTransaction in
            // finally rolls back.
            if (isSuccess) {
                db.setVersion(VERSION);
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {

        } finally {
            db.endTransaction();
        }
    }

    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any downgrade discards all tables, then recreates statistic_list empty.
        dropTalbes(db);
        onCreate(db);
    }

    private boolean updateToVersion2(SQLiteDatabase db) {
        dropTalbes(db);
        onCreate(db);
        return true;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            // Any failure while opening the database yields null
            db = super.getWritableDatabase();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return db;
    }

    /**
     * Each statement uses IF EXISTS, so it succeeds whether or not each table was ever created.
     */
    private void dropTalbes(SQLiteDatabase db) {
        // Drop all the tables
        String sqlDropPlayItem = "DROP TABLE IF EXISTS " + DBConstant.TABLE_PLAY_ITEM;
        String sqlDropRadioList = "DROP TABLE IF EXISTS " + DBConstant.TABLE_RADIO_LIST;
        String sqlDropRadioPlayItem = "DROP TABLE IF EXISTS " + DBConstant.TABLE_RADIO_PLAY_ITEM;
        String sqlDropPlayList = "DROP TABLE IF EXISTS " + DBConstant.TABLE_PLAY_LIST;
        String sqlDropStatisticList = "DROP TABLE IF EXISTS " + DBConstant.TABLE_STATISTIC_LIST;
        db.execSQL(sqlDropPlayItem);
        db.execSQL(sqlDropRadioList);
        db.execSQL(sqlDropRadioPlayItem);
        db.execSQL(sqlDropPlayList);
        db.execSQL(sqlDropStatisticList);
    }
}
