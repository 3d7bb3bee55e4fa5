/*
 * Robolectric tests for HistoryActivity's two pages: CreateFragment at index 0 lists generated
 * HistoryBean rows, and ScanFragment at index 1 lists ScanBean rows. Rows are inserted through the
 * DAO before open(), then read back from the RecyclerView children's remark text, so the order
 * tests can check newest-first sorting. Tests tap tabs, rows, checkboxes and popup items, draining
 * the main looper after each step that posts work. They then compare the lists, the view
 * visibility and the DAO counts.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.DatabaseManager;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.fragment.CreateFragment;
import com.dratevex.qrcode.fragment.ScanFragment;
import com.dratevex.qrcode.weight.RoundCheckBox;
import com.dratevex.qrcode.weight.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * A new DAO session per test keeps each test's row counts and ordering independent.
     */
    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void storeGenerated(String... remarks) {
        for (int i = 0; i < remarks.length; i++) {
            // Times are 1000 + i, so the last remark given is the newest. storeGenerated("older",
            // "newer") shows "newer" first.
            DatabaseManager.getDaoSession().getHistoryBeanDao().insert(new HistoryBean(1, "text " + i, remarks[i], 1000L + i, null, 0));
        }
    }

    private static ActivityController<HistoryActivity> open() {
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        idle();
        // opened straight from the test, the app counts as back from the background (hot start)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return controller;
    }

    private static CreateFragment generated(HistoryActivity activity) {
        // The fragments list is indexed by page: 0 is the generated tab and 1 is the scanned tab.
        return (CreateFragment) activity.fragments.get(0);
    }

    private static ScanFragment scanned(HistoryActivity activity) {
        return (ScanFragment) activity.fragments.get(1);
    }

    /** The texts the list shows, top to bottom. */
    private static List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, which is enough here because each test stores a handful
        // of rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.remark)).getText().toString());
        }
        return texts;
    }

    /** How many rows show a ticked box. */
    private static int ticked(RecyclerView list) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            count += ((RoundCheckBox) row(list, i, R.id.checkbox)).isChecked() ? 1 : 0;
        }
        return count;
    }

    private static View row(RecyclerView list, int index, int id) {
        return list.getChildAt(index).findViewById(id);
    }

    private static SimplePagerTitleView tab(HistoryActivity activity, int index) {
        // Tab title views come from the indicator's navigator, in page order.
        return (SimplePagerTitleView) activity.binding.tabIndicator.navigator.titles.get(index);
    }

    @Test
    public void rowsStoredThroughTheDaoShowNewestFirstInEachTabAndReloadOnResume() {
        storeGenerated("older", "newer");
        // A null id lets the DAO assign one. The later time, 2000, must sort above 1000.
        DatabaseManager.getDaoSession().getScanBeanDao().insert(new ScanBean(null, "first scan", 4, 1000L));
        DatabaseManager.getDaoSession().getScanBeanDao().insert(new ScanBean(null, "second scan", 4, 2000L));
        ActivityController<HistoryActivity> controller = open();
        HistoryActivity activity = controller.get();

        assertEquals("生成记录", tab(activity, 0).getText().toString());
        assertEquals("扫描记录", tab(activity, 1).getText().toString());
        RecyclerView generatedList = generated(activity).binding.recyclerView;
        RecyclerView scannedList = scanned(activity).binding.recyclerView;
        assertEquals(List.of("newer", "older"), shown(generatedList));
        assertEquals(List.of("second scan", "first scan"), shown(scannedList));

        // a tab tap turns the pages and the title colours
        int selected = activity.getResources().getColor(R.color.c2c1c2c);
        int normal = activity.getResources().getColor(R.color.ea2f5d6e);
        assertEquals(selected, tab(activity, 0).getCurrentTextColor());
        tab(activity, 1).performClick();
        idle();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertEquals(selected, tab(activity, 1).getCurrentTextColor());
        assertEquals(normal, tab(activity, 0).getCurrentTextColor());

        // a row stored elsewhere shows on top once the screen is back
        controller.pause().stop();
        DatabaseManager.getDaoSession().getScanBeanDao().insert(new ScanBean(null, "third scan", 4, 3000L));
        controller.restart().resume();
        idle();
        assertEquals(List.of("third scan", "second scan", "first scan"), shown(scannedList));

        // a tap on a generated row opens it in CreateQrCodeActivity
        row(generatedList, 0, R.id.container).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateQrCodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("newer", started.<HistoryBean>getParcelableExtra("QR_BEAN").getRemark());
        // The default of true makes this check prove that QR_EDIT was sent as false rather than
        // left out.
        assertFalse(started.getBooleanExtra("QR_EDIT", true));
    }

    @Test
    public void editModeDeletesTheSelectedRowsAndLeavesEditMode() {
        // With times 1000, 1001 and 1002 the list shows a, b, c from top to bottom. Rows 0 and 2
        // ticked later are "a" and "c", leaving "b".
        storeGenerated("c", "b", "a");
        DatabaseManager.getDaoSession().getScanBeanDao().insert(new ScanBean(null, "scan a", 4, 1000L));
        DatabaseManager.getDaoSession().getScanBeanDao().insert(new ScanBean(null, "scan b", 4, 2000L));
        HistoryActivity activity = open().get();
        CreateFragment fragment = generated(activity);
        RecyclerView list = fragment.binding.recyclerView;
        RoundCheckBox selectAll = activity.binding.selectAllCheckBox;

        // The long click must be consumed. It turns on edit mode, which shows each row's checkbox,
        // the fragment's bar and the activity's select-all row.
        assertTrue(row(list, 0, R.id.container).performLongClick());
        idle();
        assertEquals(View.VISIBLE, row(list, 0, R.id.checkbox).getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.shadowLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.contentLayout.getVisibility());
        // the tabs hold still while editing
        tab(activity, 1).performClick();
        idle();
        // The page stays at 0, so tab taps are ignored while editing.
        assertEquals(0, activity.binding.viewPager.getCurrentItem());

        // row taps keep the select-all box in step
        for (int i = 0; i < 3; i++) {
            row(list, i, R.id.container).performClick();
            idle();
        }
        assertEquals(3, ticked(list));
        assertTrue(selectAll.isChecked());
        row(list, 1, R.id.container).performClick();
        idle();
        assertFalse(selectAll.isChecked());
        // the select-all row selects all, then clears all
        activity.binding.contentLayout.performClick();
        idle();
        assertEquals(3, ticked(list));
        activity.binding.contentLayout.performClick();
        idle();
        assertEquals(0, ticked(list));

        row(list, 0, R.id.container).performClick();
        row(list, 2, R.id.container).performClick();
        // titleText deletes the ticked rows "a" and "c" from both the DAO and the list, then
        // leaves edit mode.
        fragment.binding.titleText.performClick();
        idle();
        List<HistoryBean> left = DatabaseManager.getDaoSession().getHistoryBeanDao().loadAll();
        assertEquals(1, left.size());
        assertEquals("b", left.get(0).getRemark());
        assertEquals(List.of("b"), shown(list));
        assertEquals(View.GONE, row(list, 0, R.id.checkbox).getVisibility());
        assertEquals(View.GONE, fragment.binding.shadowLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.contentLayout.getVisibility());

        // cancel leaves edit mode and keeps the rows
        row(list, 0, R.id.container).performLongClick();
        idle();
        row(list, 0, R.id.container).performClick();
        // emptyText ends edit mode without deleting the ticked row, so one stored row remains.
        fragment.binding.emptyText.performClick();
        idle();
        assertEquals(View.GONE, fragment.binding.shadowLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.contentLayout.getVisibility());
        assertEquals(1, DatabaseManager.getDaoSession().getHistoryBeanDao().count());
        tab(activity, 1).performClick();
        idle();
        // Outside edit mode the tab tap turns the page again.
        assertEquals(1, activity.binding.viewPager.getCurrentItem());

        // the scanned tab deletes its selected rows the same way
        ScanFragment scanFragment = scanned(activity);
        RecyclerView scans = scanFragment.binding.recyclerView;
        // Scans show "scan b" (2000) above "scan a" (1000). Ticking row 1 and deleting leaves
        // "scan b".
        row(scans, 0, R.id.container).performLongClick();
        idle();
        row(scans, 1, R.id.container).performClick();
        scanFragment.binding.titleText.performClick();
        idle();
        assertEquals(List.of("scan b"), shown(scans));
        assertEquals(1, DatabaseManager.getDaoSession().getScanBeanDao().count());
        assertEquals(View.GONE, scanFragment.binding.shadowLayout.getVisibility());
    }

    @Test
    public void popupDeleteRemovesTheRowAndTheWindowBrightensAgain() {
        storeGenerated("keep", "drop");
        DatabaseManager.getDaoSession().getScanBeanDao().insert(new ScanBean(null, "scan keep", 4, 1000L));
        DatabaseManager.getDaoSession().getScanBeanDao().insert(new ScanBean(null, "scan drop", 4, 2000L));
        HistoryActivity activity = open().get();

        CreateFragment fragment = generated(activity);
        // The action icon of row 0 opens the popup for the newest row, "drop", and dims the window
        // to 0.7 alpha until the popup closes.
        row(fragment.binding.recyclerView, 0, R.id.action_icon).performClick();
        assertTrue(fragment.popup.isShowing());
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);
        fragment.popup.getContentView().findViewById(R.id.ly_pop_delete).performClick();
        idle();
        assertFalse(fragment.popup.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals(List.of("keep"), shown(fragment.binding.recyclerView));
        assertEquals("keep", DatabaseManager.getDaoSession().getHistoryBeanDao().loadAll().get(0).getRemark());
        assertEquals(1, DatabaseManager.getDaoSession().getHistoryBeanDao().count());

        ScanFragment scanFragment = scanned(activity);
        // The scanned tab behaves the same: the top row, "scan drop" at 2000, is the one removed.
        row(scanFragment.binding.recyclerView, 0, R.id.action_icon).performClick();
        assertTrue(scanFragment.popup.isShowing());
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);
        scanFragment.popup.getContentView().findViewById(R.id.ly_pop_delete).performClick();
        idle();
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals(List.of("scan keep"), shown(scanFragment.binding.recyclerView));
        assertEquals(1, DatabaseManager.getDaoSession().getScanBeanDao().count());
    }

    @Test
    public void aScannedWifiRowIsResavedAndOpensWifiActivityWithItsContent() {
        String wifi = "WIFI:T:WPA;S:home;P:abc123;;";
        // The row is stored with type 0 and time 1000, so the checks below can see it rewritten.
        DatabaseManager.getDaoSession().getScanBeanDao().insert(new ScanBean(null, wifi, 0, 1000L));
        HistoryActivity activity = open().get();
        RecyclerView list = scanned(activity).binding.recyclerView;

        row(list, 0, R.id.container).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(wifi, started.getStringExtra("QR_DATA"));
        // Clearing the session's cached entities makes loadAll read the rewritten row from the
        // database instead of returning the cached object.
        DatabaseManager.getDaoSession().clear();
        ScanBean stored = DatabaseManager.getDaoSession().getScanBeanDao().loadAll().get(0);
        // The tap stores the row again with type 3 and a newer time.
        assertEquals(3, stored.getType());
        assertTrue(stored.getTime() > 1000L);
    }
}
