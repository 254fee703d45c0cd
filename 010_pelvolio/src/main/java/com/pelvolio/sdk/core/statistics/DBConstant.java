/*
 * Gathers the table names, column names and SQL strings for a local SQLite database, together with
 * the code that creates its tables. Five tables are defined: radio_list holds one row per radio
 * and play_item one row per audio. radio_play_item links radios to audios in order, with clock and
 * heard data; play_list lists radio ids; and statistic_list stores a type and a text value per
 * row. The queries take radio and audio ids through ? placeholders and join
 * radio_list.playing_item_id to radio_play_item.audio_id to find the item being played.
 * TableCreateFactory turns a table name into CREATE statements, including unique indexes that keep
 * ids from repeating.
 */
package com.pelvolio.sdk.core.statistics;

import android.database.sqlite.SQLiteDatabase;

/**
 * Define database information.
 */

public class DBConstant {

    /**
     * The common tables' name of RadioDB
     */
    public static final String TABLE_RADIO_LIST = "radio_list";
    /**
     * TableCreateFactory.createTable matches these names by string equality, so a name must be
     * spelled exactly as here for its table to be created.
     */
    public static final String TABLE_PLAY_ITEM = "play_item";
    public static final String TABLE_RADIO_PLAY_ITEM = "radio_play_item";
    public static final String TABLE_PLAY_LIST = "play_list";
    /**
     * DBOpenHelper.onCreate creates this table. The other four are created only when their names
     * are passed to createTable.
     */
    public static final String TABLE_STATISTIC_LIST = "statistic_list";

    /**
     * The common field name of RadioDB
     */
    public static final String FIELD_RADIO_ID = "radio_id";
    /**
     * Every table uses _id as an AUTOINCREMENT primary key; FIELD_STATISTIC_ID repeats the same
     * name for statistic_list.
     */
    public static final String FIELD_ID = "_id";

    /**********************************table radio_list**********************************************/

    public static final String SQL_QUERY_RADIO_LIST_ENTRY = "SELECT * FROM radio_list WHERE radio_id=?";

    /**
     * Radio current paging
     */
    public static final String FIELD_PAGE_SIZE = "page_size";


    /**
     * Scroll next page
     */
    public static final String FIELD_NEXT_PAGE = "next_page";

    /**
     * Scroll previous page
     */
    public static final String FIELD_PRE_PAGE = "pre_page";

    /**
     * Radio list type
     */
    public static final String FIELD_TYPE = "type";

    /**
     * Radio list time
     */
    public static final String FIELD_TIME = "time";

    /**
     * Holds the audio_id of the item currently playing for a radio. Several queries below join it
     * against radio_play_item.audio_id, and SQL_GET_VALIDATE_CLOCK_SIZE also accepts it empty or
     * null.
     */
    public static final String FIELD_PLAYING_ITEM_ID = "playing_item_id";

    /********************************** table play_item**********************************************/

    public static final String FIELD_AUDIO_ID = "audio_id";

    public static final String FIELD_ALBUM_ID = "album_id";

    public static final String FIELD_ALBUM_NAME = "album_name";

    public static final String FIELD_TITLE = "title";

    public static final String FIELD_PLAY_URL = "play_url";

    public static final String FIELD_PIC_URL = "pic_url";

    public static final String FIELD_SHARE_URL = "share_url";

    public static final String FIELD_ORDER_NUM = "order_num";

    /**
     * Flags such as hearted, is_heard and hated are INTEGER columns. intToBoolean and booleanToInt
     * below map them to Boolean, with 1 as true and 0 as false.
     */
    public static final String FIELD_HEARTED = "hearted";

    /**
     * Listed with play_item's fields, but the created play_item table has no such column. It
     * exists in radio_play_item, which is where SQL_IS_PLAY_ITEM_HEARD reads it.
     */
    public static final String FIELD_IS_HEARD = "is_heard";

    public static final String FIELD_HATED = "hated";

    public static final String FIELD_DURATION = "duration";

    /**
     * position is likewise a radio_play_item column, and SQL_QUERY_PLAY_ITEM_LIST selects it from
     * there.
     */
    public static final String FIELD_POSITION = "position";


