/*
 * Holds table names, column names and prebuilt SQL text for a local SQLite store of radios, play
 * items, the radio-to-item link table, the current play list and queued statistics, plus a factory
 * that issues the CREATE statements. The query strings use ? placeholders and expect their
 * selection arguments in the order the placeholders appear. Several queries join radio_list to
 * radio_play_item by matching playing_item_id with audio_id to find the row now playing.
 * intToBoolean and booleanToInt convert the 1/0 flags kept in INTEGER columns. createTable picks
 * one builder by table name and does nothing for a name it does not know.
 */
package com.pelvolio.sdk.core.statistics;

import android.database.sqlite.SQLiteDatabase;

public class DBConstant {

	/**
	 * 表名
	 */
	public static final String TABLE_RADIO_LIST = "radio_list";
	public static final String TABLE_PLAY_ITEM = "play_item";
	public static final String TABLE_RADIO_PLAY_ITEM = "radio_play_item";
	public static final String TABLE_PLAY_LIST = "play_list";
	public static final String TABLE_STATISTIC_LIST = "statistic_list";
	
	
	public static final String FIELD_RADIO_ID = "radio_id";
	/**
	 * Every table uses this same "_id" column as its autoincrement primary key; FIELD_STATISTIC_ID
	 * repeats the value for the statistics table.
	 */
	public static final String FIELD_ID = "_id";
	
	/**
	 * One argument, the radio id; the unique index on radio_id allows at most one matching row.
	 */
	public static final String SQL_QUERY_RADIO_LIST_ENTRY = "SELECT * FROM " + TABLE_RADIO_LIST + " WHERE " + FIELD_RADIO_ID + "=?";

	
	
	/**
	 * TABLE_RADIO_LIST 字段
	 */
	public static final String FIELD_PAGE_SIZE = "page_size";
	public static final String FIELD_NEXT_PAGE = "next_page";
	public static final String FIELD_PRE_PAGE = "pre_page";
	/**
	 * The name "type" is also used by FIELD_STATISTIC_TYPE, so both tables share the column name
	 * but the constants are separate.
	 */
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_TIME = "time";
	
	

	/**
	 *TABLE_PLAY_ITEM 字段
	 */
	public static final String FIELD_PLAYING_ITEM_ID = "playing_item_id";

	/**
	 * audio_id is the key that ties play_item rows to radio_play_item rows in the join queries
	 * below.
	 */
	public static final String FIELD_AUDIO_ID = "audio_id";
	public static final String FIELD_ALBUM_ID = "album_id";
	public static final String FIELD_ALBUM_NAME = "album_name";
	public static final String FIELD_TITLE = "title";
	public static final String FIELD_PLAY_URL = "play_url";
	public static final String FIELD_PIC_URL = "pic_url";
	public static final String FIELD_SHARE_URL = "share_url";
	public static final String FIELD_ORDER_NUM = "order_num";
	public static final String FIELD_HEARTED = "hearted";
	public static final String FIELD_IS_HEARD = "is_heard";
	public static final String FIELD_HATED = "hated";
	public static final String FIELD_DURATION = "duration";
	public static final String FIELD_POSITION = "position";
	public static final String FIELD_OFFLINE_PLAY_URL = "offline_play_url";
    public static final String FIELD_OFFLINE_PIC_URL = "offline_pic_url";
    public static final String FIELD_IS_OFFLINE = "is_offline";
    public static final String FIELD_CATEGORY_ID = "category_id";

    public static final String FIELD_ALLOWED_HEART = "allowed_heart";
    public static final String FIELD_ALLOWED_HATE = "allowed_hate";


	/**
	 * Stored as TEXT, so clock ids are compared as strings in the queries below.
	 */
	public static final String FIELD_CLOCK_ID = "clock_id";//插播id
    public static final String FIELD_INTERCUTTIME = "intercuttime";//插播计数

    public static final String FIELD_HOST = "host";
    public static final int VALUE_TRUE = 1;
	public static final int VALUE_FALSE = 0;
	/**
	 * Only 1 maps to true; 0, 2, -1 and every other value map to false, and the result is a boxed
	 * Boolean.
	 */
	public static Boolean intToBoolean(int value) {
		return value == VALUE_TRUE;
	}
	
	/**
	 * The Boolean is unboxed, so passing null throws NullPointerException.
	 */
	public static int booleanToInt(Boolean value) {
		return value ? VALUE_TRUE : VALUE_FALSE;
	}
	
