/*
 * A long press on a scan row puts the fragment's list into edit mode, shows the shadow layout, and
 * calls the EditCallback's onEditModeSwitched with false. It returns true in every case, so no
 * ordinary click follows the press.
 */
package app.qrcode.listener;

import android.view.View;

import com.dratevex.qrcode.adapter.ScanAdapter;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.fragment.ScanFragment;
import com.dratevex.qrcode.fragment.ScanFragmentItemLongClickListener;

public class ScanItemLongClickListener implements View.OnLongClickListener {
    public final ScanAdapter adapter;
    /**
     * The index is fixed when the listener is built, unlike the holder-based history listeners, so
     * it must still match the row when the press arrives.
     */
    public final int position;

    public ScanItemLongClickListener(ScanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.longClickListener != null) {
            ScanBean bean = adapter.items.get(position);
            ScanFragment fragment = ((ScanFragmentItemLongClickListener) adapter.longClickListener).fragment;
            // Edit mode is set, not toggled, so a long press while already editing keeps the list
            // in edit mode and leaves the selection unchanged.
            fragment.adapter.setEditMode(true);
            fragment.binding.shadowLayout.setVisibility(View.VISIBLE);
            ScanFragment.EditCallback selectionListener = fragment.listener;
            if (selectionListener != null) {
                selectionListener.onEditModeSwitched(false);
            }
        }
        return true;  // 始终消费长点击事件
    }
}