    public static final String FIELD_OFFLINE_PLAY_URL = "offline_play_url";

    public static final String FIELD_OFFLINE_PIC_URL = "offline_pic_url";

    public static final String FIELD_IS_OFFLINE = "is_offline";

    public static final String FIELD_CATEGORY_ID = "category_id";

    public static final String FIELD_ALLOWED_HEART = "allowed_heart";

    public static final String FIELD_ALLOWED_HATE = "allowed_hate";

    public static final String FIELD_CLOCK_ID = "clock_id";

    public static final String FIELD_INTERCUTTIME =  "intercuttime";


    public static final String FIELD_HOST = "host";

    /********************************** table radio_play_item**********************************************/

    public static final int VALUE_TRUE = 1;

    /**
     * booleanToInt writes only 0 and 1.
     */
    public static final int VALUE_FALSE = 0;

    public static final String FIELD_IS_INSERT = "is_insert";

    /**
     * order_id is created as FLOAT, so ordering values need not be whole numbers. The queries
     * below sort a radio's items by it, ascending, or descending to find the last one.
     */
    public static final String FIELD_ORDER_ID = "order_id";

    /**********************************table statistic_list**********************************************/
    public static final String FIELD_STATISTIC_ID="_id";
    /**
     * statistic_list keeps an INTEGER type and a TEXT value per row and has no unique index, so
     * rows with equal type and value may repeat.
     */
    public static final String FIELD_STATISTIC_TYPE="type";
    public static final String FIELD_STATISTIC_VALUE="value";

    /**********************************SQL**********************************************/

    public static final String SQL_QUERY_PLAY_ITEM_LIST = "SELECT play_item.*,radio_play_item.is_insert,radio_play_item.is_heard,radio_play_item.clock_id,radio_play_item.position FROM play_item,radio_play_item WHERE play_item.audio_id=radio_play_item.audio_id AND radio_play_item.radio_id=? ORDER BY order_id";

    /**
     * Returns one row per audio linked to the given radio. The order is not fixed, since the query
     * has no ORDER BY.
     */
    public static final String SQL_QUERY_AUDIO_ID_BY_RADIO_ID = "SELECT audio_id FROM radio_play_item WHERE radio_id=?";

    /**
     * Lists every radio whose list contains the given audio; the unique index on radio_play_item
     * allows the same audio under several radios.
     */
    public static final String SQL_QUERY_RADIO_ID_BY_AUDIO_ID = "SELECT radio_id FROM radio_play_item WHERE audio_id=?";

    /**
     * Its single placeholder is compared with radio_id, so it takes a radio id and returns that
     * radio's audio ids.
     */
    public static final String SQL_QUERY_AUDIO_ID_BY_AUDIO_ID = "SELECT audio_id FROM radio_play_item WHERE radio_id=?";

    /**
     * The inner query finds the clock_id of the radio's item with the smallest order_id. The outer
     * query then lists every audio_id with that clock_id, without filtering on radio_id again. For
     * example, items ordered 1.0 (clock A), 2.0 (clock A) and 3.0 (clock B) yield the audio ids of
     * both clock A rows.
     */
    public static final String SQL_CLEAR_FISRT_CLOCK_ITEM = "SELECT audio_id FROM radio_play_item WHERE " +
            "clock_id=(SELECT clock_id FROM radio_play_item WHERE radio_id=? ORDER BY order_id "
            + "LIMIT 1)";

    /**
     * Returns a row only if the radio has an item with that clock id, so an empty cursor means
     * that clock is not present for the radio.
     */
    public static final String SQL_IS_CLOCK_VALIDATE = "SELECT clock_id FROM radio_play_item WHERE radio_id=? AND clock_id=?";

    /**
     * Both placeholders take the same radio id. The subquery finds the _id of the row holding the
     * playing audio, and the outer query returns each distinct clock id from that row onward. When
     * no playing item is set, the subquery yields NULL and the _id comparison matches nothing.
     */
    public static final String SQL_GET_CLOCK_SIZE = "SELECT DISTINCT clock_id FROM radio_play_item WHERE radio_id = ? AND _id >= " +
            "(SELECT radio_play_item._id FROM radio_list,radio_play_item WHERE radio_list.radio_id=? AND radio_list.playing_item_id=radio_play_item.audio_id)";

