package app.qrcode.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.base.util.IntentHelper;
import app.db.DatabaseManager;
import app.listener.ScanItemCallback;
import com.dratevex.qrcode.activity.CardActivity;
import com.dratevex.qrcode.activity.MessageActivity;
import com.dratevex.qrcode.activity.PhoneActivity;
import com.dratevex.qrcode.activity.TextActivity;
import com.dratevex.qrcode.activity.WifiActivity;
import com.dratevex.qrcode.adapter.ScanAdapter;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.fragment.ScanFragment;

/**
 * Click handler for a scan row; outside edit mode it classifies the content (resultScreen), saves
 * the row with that type and a new time, then opens the matching screen.
 */
public class ScanItemClickListener implements View.OnClickListener {
    public final ScanAdapter adapter;
    public final int position;

    public ScanItemClickListener(ScanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            int pos = position;
            ScanBean bean = adapter.items.get(pos);
            ScanFragment fragment = ((ScanItemCallback) adapter.clickListener).fragment;
            // In edit mode nothing is saved or opened; the click only toggles selection.
            if (fragment.adapter.editMode) {
                // while editing, a click toggles the selection
                if (fragment.adapter.selected.contains(bean)) {
                    fragment.adapter.selected.remove(bean);
                } else {
                    fragment.adapter.selected.add(bean);
                }
                fragment.adapter.notifyItemChanged(pos);
                ScanFragment.EditCallback selectionListener = fragment.listener;
                if (selectionListener != null) {
                    selectionListener.onAllSelectedChanged(fragment.adapter.selected.size() == fragment.adapter.getItemCount());
                }
            } else {
                // save the scan with the type found in its content, then open the matching screen
                Intent screen = resultScreen(fragment.getActivity(), bean);
                bean.setTime(System.currentTimeMillis());
                // Saving before navigating means the time and type are stored even if the next
                // screen fails to open.
                DatabaseManager.getDaoSession().getScanBeanDao().insertOrReplace(bean);
                if (screen == null) {
                    fragment.openUrl(bean.getContent());
                } else {
                    IntentHelper.startWithExtra(bean, screen, "QR_DATA", fragment);
                }
            }
        }
    }

    /**
     * The one set of content rules for scanned codes (this list and CaptureActivity): sets the
     * bean's type from its content and returns the screen for it, to be started with the content
     * under "QR_DATA", or null for a link (type 1), which opens in a browser. Types: 1 link,
     * 2 business card, 3 Wi-Fi, 4 text, 5 phone, 6 message.
     */
    public static Intent resultScreen(Context context, ScanBean bean) {
        String content = bean.getContent();
        if (content.toLowerCase().contains("http")) {
            bean.setType(1);
            return null;
        } else if (content.contains("BEGIN:VCARD")) {
            bean.setType(2);
            return new Intent(context, CardActivity.class);
        } else if (content.contains("WIFI:T")) {
            bean.setType(3);
            return new Intent(context, WifiActivity.class);
        } else if (content.contains("\u59d3\u540d:") && content.contains("\u624b\u673a:")) {
            bean.setType(5);
            return new Intent(context, PhoneActivity.class);
        } else if (content.contains("\u624b\u673a:") && content.contains("\u77ed\u4fe1\u5185\u5bb9:")) {
            bean.setType(6);
            return new Intent(context, MessageActivity.class);
        }
        bean.setType(4);
        return new Intent(context, TextActivity.class);
    }
}
