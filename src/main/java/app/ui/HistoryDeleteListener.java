/*
 * Delete row of the history popup: closes the popup, deletes its HistoryBean through the shared
 * DaoSession, and reloads the list newest-first into the fragment and its adapter.
 */
package app.ui;

import android.view.View;

import app.listener.HistoryMenuCallback;
import app.db.DatabaseManager;

import com.dratevex.qrcode.adapter.HistoryAdapter;
import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.dao.HistoryBeanDao;

public final class HistoryDeleteListener implements View.OnClickListener {
    public final HistoryPopup popup;

    public HistoryDeleteListener(HistoryPopup historyPopup) {
        this.popup = historyPopup;
    }

    @Override
    public final void onClick(View view) {
        HistoryBean bean = popup.historyBean;
        // The popup must have been built with a HistoryMenuCallback; any other listener type
        // throws ClassCastException here.
        HistoryMenuCallback callback = (HistoryMenuCallback) popup.listener;
        callback.fragment.popup.dismiss();
        DatabaseManager.getDaoSession().getHistoryBeanDao().delete(bean);
        // The list is queried again rather than edited, so it matches the database after the
        // delete and stays sorted by Time, newest first.
        callback.fragment.items = DatabaseManager.getDaoSession().getHistoryBeanDao()
                .queryBuilder().orderDesc(HistoryBeanDao.Properties.Time).list();
        HistoryAdapter adapter = callback.fragment.adapter;
        // With no adapter, only the fragment's items are replaced.
        if (adapter != null) {
            adapter.items = callback.fragment.items;
            adapter.notifyDataSetChanged();
        }
    }
}