	/**
	 * TABLE_RADIO_PLAY_ITEM 字段
	 */
	public static final String FIELD_IS_INSERT = "is_insert"; //是否是插入item
	public static final String FIELD_ORDER_ID = "order_id";
	
	/**
	 * One argument, the radio id: joins play_item to radio_play_item on audio_id and returns all
	 * play_item columns plus is_insert, is_heard, clock_id and position from the link row, ordered
	 * by order_id ascending.
	 */
	public static final String SQL_QUERY_PLAY_ITEM_LIST = "SELECT " + TABLE_PLAY_ITEM + ".*," + TABLE_RADIO_PLAY_ITEM + "." + FIELD_IS_INSERT + ","
														+ TABLE_RADIO_PLAY_ITEM + "." + FIELD_IS_HEARD + ","
														+ TABLE_RADIO_PLAY_ITEM + "." + FIELD_CLOCK_ID + ","
														+ TABLE_RADIO_PLAY_ITEM + "." + FIELD_POSITION
														+ " FROM " + TABLE_PLAY_ITEM + ","
														+ TABLE_RADIO_PLAY_ITEM + " WHERE " 
														+ TABLE_PLAY_ITEM + "." + FIELD_AUDIO_ID + "="
														+ TABLE_RADIO_PLAY_ITEM + "." + FIELD_AUDIO_ID + " AND "
														+ TABLE_RADIO_PLAY_ITEM + "." + DBConstant.FIELD_RADIO_ID + "=? ORDER BY " + FIELD_ORDER_ID;
	
	/**
	 * Each of these takes one argument; the last returns the audio id itself when any link row has
	 * it, so a non-empty cursor means the item is linked to some radio.
	 */
	public static final String SQL_QUERY_AUDIO_ID_BY_RADIO_ID = "SELECT " + FIELD_AUDIO_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_RADIO_ID + "=?";
	public static final String SQL_QUERY_RADIO_ID_BY_AUDIO_ID = "SELECT " + FIELD_RADIO_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_AUDIO_ID + "=?";
	public static final String SQL_QUERY_AUDIO_ID_BY_AUDIO_ID = "SELECT " + FIELD_AUDIO_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_AUDIO_ID + "=?";
	/**
	 * The inner query takes the clock_id of the radio's first row by order_id; the outer query
	 * returns the audio ids of every link row with that clock_id, with no radio filter. When that
	 * clock_id is NULL, the = comparison matches nothing and the cursor is empty.
	 */
	public static final String SQL_CLEAR_FISRT_CLOCK_ITEM = "SELECT " + FIELD_AUDIO_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_CLOCK_ID
														+ "=(SELECT " + FIELD_CLOCK_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_RADIO_ID + "=? ORDER BY " + FIELD_ORDER_ID + " LIMIT 1)";

	/**
	 * Two arguments, radio id then clock id; any row returned means that clock is present for the
	 * radio.
	 */
	public static final String SQL_IS_CLOCK_VALIDATE = "SELECT " + FIELD_CLOCK_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_RADIO_ID + "=? AND " + FIELD_CLOCK_ID + "=?";

