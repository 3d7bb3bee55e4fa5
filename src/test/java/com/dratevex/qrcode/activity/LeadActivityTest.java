/*
 * Pages through LeadActivity's pager and checks that the previous and next arrow images swap with
 * the page, then checks that the enter image starts MainActivity and finishes the guide.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.db.DatabaseManager;

import com.dratevex.qrcode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadActivityTest {

    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
        // Reached from the splash: the app was in the foreground a moment ago, so no hot start.
        RuntimeEnvironment.getApplication().getSharedPreferences("system_config", 0).edit()
                .putLong("out_time", System.currentTimeMillis()).commit();
    }

    @Test
    public void thePagesSwapTheArrowsAndEnterOpensTheMainScreen() {
        LeadActivity activity = Robolectric.buildActivity(LeadActivity.class).setup().get();
        // Row index is the page: on page 0 previous shows the left arrow and next the right arrow,
        // and page 1 swaps them.
        int[][] arrows = {{R.drawable.left_arrow, R.drawable.right_arrow}, {R.drawable.right_arrow, R.drawable.left_arrow}};
        // Visiting 1, 0, 1 checks the swap in both directions, not just the first change.
        for (int page : new int[]{1, 0, 1}) {
            activity.binding.leadPager.setCurrentItem(page);
            assertEquals(arrows[page][0], shadowOf(activity.binding.prevImage.getDrawable()).getCreatedFromResId());
            assertEquals(arrows[page][1], shadowOf(activity.binding.nextImage.getDrawable()).getCreatedFromResId());
        }

        activity.findViewById(R.id.enterImage).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes itself after starting the main screen.
        assertTrue(activity.isFinishing());
    }
}
