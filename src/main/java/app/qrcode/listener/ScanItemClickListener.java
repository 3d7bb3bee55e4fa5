package app.qrcode.listener;

import android.content.Intent;
import android.view.View;

import app.common.base.util.IntentHelper;
import app.db.DatabaseManager;
import app.qrcode.core.handler.ScanItemCallback;
import com.dratevex.qrcode.activity.CardActivity;
import com.dratevex.qrcode.activity.MessageActivity;
import com.dratevex.qrcode.activity.PhoneActivity;
import com.dratevex.qrcode.activity.TextActivity;
import com.dratevex.qrcode.activity.WifiActivity;
import com.dratevex.qrcode.adapter.ScanAdapter;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.fragment.ScanFragment;

/**
 * Click handler for a scan row; outside edit mode it classifies the content, saves the row with
 * that type and a new time, then opens the matching screen.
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
                if (fragment.adapter.selectedItems.contains(bean)) {
                    fragment.adapter.selectedItems.remove(bean);
                } else {
                    fragment.adapter.selectedItems.add(bean);
                }
                fragment.adapter.notifyItemChanged(pos);
                ScanFragment.SelectionListener selectionListener = fragment.selectionListener;
                if (selectionListener != null) {
                    selectionListener.onSelectAllChanged(fragment.adapter.selectedItems.size() == fragment.adapter.getItemCount());
                }
            } else if (bean.getContent().toLowerCase().contains("http")) {
                // save the scan with the type found in its content, then open the matching screen
                bean.setType(1);
                bean.setContent(bean.getContent());
                bean.setTime(System.currentTimeMillis());
                // Saving before navigating means the time and type are stored even if the next
                // screen fails to open.
                DatabaseManager.getDaoSession().getScanBeanDao().insertOrReplace(bean);
                fragment.openUrl(bean.getContent());
            } else if (bean.getContent().contains("BEGIN:VCARD")) {
                bean.setType(2);
                bean.setContent(bean.getContent());
                bean.setTime(System.currentTimeMillis());
                DatabaseManager.getDaoSession().getScanBeanDao().insertOrReplace(bean);
                IntentHelper.startWithExtra(bean, new Intent(fragment.getActivity(), CardActivity.class), "QR_DATA", fragment);
            } else if (bean.getContent().contains("WIFI:T")) {
                bean.setType(3);
                bean.setContent(bean.getContent());
                bean.setTime(System.currentTimeMillis());
                DatabaseManager.getDaoSession().getScanBeanDao().insertOrReplace(bean);
                IntentHelper.startWithExtra(bean, new Intent(fragment.getActivity(), WifiActivity.class), "QR_DATA", fragment);
            } else if (bean.getContent().contains("\u59d3\u540d:") && bean.getContent().contains("\u624b\u673a:")) {
                bean.setType(5);
                bean.setContent(bean.getContent());
                bean.setTime(System.currentTimeMillis());
                DatabaseManager.getDaoSession().getScanBeanDao().insertOrReplace(bean);
                IntentHelper.startWithExtra(bean, new Intent(fragment.getActivity(), PhoneActivity.class), "QR_DATA", fragment);
            } else if (bean.getContent().contains("\u624b\u673a:")
                    && bean.getContent().contains("\u77ed\u4fe1\u5185\u5bb9:")) {
                bean.setType(6);
                bean.setContent(bean.getContent());
                bean.setTime(System.currentTimeMillis());
                DatabaseManager.getDaoSession().getScanBeanDao().insertOrReplace(bean);
                IntentHelper.startWithExtra(bean, new Intent(fragment.getActivity(), MessageActivity.class), "QR_DATA", fragment);
            } else {
                bean.setType(4);
                bean.setContent(bean.getContent());
                bean.setTime(System.currentTimeMillis());
                DatabaseManager.getDaoSession().getScanBeanDao().insertOrReplace(bean);
                IntentHelper.startWithExtra(bean, new Intent(fragment.getActivity(), TextActivity.class), "QR_DATA", fragment);
            }
        }
    }
}
