// Stands in for the greenDAO migration helper (GreenDaoUpgradeHelper's MigrationHelper), which is not served.
package b.e.a.a.a;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Pieces of the table migration that DatabaseManager.UpgradeHelper runs: the recreate callbacks,
 * a table-exists check, reflective create/drop on DAO classes and PRAGMA table_info.
 */
public final class a_2 {

    /**
     * Recreate callbacks, read back through {@link #a}.
     */
    public interface a_3 {
        /** Creates all tables. */
        void a(Database db, boolean ifNotExists);

        /** Drops all tables. */
        void b(Database db, boolean ifExists);
    }

    /**
     * The recreate callbacks of the running upgrade; weak, so the caller keeps them alive.
     */
    public static WeakReference<a_3> a;

    private a_2() {
    }

    /**
     * Whether a table of this name exists, among the temporary tables when isTemp is set.
     */
    public static boolean a(Database db, boolean isTemp, String tableName) {
        if (db == null || tableName == null || tableName.isEmpty()) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                    new String[]{"table", tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Calls the static methodName(Database, boolean) ("createTable" / "dropTable") of each DAO
     * class in turn.
     */
    public static void b(Database db, String methodName, boolean flag, Class<?>... daoClasses) {
        if (daoClasses == null) {
            return;
        }
        for (Class<?> cls : daoClasses) {
            try {
                Method method = cls.getMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            } catch (InvocationTargetException e) {
                // SQL 错误原样抛出
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cls.getName() + "." + methodName, cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(cls.getName() + "." + methodName, e);
            }
        }
    }

    /**
     * One row of PRAGMA table_info; two columns are equal when their names are.
     */
    public static final class b_2 {
        /** cid */
        public int a;
        /** name */
        public String b_4;
        /** type */
        public String c;
        /** notnull */
        public boolean d;
        /** dflt_value */
        public String e;
        /** pk */
        public boolean f;

        /**
         * The columns of a table (a temporary one too), in table order; empty when there is none.
         */
        public static List<b_2> a(Database db, String tableName) {
            List<b_2> columns = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
                int cid = cursor.getColumnIndex("cid");
                int name = cursor.getColumnIndex("name");
                int type = cursor.getColumnIndex("type");
                int notnull = cursor.getColumnIndex("notnull");
                int dflt = cursor.getColumnIndex("dflt_value");
                int pk = cursor.getColumnIndex("pk");
                while (cursor.moveToNext()) {
                    b_2 column = new b_2();
                    column.a = cursor.getInt(cid);
                    column.b_4 = cursor.getString(name);
                    column.c = cursor.getString(type);
                    column.d = cursor.getInt(notnull) == 1;
                    column.e = cursor.isNull(dflt) ? null : cursor.getString(dflt);
                    column.f = cursor.getInt(pk) != 0;
                    columns.add(column);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return columns;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            return b_4 == null ? other.b_4 == null : b_4.equals(other.b_4);
        }

        @Override
        public int hashCode() {
            return b_4 == null ? 0 : b_4.hashCode();
        }
    }
}
