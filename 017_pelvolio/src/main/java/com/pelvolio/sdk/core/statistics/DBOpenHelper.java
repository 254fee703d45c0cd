/*
 * Opens the "Pelvolio.db" SQLite file at version 2 through SQLiteOpenHelper. A new database gets
 * only the statistic_list table. An upgrade that reaches version 2, and any downgrade, drop all
 * five tables named in DBConstant and recreate statistic_list, so earlier rows are lost.
 * getWritableDatabase returns null instead of throwing when opening fails, so callers must check
 * for null.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "Pelvolio.db";
	public static final int DB_VERSION_1 = 0X01;
	public static final int DB_VERSION_2 = 0X02;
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
		int firstVersion = oldVersion;
		boolean needReCreate = false;
		try {
			db.beginTransaction();
			// Walks every version from the old one up to VERSION; from version 1 the loop visits
			// 1, which does nothing, then 2, which drops and recreates the tables.
			for (int version = firstVersion; version <= VERSION; version++) {
				switch (version) {
					case DB_VERSION_2:
						needReCreate = updateToVersion2(db);
						break;
					default:
						break;
				}
			}
			// The transaction is marked successful only when a rebuild ran; otherwise, or if any
			// exception is caught, endTransaction rolls back every step.
			if (needReCreate) {//如果要重新创建数据库，则将版本号设为高版本
				db.setVersion(VERSION);
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {

		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 升级到第2个版本
	 */
	private boolean updateToVersion2(SQLiteDatabase db) {
		dropTalbes(db);

		onCreate(db);

		return true;
	}

	@Override
	public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Unlike onUpgrade, this drops and recreates the tables without an explicit transaction.
		dropTalbes(db);

		onCreate(db);
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		try {
			return super.getWritableDatabase();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Reached on any Throwable from opening, including errors, after the stack trace is
		// printed.
		return null;
	}

	private void dropTalbes(SQLiteDatabase db) {
		String dropTablePlayItem = "DROP TABLE IF EXISTS " + DBConstant.TABLE_PLAY_ITEM;

		String dropTableRadioList = "DROP TABLE IF EXISTS " + DBConstant.TABLE_RADIO_LIST;

		String dropTableRadioPlayItem = "DROP TABLE IF EXISTS " + DBConstant.TABLE_RADIO_PLAY_ITEM;

		String dropTablePlayList = "DROP TABLE IF EXISTS " + DBConstant.TABLE_PLAY_LIST;

		String dropTableStaticticList = "DROP TABLE IF EXISTS " + DBConstant.TABLE_STATISTIC_LIST;



		db.execSQL(dropTablePlayItem);
		db.execSQL(dropTableRadioList);
		db.execSQL(dropTableRadioPlayItem);
		db.execSQL(dropTablePlayList);
		db.execSQL(dropTableStaticticList);

	}



}