	/**
	 * Two arguments, both the radio id: returns distinct clock ids from rows whose _id is at or
	 * after the link row of the playing item. If no link row matches the playing item, the
	 * subquery yields NULL and no rows satisfy >=.
	 */
	public static final String SQL_GET_CLOCK_SIZE = "SELECT DISTINCT " + FIELD_CLOCK_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_RADIO_ID + " = ?"
													+ " AND " + FIELD_ID + " >= (SELECT " + TABLE_RADIO_PLAY_ITEM + "." + FIELD_ID + " FROM " + TABLE_RADIO_LIST + "," + TABLE_RADIO_PLAY_ITEM
													+ " WHERE " + TABLE_RADIO_LIST + "." + FIELD_RADIO_ID + "=? AND " + TABLE_RADIO_LIST + "." + FIELD_PLAYING_ITEM_ID + "="
													+ TABLE_RADIO_PLAY_ITEM + "." + FIELD_AUDIO_ID + ")";
    /**
     * Like the query above, but an empty or NULL playing_item_id also satisfies the join, so every
     * link row qualifies; with no ORDER BY the scalar subquery then takes whichever row SQLite
     * returns first.
     */
    public static final String SQL_GET_VALIDATE_CLOCK_SIZE = "SELECT DISTINCT " + FIELD_CLOCK_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_RADIO_ID + " = ?"
            + " AND " + FIELD_ID + " >= (SELECT " + TABLE_RADIO_PLAY_ITEM + "." + FIELD_ID + " FROM " + TABLE_RADIO_LIST + "," + TABLE_RADIO_PLAY_ITEM
            + " WHERE " + TABLE_RADIO_LIST + "." + FIELD_RADIO_ID + "=? AND (" + TABLE_RADIO_LIST + "." + FIELD_PLAYING_ITEM_ID + "="
            + TABLE_RADIO_PLAY_ITEM + "." + FIELD_AUDIO_ID + " OR " + TABLE_RADIO_LIST + "." + FIELD_PLAYING_ITEM_ID + "=''"
            + " OR " + TABLE_RADIO_LIST + "." + FIELD_PLAYING_ITEM_ID + " IS NULL))";
    /**
     * One argument, the radio id; returns the order_id of the playing item's link row, or no rows
     * when nothing is playing or the item is not linked.
     */
    public static final String SQL_GET_PLAYING_ITEM_ORDER_ID = "SELECT " + TABLE_RADIO_PLAY_ITEM + "." + FIELD_ORDER_ID
													+ " FROM " + TABLE_RADIO_PLAY_ITEM + "," + TABLE_RADIO_LIST
					       							+ " WHERE " + TABLE_RADIO_LIST + "." + FIELD_RADIO_ID + "=? AND "
                                                    + TABLE_RADIO_LIST + "." + FIELD_PLAYING_ITEM_ID + "=" + TABLE_RADIO_PLAY_ITEM + "." + FIELD_AUDIO_ID;
	/**
	 * One argument; returns the radio's largest order_id, or an empty cursor when the radio has no
	 * link rows.
	 */
	public static final String SQL_GET_LAST_ORDER_ID = "SELECT " + FIELD_ORDER_ID + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_RADIO_ID + "=? ORDER BY " + FIELD_ORDER_ID
														+ " DESC LIMIT 1";
	/**
	 * Two arguments, radio id then audio id; is_heard holds a 1/0 flag readable with intToBoolean.
	 */
	public static final String SQL_IS_PLAY_ITEM_HEARD = "SELECT " + FIELD_IS_HEARD + " FROM " + TABLE_RADIO_PLAY_ITEM + " WHERE " + FIELD_RADIO_ID + "=? AND "
													   + FIELD_AUDIO_ID + "=?";
	

	/**
	 * TABLE_PLAY_LIST 字段
	 */
	public static final String SQL_GET_PLAYING_PLAY_LIST = "SELECT " + FIELD_RADIO_ID + " FROM " + TABLE_PLAY_LIST;
	
	
	/**
	 * TABLE_STATISTIC_LIST 字段
	 */
	public static final String FIELD_STATISTIC_ID = "_id";
	public static final String FIELD_STATISTIC_TYPE = "type";
	public static final String FIELD_STATISTIC_VALUE = "value";
	
	public static class TableCreateFactory {

		/**
		 * Dispatches on equals, so the name must match a TABLE_ constant exactly; any other name,
		 * or null, creates nothing.
		 */
		public static void createTable(SQLiteDatabase db, String tableName) {
			if (TABLE_RADIO_LIST.equals(tableName)) {
				createTableRadioList(db);
			
			} else if (TABLE_PLAY_ITEM.equals(tableName)) {
				createTablePlayItem(db);
				
			} else if (TABLE_RADIO_PLAY_ITEM.equals(tableName)) {
				createTableRadioPlayItem(db);
			
			} else if (TABLE_PLAY_LIST.equals(tableName)) {
				createTablePlayList(db);
			
			} else if (TABLE_STATISTIC_LIST.equals(tableName)) {
				createTableStatisticList(db);
			}
		}
		

		/**
		 * The table holds paging state per radio and the id of its playing item; the unique index
		 * added after it keeps one row per radio_id.
		 */
		private static void createTableRadioList(SQLiteDatabase db) {
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_RADIO_LIST)
					.append("(").append(FIELD_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
					.append(FIELD_RADIO_ID).append(" TEXT,")
					.append(FIELD_PAGE_SIZE).append(" INTEGER,")
					.append(FIELD_NEXT_PAGE).append(" INTEGER,")
					.append(FIELD_PRE_PAGE).append(" INTEGER,")
					.append(FIELD_PLAYING_ITEM_ID).append(" TEXT,")
					.append(FIELD_TIME).append(" INTEGER,")
					.append(FIELD_TYPE).append(" INTEGER)");
			db.execSQL(sqlBuff.toString());

			StringBuffer indexSqlBuff = new StringBuffer();
			// The index must be created after the table it names, which is why it is a second
			// statement run after the CREATE TABLE.
			indexSqlBuff.append("CREATE UNIQUE INDEX radio_id_index ")
						.append("ON ").append(TABLE_RADIO_LIST)
						.append("(").append(FIELD_RADIO_ID).append(")");
			db.execSQL(indexSqlBuff.toString());
		}
		

