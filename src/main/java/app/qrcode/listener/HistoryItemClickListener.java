/*
 * Handles a tap on a history row. In edit mode the tap toggles the row's bean in the fragment
 * adapter's selected set, refreshes that row, and tells the fragment's EditCallback whether every
 * row is now selected. Outside edit mode it opens CreateQrCodeActivity with the bean under
 * "QR_BEAN" and "QR_EDIT" set to false. The row is looked up from the holder at tap time, so it
 * follows rows that have moved since binding.
 */
package app.qrcode.listener;

import android.content.Intent;
import android.view.View;

import com.dratevex.qrcode.activity.CreateQrCodeActivity;
import com.dratevex.qrcode.adapter.HistoryAdapter;
import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.fragment.CreateFragment;
import com.dratevex.qrcode.fragment.CreateFragmentItemClickListener;

public class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;

    public HistoryItemClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            // The holder must be bound to a row. getAdapterPosition returns NO_POSITION (-1) while
            // the row is being removed, and the get call would then throw
            // IndexOutOfBoundsException.
            int pos = holder.getAdapterPosition();
            HistoryBean bean = adapter.items.get(holder.getAdapterPosition());
            CreateFragment fragment = ((CreateFragmentItemClickListener) adapter.clickListener).fragment;
            // The state read and changed here is the fragment's adapter (editMode, selected), not
            // the adapter field of this listener.
            if (fragment.adapter.editMode) {
                // while editing, a click toggles the selection
                if (fragment.adapter.selected.contains(bean)) {
                    fragment.adapter.selected.remove(bean);
                } else {
                    fragment.adapter.selected.add(bean);
                }
                fragment.adapter.notifyItemChanged(pos);
                CreateFragment.EditCallback selectionListener = fragment.listener;
                if (selectionListener != null) {
                    // The flag is true only when the selection size equals the item count. For
                    // example, with 3 of 3 rows selected it is true; after one is deselected, 2 of
                    // 3 gives false.
                    selectionListener.onAllSelectedChanged(fragment.adapter.selected.size() == fragment.adapter.getItemCount());
                }
            } else {
                Intent intent = new Intent(fragment.getActivity(), CreateQrCodeActivity.class);
                intent.putExtra("QR_BEAN", bean);
                intent.putExtra("QR_EDIT", false);
                fragment.startActivity(intent);
            }
        }
    }
}
