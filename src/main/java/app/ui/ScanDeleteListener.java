/*
 * Delete row of the scan popup: closes the popup, deletes its ScanBean through the shared
 * DaoSession, and reloads the scan list newest-first into the fragment and its adapter.
 */
package app.ui;

import android.view.View;

import app.listener.ScanMenuCallback;
import app.db.DatabaseManager;

import com.dratevex.qrcode.adapter.ScanAdapter;
import com.dratevex.qrcode.bean.ScanBean;
import com.dratevex.qrcode.dao.ScanBeanDao;

public final class ScanDeleteListener implements View.OnClickListener {
    public final ScanPopup scanPopup;

    public ScanDeleteListener(ScanPopup popup) {
        this.scanPopup = popup;
    }

    @Override
    public final void onClick(View view) {
        ScanBean bean = scanPopup.scanBean;
        // The popup must have been built with a ScanMenuCallback; any other listener type throws
        // ClassCastException.
        ScanMenuCallback callback = (ScanMenuCallback) scanPopup.listener;
        callback.fragment.popup.dismiss();
        DatabaseManager.getDaoSession().getScanBeanDao().delete(bean);
        // The list is queried again rather than edited, so it matches the database and stays
        // ordered by Time, newest first.
        callback.fragment.items = DatabaseManager.getDaoSession().getScanBeanDao()
                .queryBuilder().orderDesc(ScanBeanDao.Properties.Time).list();
        ScanAdapter adapter = callback.fragment.adapter;
        // With no adapter, only the fragment's items are replaced.
        if (adapter != null) {
            adapter.items = callback.fragment.items;
            adapter.notifyDataSetChanged();
        }
    }
}
