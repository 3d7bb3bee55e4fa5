/*
 * Checks that FragmentActivity installs its toolbar as the support action bar, with the toolbar
 * and the bar sharing one title and the up button enabled.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.ActionBar;

import app.db.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentActivityTest {

    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
    }

    @Test
    public void opensWithItsToolbarAsActionBarWithTitleAndUpButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("在Fragment中使用扫一扫", bar.getTitle().toString());
        assertEquals("在Fragment中使用扫一扫", activity.toolbar.getTitle().toString());
        // Masking the display options with DISPLAY_HOME_AS_UP tests only that flag, whatever other
        // options are set.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
