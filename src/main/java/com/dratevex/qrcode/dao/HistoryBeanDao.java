/*
 * Maps HistoryBean to the HISTORY_BEAN table: it creates and drops the table, binds a bean's six
 * fields to statement parameters, and reads cursor rows back into new or existing beans. TIME is
 * the primary key, so every lookup and update goes through the time value. Property ordinals,
 * CREATE TABLE column order, 1-based bind positions and cursor offsets all follow one order, so
 * moving or adding a column means changing all four together.
 */
package com.dratevex.qrcode.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.dratevex.qrcode.bean.HistoryBean;

/**
 * DAO for table "HISTORY_BEAN" (written in greenDAO 3.3.0's generated form). HistoryBean has no
 * id, so the creation time is the key: insertOrReplace keeps one row per generated code.
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    public static final String TABLENAME = "HISTORY_BEAN";

    /**
     * Properties of entity HistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset 0 and bind position 1; on Time below, the fourth argument
         * true marks the primary key.
         */
        public final static Property Type = new Property(0, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Remark = new Property(2, String.class, "remark", false, "REMARK");
        public final static Property Time = new Property(3, long.class, "time", true, "TIME");
        public final static Property Logo = new Property(4, byte[].class, "logo", false, "LOGO");
        public final static Property BacId = new Property(5, int.class, "bacId", false, "BAC_ID");
    }


    public HistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and each time
        // value can appear in only one row.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_BEAN\" (" + //
                "\"TYPE\" INTEGER NOT NULL ," + // 0: type
                "\"CONTENT\" TEXT," + // 1: content
                "\"REMARK\" TEXT," + // 2: remark
                "\"TIME\" INTEGER PRIMARY KEY NOT NULL ," + // 3: time
                "\"LOGO\" BLOB," + // 4: logo
                "\"BAC_ID\" INTEGER NOT NULL );"); // 5: bacId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // The statement is reused, so clearing first makes a null content, remark or logo stay
        // unbound and be stored as NULL rather than keep the previous bean's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(3, remark);
        }
        // Time is always bound, so SQLite never picks the key itself; a bean with time 0 is stored
        // under key 0.
        stmt.bindLong(4, entity.getTime());

        byte[] logo = entity.getLogo();
        if (logo != null) {
            stmt.bindBlob(5, logo);
        }
        stmt.bindLong(6, entity.getBacId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        // Same bindings as the DatabaseStatement overload, used when greenDAO works on a raw
        // SQLiteStatement; both must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(3, remark);
        }
        stmt.bindLong(4, entity.getTime());

        byte[] logo = entity.getLogo();
        if (logo != null) {
            stmt.bindBlob(5, logo);
        }
        stmt.bindLong(6, entity.getBacId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 3);
    }

    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        // The NOT NULL columns (type, time, bacId) are read directly; the nullable ones are
        // checked with isNull first, so a NULL column yields a null field.
        HistoryBean entity = new HistoryBean( //
            cursor.getInt(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remark
            cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4), // logo
            cursor.getInt(offset + 5) // bacId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        // Refills an existing bean in place, in the same column order as the constructor call
        // above.
        entity.setType(cursor.getInt(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
        entity.setBacId(cursor.getInt(offset + 5));
     }

    /**
     * TIME is an INTEGER PRIMARY KEY, so SQLite's row id is the time itself.
     */
    @Override
    protected final Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // Since time was bound explicitly, the row id equals it: a bean with time 1234 gets row id
        // 1234, so this write leaves the bean unchanged.
        entity.setTime(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryBean entity) {
        if (entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    /**
     * A bean counts as keyed once its time has been set.
     */
    @Override
    public boolean hasKey(HistoryBean entity) {
        // Time 0 counts as no key, so greenDAO's save() inserts such a bean instead of updating
        // it.
        return entity.getTime() != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh an already loaded bean through the in-place readEntity.
        return true;
    }

}
