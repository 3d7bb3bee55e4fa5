/*
 * A long press on a history row puts the fragment's list into edit mode, shows the shadow layout,
 * and calls the EditCallback's onEditModeSwitched with false. It returns true in every case, so no
 * ordinary click follows the press.
 */
package app.qrcode.listener;

import android.view.View;

import com.dratevex.qrcode.adapter.HistoryAdapter;
import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.fragment.CreateFragment;
import com.dratevex.qrcode.fragment.CreateFragmentItemLongClickListener;

public class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;

    public HistoryItemLongClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // Without a long-click listener, nothing changes, but the press is still consumed.
        if (adapter.longClickListener != null) {
            HistoryBean bean = adapter.items.get(holder.getAdapterPosition());
            CreateFragment fragment = ((CreateFragmentItemLongClickListener) adapter.longClickListener).fragment;
            // Edit mode is set, not toggled, so a long press while already editing keeps the list
            // in edit mode and leaves the current selection as it is.
            fragment.adapter.setEditMode(true);
            fragment.binding.shadowLayout.setVisibility(View.VISIBLE);
            CreateFragment.EditCallback selectionListener = fragment.listener;
            if (selectionListener != null) {
                selectionListener.onEditModeSwitched(false);
            }
        }
        return true;  // 始终消费长点击事件
    }
}