    /**
     * Same as SQL_GET_CLOCK_SIZE, except that an empty or null playing_item_id makes the join
     * match every radio_play_item row. SQLite then uses the first row the subquery produces as the
     * lower _id bound, so a radio with nothing playing can still return rows instead of none.
     */
    public static final String SQL_GET_VALIDATE_CLOCK_SIZE = "SELECT DISTINCT clock_id FROM radio_play_item WHERE radio_id = ? AND _id >= " +
            "(SELECT radio_play_item._id FROM radio_list,radio_play_item WHERE radio_list.radio_id=? AND (radio_list.playing_item_id=radio_play_item.audio_id " +
            "OR radio_list.playing_item_id='' OR radio_list.playing_item_id IS NULL))";

    /**
     * Returns no row when the radio has no playing item or when the playing audio is not in
     * radio_play_item.
     */
    public static final String SQL_GET_PLAYING_ITEM_ORDER_ID = "SELECT radio_play_item.order_id FROM radio_play_item,radio_list " +
            "WHERE radio_list.radio_id=? AND radio_list.playing_item_id=radio_play_item.audio_id";

    /**
     * Returns the highest order_id for the radio, or no row if the radio has no items.
     */
    public static final String SQL_GET_LAST_ORDER_ID = "SELECT order_id FROM radio_play_item WHERE radio_id=? ORDER BY order_id DESC LIMIT 1";


    public static final String SQL_IS_PLAY_ITEM_HEARD = "SELECT is_heard FROM radio_play_item WHERE radio_id=? AND audio_id=?";

    /**
    *All radios in the playlist
    */
    public static final String SQL_GET_PLAYING_PLAY_LIST = "SELECT radio_id FROM play_list";

    /**
     * The common method for convert data
     **/
    public static Boolean intToBoolean(int value) {

        // Only 1 maps to true; 0, 2 or -1 all give false.
        return value == VALUE_TRUE;
    }

    /**
     * The common method for convert data
     **/
    public static int booleanToInt(Boolean value) {
        // value is unboxed, so passing null throws NullPointerException. true gives 1 and false
        // gives 0.
        return value ? VALUE_TRUE : VALUE_FALSE;
    }

    /**
     * @func 用工厂模式创建database表
     **/
    public static class TableCreateFactory {
        /**
         * Dispatches on the exact name. A name that matches none of the five tables does nothing
         * and throws nothing.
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
         * Creates radio_list with a unique index on radio_id, so inserting a second row for the
         * same radio fails with a constraint error.
         */
        private static void createTableRadioList(SQLiteDatabase db) {
            StringBuffer sql = new StringBuffer();
            sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_RADIO_LIST)
                    .append("(" + FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append(FIELD_RADIO_ID + " TEXT,").append(FIELD_PAGE_SIZE + " INTEGER,").append
                    (FIELD_NEXT_PAGE + " INTEGER,")
                    .append(FIELD_PRE_PAGE + " INTEGER,").append(FIELD_PLAYING_ITEM_ID + " TEXT,")
                    .append(FIELD_TIME + " INTEGER,")
                    .append(FIELD_TYPE + " INTEGER").append(")");
            db.execSQL(sql.toString());
            sql = new StringBuffer();
            StringBuffer indexName=new StringBuffer();
            indexName.append(FIELD_RADIO_ID+"_"+"index");
            // Unlike the table statement, this has no IF NOT EXISTS, so running it when the index
            // already exists makes execSQL throw. The method therefore expects the table to be
            // new.
            sql.append("CREATE UNIQUE INDEX " + indexName.toString() + " ON " + TABLE_RADIO_LIST + "(" + FIELD_RADIO_ID + ")");
            db.execSQL(sql.toString());
        }

