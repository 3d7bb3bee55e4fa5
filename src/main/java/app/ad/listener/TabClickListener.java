/*
 * Click handler for one tab of the history screen: it moves the view pager to the tab's stored
 * position, and while tabSwitchEnabled is false the click is ignored.
 */
package app.ad.listener;

import android.view.View;

import com.dratevex.qrcode.activity.HistoryActivity;

public class TabClickListener implements View.OnClickListener {

    public final HistoryActivity.TabAdapter owner;
    public final int position;

    public TabClickListener(HistoryActivity.TabAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HistoryActivity activity = owner.outer;
        if (activity.tabSwitchEnabled) activity.binding.viewPager.setCurrentItem(this.position);
    }
}
