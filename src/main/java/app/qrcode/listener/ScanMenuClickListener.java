/*
 * A tap on a scan row's menu button builds a new ScanPopup for that row's bean on every tap and
 * stores it in fragment.popup. It attaches the dismiss listener, then shows the popup at the
 * bottom of the root layout and sets the window alpha to 0.7.
 */
package app.qrcode.listener;

import android.view.Gravity;
import android.view.View;

import app.listener.ScanMenuCallback;
import app.listener.ScanMenuDismissListener;
import app.ui.ScanPopup;
import com.dratevex.qrcode.adapter.ScanAdapter;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.fragment.ScanFragment;
import com.dratevex.qrcode.fragment.ScanFragmentEditListener;

public class ScanMenuClickListener implements View.OnClickListener {
    public final ScanAdapter adapter;
    /**
     * The index is fixed when the listener is built and used directly with adapter.items, so it
     * must still point at the same row when the tap arrives.
     */
    public final int position;

    public ScanMenuClickListener(ScanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editListener != null) {
            ScanBean bean = adapter.items.get(position);
            ScanFragment fragment = ((ScanFragmentEditListener) adapter.editListener).fragment;
            // Each tap replaces fragment.popup, so fragment code that uses that field reaches only
            // the latest popup.
            fragment.popup = new ScanPopup(fragment.getActivity(), bean, new ScanMenuCallback(fragment));
            // The dismiss listener is attached before the popup is shown, so it is in place for
            // any dismissal that follows.
            fragment.popup.setOnDismissListener(new ScanMenuDismissListener(fragment));
            if (!fragment.popup.isShowing()) {
                // show the menu at the bottom and dim the page behind it
                fragment.popup.showAtLocation(fragment.binding.rootLayout, Gravity.BOTTOM, 0, 0);
                fragment.setWindowAlpha(0.7F);
            }
        }
    }
}