        private static void createTablePlayItem(SQLiteDatabase db) {
            StringBuffer sql = new StringBuffer();
            // play_item holds the display and URL columns for an audio plus offline copies of the
            // URLs; is_heard, position and clock_id are not among them.
            sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_PLAY_ITEM)
                    .append("(" + FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append(FIELD_AUDIO_ID + " TEXT,")
                    .append(FIELD_ALBUM_ID + " TEXT,")
                    .append(FIELD_ALBUM_NAME + " TEXT,")
                    .append(FIELD_TITLE + " TEXT,")
                    .append(FIELD_PLAY_URL + " TEXT,")
                    .append(FIELD_PIC_URL + " TEXT,")
                    .append(FIELD_SHARE_URL + " TEXT,")
                    .append(FIELD_OFFLINE_PIC_URL + " TEXT,")
                    .append(FIELD_OFFLINE_PLAY_URL + " TEXT,")
                    .append(FIELD_ORDER_NUM + " INTEGER,")
                    .append(FIELD_HEARTED + " INTEGER,")
                    .append(FIELD_IS_OFFLINE + " INTEGER,")
                    .append(FIELD_HATED + " INTEGER,").append(FIELD_DURATION + " INTEGER,")
                    .append(FIELD_CATEGORY_ID + " TEXT,")
                    .append(FIELD_ALLOWED_HEART + " INTEGER,")
                    .append(FIELD_ALLOWED_HATE + " INTEGER,")
                    .append(FIELD_INTERCUTTIME + " INTEGER,")
                    .append(FIELD_HOST + " TEXT")
                    .append(")");
            db.execSQL(sql.toString());
            sql = new StringBuffer();
            StringBuffer indexName = new StringBuffer();
            indexName.append(FIELD_AUDIO_ID + "_" + "index");
            // The index is unique on audio_id, so each audio is stored once however many radios
            // reference it through radio_play_item.
            sql.append("CREATE UNIQUE INDEX " + indexName.toString() + " ON " + TABLE_PLAY_ITEM + "(" + FIELD_AUDIO_ID + ")");
            db.execSQL(sql.toString());
        }

        private static void createTableRadioPlayItem(SQLiteDatabase db) {
            StringBuffer sql = new StringBuffer();
            // The link table between radios and audios, holding each radio's order, insert flag,
            // heard flag, clock and position per audio.
            sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_RADIO_PLAY_ITEM)
                    .append("(" + FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append(FIELD_RADIO_ID + " TEXT,")
                    .append(FIELD_ORDER_ID + " FLOAT,")
                    .append(FIELD_IS_INSERT + " INTEGER,")
                    .append(FIELD_IS_HEARD + " INTEGER,")
                    .append(FIELD_CLOCK_ID + " TEXT,")
                    .append(FIELD_POSITION + " INTEGER,")
                    .append(FIELD_AUDIO_ID + " TEXT")
                    .append(")");
            db.execSQL(sql.toString());
            sql = new StringBuffer();
            StringBuffer indexName = new StringBuffer();
            indexName.append("radio" + "_" + "audio" + "_" + "index");
            // The index covers the pair (radio_id, audio_id), so one audio may appear in many
            // radios but only once in each. For example, ("r1","a1") and ("r2","a1") are both
            // allowed, while a second ("r1","a1") is rejected.
            sql.append("CREATE UNIQUE INDEX " + indexName.toString() + " ON " + TABLE_RADIO_PLAY_ITEM + "(" + FIELD_RADIO_ID+","+FIELD_AUDIO_ID + ")");
            db.execSQL(sql.toString());
        }


        private static void createTablePlayList(SQLiteDatabase db) {
            StringBuffer sql = new StringBuffer();
            // play_list has no index, so the same radio id may be stored more than once.
            sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_PLAY_LIST)
                    .append("(").append(FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append(FIELD_RADIO_ID + " TEXT")
                    .append(")");
            db.execSQL(sql.toString());
        }

        private static void createTableStatisticList(SQLiteDatabase db) {
            StringBuffer sql = new StringBuffer();
            // Uses the shared FIELD_ID, which holds the same "_id" text as FIELD_STATISTIC_ID.
            sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_STATISTIC_LIST)
                    .append("(" + FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append(FIELD_STATISTIC_TYPE + " INTEGER,")
                    .append(FIELD_STATISTIC_VALUE + " TEXT")
                    .append(")");
            db.execSQL(sql.toString());
        }
    }
}
