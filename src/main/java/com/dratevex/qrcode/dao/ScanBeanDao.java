/*
 * Maps ScanBean to the SCAN_BEAN table with an auto-assigned id as key: it creates and drops the
 * table, binds a bean's four fields, reads rows back into beans and, after an insert, writes the
 * id SQLite chose onto the bean. Property ordinals, CREATE TABLE column order, 1-based bind
 * positions and cursor offsets share one order.
 */
package com.dratevex.qrcode.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.dratevex.qrcode.bean.ScanBean;

/**
 * DAO for table "SCAN_BEAN", keyed by the autoincrement id (written in greenDAO 3.3.0's
 * generated form).
 */
public class ScanBeanDao extends AbstractDao<ScanBean, Long> {

    public static final String TABLENAME = "SCAN_BEAN";

    /**
     * Properties of entity ScanBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps to column "_id"; the fourth argument true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public ScanBeanDao(DaoConfig config) {
        super(config);
    }

    public ScanBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the ids of
        // deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanBean entity) {
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so it is NULL after clearBindings and SQLite
        // assigns the next id; a set id is written as given, so insertOrReplace replaces that row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanBean entity) {
        // Identical bindings for raw SQLiteStatement use; keep this in step with the overload
        // above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checked with isNull so that a NULL id yields null, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScanBean readEntity(Cursor cursor, int offset) {
        // Type and time are NOT NULL columns, so only id and content need the isNull check.
        ScanBean entity = new ScanBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.getInt(offset + 2), // type
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScanBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(ScanBean entity, long rowId) {
        // Stores the id SQLite assigned (the first insert into an empty table gives 1), so
        // afterwards the bean equals any copy loaded under that id, by ScanBean.equals.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScanBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanBean entity) {
        // A null id means the bean is not stored yet, so save() inserts it; any id, even 0, leads
        // to an update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
