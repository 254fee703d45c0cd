/*
 * greenDAO data-access object for ReportData rows in the REPORT_DATA table, with columns _id, TYPE
 * and SEND_STR. It uses the same binding and cursor layout as ConfigDataDao, but its text column
 * holds sendStr and its key uses AUTOINCREMENT.
 */
package com.pelvolio.report.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvolio.report.database.ReportData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ReportDataDao extends AbstractDao<ReportData, Long> {

    public static final String TABLENAME = "REPORT_DATA";

    public ReportDataDao(DaoConfig config) {
        super(config);
    }

    public ReportDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * AUTOINCREMENT makes SQLite assign ids larger than any used before in this table, so ids of
     * deleted reports are not reused; SQLite tracks the highest id in its sqlite_sequence table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"SEND_STR\" TEXT);"); // 2: sendStr
    }


    /**
     * With ifExists true, dropping a missing table raises no error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportData entity) {
        // Clearing bindings first means a null id or sendStr is written as NULL, and an unbound id
        // lets AUTOINCREMENT pick the next value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index 2 is TYPE; the int type widens to long for bindLong and is always bound because
        // the column is NOT NULL.
        stmt.bindLong(2, entity.getType());

        String sendStr = entity.getSendStr();
        if (sendStr != null) {
            stmt.bindString(3, sendStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String sendStr = entity.getSendStr();
        if (sendStr != null) {
            stmt.bindString(3, sendStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReportData readEntity(Cursor cursor, int offset) {
        // Columns are read at offset, offset+1 and offset+2 as id, type and sendStr, matching the
        // constructor's parameter order.
        ReportData entity = new ReportData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // sendStr
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReportData entity, int offset) {
        // Overwrites all three fields of an existing entity, so a reused object keeps no values
        // from an earlier row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setSendStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReportData entity, long rowId) {
        // Stores the id SQLite assigned, so the entity can then be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReportData entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReportData entity) {
        // true only for entities that have an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update ReportData rows in place.
        return true;
    }

    public static class Properties {
        /**
         * Column names here must match createTable; SendStr maps the sendStr field to SEND_STR.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property SendStr = new Property(2, String.class, "sendStr", false, "SEND_STR");
    }

}
