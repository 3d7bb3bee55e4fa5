/*
 * A tap on a history row's menu button builds a new HistoryPopup for that row's bean on every tap
 * and stores it in fragment.popup. It attaches the dismiss listener, then shows the popup at the
 * bottom of the root layout and sets the window alpha to 0.7.
 */
package app.qrcode.listener;

import android.view.Gravity;
import android.view.View;

import app.listener.CreateMenuDismissListener;
import app.listener.HistoryMenuCallback;
import app.ui.HistoryPopup;
import com.dratevex.qrcode.adapter.HistoryAdapter;
import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.fragment.CreateFragment;
import com.dratevex.qrcode.fragment.CreateFragmentEditListener;

public class HistoryMenuClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;

    public HistoryMenuClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editListener != null) {
            // The position is read from the holder at tap time, so the menu acts on the row now
            // shown at that place.
            HistoryBean bean = adapter.items.get(holder.getAdapterPosition());
            CreateFragment fragment = ((CreateFragmentEditListener) adapter.editListener).fragment;
            // Each tap replaces fragment.popup, so fragment code that uses that field reaches only
            // the latest popup.
            fragment.popup = new HistoryPopup(fragment.getActivity(), bean, new HistoryMenuCallback(fragment));
            // The dismiss listener is attached before the popup is shown, so it is in place for
            // any dismissal that follows.
            fragment.popup.setOnDismissListener(new CreateMenuDismissListener(fragment));
            if (!fragment.popup.isShowing()) {
                // show the menu at the bottom and dim the page behind it
                fragment.popup.showAtLocation(fragment.binding.rootLayout, Gravity.BOTTOM, 0, 0);
                fragment.setWindowAlpha(0.7F);
            }
        }
    }
}
