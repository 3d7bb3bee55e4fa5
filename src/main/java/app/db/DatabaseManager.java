/*
 * Opens the app's greenDAO database through a shared singleton and migrates it in place when the
 * schema version changes. getDaoSession lazily builds one DatabaseManager. Its constructor opens a
 * writable database through UpgradeHelper and wraps it in the DaoSession that every caller gets.
 * On a version change, UpgradeHelper.onUpgrade copies each DAO table into a _TEMP table, drops and
 * recreates all tables, then copies back the columns the old and new layouts share. The three
 * phases must run in that order, because recreating the tables discards their rows.
 */
package app.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.dao.DaoMaster;
import com.dratevex.qrcode.dao.DaoSession;
import com.dratevex.qrcode.dao.HistoryBeanDao;
import com.dratevex.qrcode.dao.ScanBeanDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

public class DatabaseManager {
    public static volatile DatabaseManager instance;
    public SQLiteDatabase database;
    /**
     * The single session returned to every caller; its DAOs all work on the connection held in
     * database.
     */
    public DaoSession daoSession;

    public DatabaseManager(){
        UpgradeHelper helper = new UpgradeHelper(MApplication.instance, "qrcode_db", null);
        // getWritableDatabase creates the file, or runs onUpgrade when the stored version is
        // older, so by the next line the schema matches the DAOs.
        database = helper.getWritableDatabase();
        // Sets the locale used by SQLite's LOCALIZED collation on this connection.
        database.setLocale(Locale.CHINESE);
        daoSession = new DaoMaster(database).newSession();
    }


    /**
     * 获取DaoSession对象
     */
    public static DaoSession getDaoSession(){
        // Double-checked lazy creation; instance is volatile, so a thread that sees it also sees
        // its session, and the second check under the class lock stops two threads from both
        // constructing.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance.daoSession;
    }

    /**
     * Only onUpgrade is overridden, so building a fresh database is left to the base helper.
     */
    public static class UpgradeHelper extends DaoMaster.OpenHelper {

        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Its b drops and its a creates every DAO table through DaoMaster; the boolean decides
            // whether IF EXISTS or IF NOT EXISTS is used.
            b.e.a.a.a.a_2.a_3 listener = new b.e.a.a.a.a_2.a_3() {
                @Override
                public void a(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void b(org.greenrobot.greendao.database.Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            };
            // These two DAOs are migrated, and both loops below are bounded by exactly two, so
            // adding a DAO means growing this array and both loop bounds.
            Class[] daoClasses = new Class[2];
            daoClasses[0] = HistoryBeanDao.class;
            daoClasses[1] = ScanBeanDao.class;
            // Publishes the listener through the static weak reference that is read back before
            // the recreate step.
            b.e.a.a.a.a_2.a = new WeakReference<>(listener);
            db.getVersion();
            // Wraps the platform database so DaoConfig and greenDAO's execSQL can use it.
            Database standardDatabase = new StandardDatabase(db);

            // copy the existing tables into temporary tables
            for (int i = 0; i < 2; i++) {
                DaoConfig config = new DaoConfig(standardDatabase, daoClasses[i]);
                String tableName = config.tablename;
                // The copy is made only when a_2.a accepts this table name with false as the flag;
                // otherwise this DAO gets no _TEMP table.
                if (b.e.a.a.a.a_2.a(standardDatabase, false, tableName)) {
                    try {
                        String tempTableName = config.tablename.concat("_TEMP");
                        // A leftover copy with the same name would make the CREATE below fail, so
                        // it is dropped first.
                        standardDatabase.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                        // CREATE TEMPORARY ... AS SELECT * copies every row and column into a
                        // table that lives only for this connection.
                        standardDatabase.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    } catch (SQLException e) {
                        // Failing the upgrade rolls it back and keeps the old tables and rows.
                        throw e;
                    }
                }
            }

            // drop and recreate all tables
            b.e.a.a.a.a_2.a_3 recreateListener = null;
            // If the reference is null or has been cleared, the else branch hands the DAO classes
            // to a_2.b instead.
            WeakReference<b.e.a.a.a.a_2.a_3> listenerRef = b.e.a.a.a.a_2.a;
            if (listenerRef != null) {
                recreateListener = listenerRef.get();
            }
            if (recreateListener != null) {
                // Drop with IF EXISTS first, then create without IF NOT EXISTS, so each table is
                // rebuilt from the current DAO schema.
                recreateListener.b(standardDatabase, true);
                recreateListener.a(standardDatabase, false);
            } else {
                b.e.a.a.a.a_2.b(standardDatabase, "dropTable", true, daoClasses);
                b.e.a.a.a.a_2.b(standardDatabase, "createTable", false, daoClasses);
            }

            // restore the data from the temporary tables
            for (int i = 0; i < 2; i++) {
                String tableName = new DaoConfig(standardDatabase, daoClasses[i]).tablename;
                String tempTableName = tableName.concat("_TEMP");
                // Only DAOs whose copy passes a_2.a get rows back; the recreated table is empty
                // until then.
                if (b.e.a.a.a.a_2.a(standardDatabase, true, tempTableName)) {
                    try {
                        // Column lists for the new table and for the copy; the matching below
                        // relies on b_2 equality through List.contains.
                        List newColumns = b.e.a.a.a.a_2.b_2.a(standardDatabase, tableName);
                        List oldColumns = b.e.a.a.a.a_2.b_2.a(standardDatabase, tempTableName);
                        ArrayList selectColumns = new ArrayList<>(newColumns.size());
                        ArrayList insertColumns = new ArrayList<>(newColumns.size());
                        // Columns present in both layouts are copied name for name.
                        for (b.e.a.a.a.a_2.b_2 column : (List<b.e.a.a.a.a_2.b_2>) oldColumns) {
                            if (newColumns.contains(column)) {
                                String quoted = "`" + column.b_4 + "`";
                                insertColumns.add(quoted);
                                selectColumns.add(quoted);
                            }
                        }
                        for (b.e.a.a.a.a_2.b_2 column : (List<b.e.a.a.a.a_2.b_2>) newColumns) {
                            // A new column with d set is filled with a literal: e in quotes, or an
                            // empty string when e is null. Example: old columns A and B, new
                            // columns A, B and C, where C has d set and e "0", give the insert
                            // list `A`,`B`,`C` and the select list `A`,`B`,'0' AS `C`.
                            if (column.d && !oldColumns.contains(column)) {
                                String quoted = "`" + column.b_4 + "`";
                                insertColumns.add(quoted);
                                selectColumns.add((column.e != null ? "'" + column.e + "' AS " : "'' AS ") + quoted);
                            }
                        }
                        // REPLACE overwrites a row whose key is already present instead of
                        // failing; when no column matched, nothing is copied, but the copy is
                        // still dropped below.
                        if (insertColumns.size() != 0) {
                            standardDatabase.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", insertColumns)
                                    + ") SELECT " + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                        }
                        // The temp table is only dropped when no exception occurred before this
                        // line; an exception fails the whole upgrade.
                        standardDatabase.execSQL("DROP TABLE " + tempTableName);
                    } catch (SQLException e) {
                        // Failing the upgrade rolls it back and keeps the old tables and rows.
                        throw e;
                    }
                }
            }
        }
    }





}