		/**
		 * Flags such as hearted, hated, is_offline and the allowed_ columns are INTEGER so they
		 * can hold the VALUE_TRUE / VALUE_FALSE values.
		 */
		private static void createTablePlayItem(SQLiteDatabase db) {
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_PLAY_ITEM)
					.append("(").append(FIELD_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
					.append(FIELD_AUDIO_ID).append(" TEXT,")
					.append(FIELD_ALBUM_ID).append(" TEXT,")
					.append(FIELD_ALBUM_NAME).append(" TEXT,")
					.append(FIELD_TITLE).append(" TEXT,")
					.append(FIELD_PLAY_URL).append(" TEXT,")
					.append(FIELD_PIC_URL).append(" TEXT,")
					.append(FIELD_SHARE_URL).append(" TEXT,")
                    .append(FIELD_OFFLINE_PIC_URL).append(" TEXT,")
                    .append(FIELD_OFFLINE_PLAY_URL).append(" TEXT,")
					.append(FIELD_ORDER_NUM).append(" INTEGER,")
					.append(FIELD_HEARTED).append(" INTEGER,")
					.append(FIELD_IS_OFFLINE).append(" INTEGER,")
					.append(FIELD_HATED).append(" INTEGER,")
					.append(FIELD_DURATION).append(" INTEGER,")
					.append(FIELD_CATEGORY_ID).append(" TEXT,")
					.append(FIELD_ALLOWED_HEART).append(" INTEGER,")
					.append(FIELD_ALLOWED_HATE).append(" INTEGER,")
					.append(FIELD_INTERCUTTIME).append(" INTEGER,")
					.append(FIELD_HOST).append(" TEXT)");
			db.execSQL(sqlBuff.toString());
			
			StringBuffer indexSqlBuff = new StringBuffer();
			// Unique on audio_id, so each audio item is stored once no matter how many radios list
			// it.
			indexSqlBuff.append("CREATE UNIQUE INDEX audio_id_index ")
						.append("ON ").append(TABLE_PLAY_ITEM)
						.append("(").append(FIELD_AUDIO_ID).append(")");
			db.execSQL(indexSqlBuff.toString());
		}
		

		private static void createTableRadioPlayItem(SQLiteDatabase db) {
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_RADIO_PLAY_ITEM)
					.append("(").append(FIELD_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
					.append(FIELD_RADIO_ID).append(" TEXT,")
					.append(FIELD_ORDER_ID).append(" FLOAT,")
					.append(FIELD_IS_INSERT).append(" INTEGER,")
					.append(FIELD_IS_HEARD).append(" INTEGER,")
					.append(FIELD_CLOCK_ID).append(" TEXT,")
					.append(FIELD_POSITION).append(" INTEGER,")
					.append(FIELD_AUDIO_ID).append(" TEXT)");
			db.execSQL(sqlBuff.toString());
			
			StringBuffer indexSqlBuff = new StringBuffer();
			// Unique on the pair (radio_id, audio_id): an item may appear in several radios but
			// only once per radio.
			indexSqlBuff.append("CREATE UNIQUE INDEX radio_audio_index ")
						.append("ON ").append(TABLE_RADIO_PLAY_ITEM)
						.append("(").append(FIELD_RADIO_ID)
						.append(",").append(FIELD_AUDIO_ID)
						.append(")");
			db.execSQL(indexSqlBuff.toString());
		}
		

		/**
		 * Holds only radio ids, read back by SQL_GET_PLAYING_PLAY_LIST.
		 */
		private static void createTablePlayList(SQLiteDatabase db) {
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_PLAY_LIST)
					.append("(").append(FIELD_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
					.append(FIELD_RADIO_ID).append(" TEXT)");
			db.execSQL(sqlBuff.toString());
		}
		

		/**
		 * Each statistics row stores an integer type and a text value, in the columns named by the
		 * FIELD_STATISTIC_ constants.
		 */
		private static void createTableStatisticList(SQLiteDatabase db) {
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_STATISTIC_LIST)
					.append("(").append(FIELD_STATISTIC_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
					.append(FIELD_STATISTIC_TYPE).append(" INTEGER,")
					.append(FIELD_STATISTIC_VALUE).append(" TEXT)");
			db.execSQL(sqlBuff.toString());
		}
		
	}
	
}
