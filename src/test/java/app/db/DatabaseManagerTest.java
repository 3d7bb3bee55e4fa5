/*
 * Robolectric tests for DatabaseManager's DaoSession over the qrcode_db file. They cover creating
 * a fresh database and then storing, replacing, deleting and listing rows in the history and scan
 * tables. They also upgrade a version-1 file while keeping its rows in both tables, and check that
 * an upgrade whose rows cannot be copied back throws and leaves the old file at version 1.
 */
package app.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.dao.DaoSession;
import com.dratevex.qrcode.dao.HistoryBeanDao;
import com.dratevex.qrcode.dao.ScanBeanDao;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Before
    public void freshDatabase() {
        // Clears the static instance so each test's getDaoSession call opens the database file
        // again rather than reusing a session from an earlier test.
        DatabaseManager.instance = null;
    }

    @Test
    public void storesReplacesDeletesAndListsNewestFirst() {
        DaoSession session = DatabaseManager.getDaoSession();
        // The first getDaoSession call is what creates the qrcode_db file.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("qrcode_db").exists());
        HistoryBeanDao history = session.getHistoryBeanDao();
        history.insertOrReplace(new HistoryBean(1, "https://a.example", "web", 1000L, null, 0));
        history.insertOrReplace(new HistoryBean(4, "hello", "text", 2000L, null, 0));
        // the same code stored again after an edit keeps one row
        history.insertOrReplace(new HistoryBean(1, "https://b.example", "web", 1000L, new byte[]{7}, 3));
        ScanBeanDao scans = session.getScanBeanDao();
        // A null id lets the DAO assign the autoincrement id, and the assertNotNull below checks
        // that the id was written back onto the object.
        ScanBean older = new ScanBean(null, "first", 0, 10L);
        ScanBean newer = new ScanBean(null, "second", 2, 20L);
        scans.insertOrReplace(older);
        scans.insertOrReplace(newer);
        assertNotNull(older.getId());
        // Empties the session's cached entities, so the queries below read rows back from the
        // database instead of returning the objects inserted above.
        session.clear();

        // Newest first: the row with time 2000 comes before the row with time 1000.
        List<HistoryBean> codes = history.queryBuilder().orderDesc(HistoryBeanDao.Properties.Time).list();
        assertEquals(2, codes.size());
        assertEquals("hello", codes.get(0).getContent());
        assertEquals("https://b.example", codes.get(1).getContent());
        assertArrayEquals(new byte[]{7}, codes.get(1).getLogo());
        assertEquals(3, codes.get(1).getBacId());
        List<ScanBean> scanned = scans.queryBuilder().orderDesc(ScanBeanDao.Properties.Time).list();
        assertEquals("second", scanned.get(0).getContent());
        assertEquals("first", scanned.get(1).getContent());

        // Removes the newest history row and the older scan, leaving one row in each table.
        history.delete(codes.get(0));
        scans.delete(scanned.get(1));
        session.clear();
        assertEquals(1, history.count());
        // Loading by the deleted row's key, time 2000, returns null.
        assertNull(history.load(2000L));
        assertEquals("second", scans.loadAll().get(0).getContent());
        assertEquals(1, scans.count());
    }

    @Test
    public void openingAnOlderSchemaKeepsTheRowsOfBothTables() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("qrcode_db");
        file.getParentFile().mkdirs();
        // version 1: no BAC_ID in the history, no TYPE in the scans
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE \"HISTORY_BEAN\" (\"TYPE\" INTEGER NOT NULL ,\"CONTENT\" TEXT,"
                + "\"REMARK\" TEXT,\"TIME\" INTEGER PRIMARY KEY NOT NULL ,\"LOGO\" BLOB)");
        old.execSQL("CREATE TABLE \"SCAN_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"CONTENT\" TEXT,\"TIME\" INTEGER NOT NULL )");
        // The first history row has a remark and a logo; the second leaves both null, to check
        // that nulls are copied too.
        old.execSQL("INSERT INTO HISTORY_BEAN (TYPE, CONTENT, REMARK, TIME, LOGO) VALUES (?, ?, ?, ?, ?)",
                new Object[]{2, "BEGIN:VCARD", "card", 1000L, new byte[]{1, 2}});
        old.execSQL("INSERT INTO HISTORY_BEAN (TYPE, CONTENT, TIME) VALUES (?, ?, ?)",
                new Object[]{4, "note", 3000L});
        old.execSQL("INSERT INTO SCAN_BEAN (CONTENT, TIME) VALUES (?, ?)", new Object[]{"WIFI:S:home;;", 500L});
        // Version 1 makes DatabaseManager run its upgrade when it opens the file below.
        old.setVersion(1);
        old.close();

        DaoSession session = DatabaseManager.getDaoSession();

        List<HistoryBean> codes = session.getHistoryBeanDao().queryBuilder()
                .orderDesc(HistoryBeanDao.Properties.Time).list();
        assertEquals(2, codes.size());
        assertEquals("note", codes.get(0).getContent());
        HistoryBean card = codes.get(1);
        assertEquals(2, card.getType());
        assertEquals("card", card.getRemark());
        assertArrayEquals(new byte[]{1, 2}, card.getLogo());
        // BAC_ID did not exist in version 1 and reads back as 0 after the upgrade.
        assertEquals(0, card.getBacId());
        List<ScanBean> scans = session.getScanBeanDao().loadAll();
        assertEquals(1, scans.size());
        // The autoincrement id 1 from the old table carries over into the upgraded table.
        assertEquals(Long.valueOf(1), scans.get(0).getId());
        assertEquals("WIFI:S:home;;", scans.get(0).getContent());
        assertEquals(500L, scans.get(0).getTime());
        // The TYPE column added by the upgrade reads 0 for the old row.
        assertEquals(0, scans.get(0).getType());
    }

    @Test
    public void anUpgradeWhoseRowsCannotBeCopiedBackFailsAndKeepsTheOldTables() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("qrcode_db");
        file.getParentFile().mkdirs();
        // version 1 allowed a scan without a time; the new TIME column is NOT NULL
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE \"SCAN_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"CONTENT\" TEXT,\"TIME\" INTEGER)");
        // Inserts a row with a null TIME, which cannot be copied into a NOT NULL column.
        old.execSQL("INSERT INTO SCAN_BEAN (CONTENT) VALUES (?)", new Object[]{"no time"});
        old.setVersion(1);
        old.close();

        // getDaoSession has to throw SQLException; returning normally fails the test.
        try {
            DatabaseManager.getDaoSession();
            fail("the upgrade reported success");
        } catch (SQLException expected) {
        }
        // Reopens the file read-only, so this check cannot change it. Still being at version 1
        // with the original row present shows that the failed upgrade left the old tables in
        // place.
        old = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, old.getVersion());
        // try-with-resources closes the cursor before the database is closed below.
        try (Cursor rows = old.rawQuery("SELECT CONTENT FROM SCAN_BEAN", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("no time", rows.getString(0));
        }
        old.close();
    }
}
