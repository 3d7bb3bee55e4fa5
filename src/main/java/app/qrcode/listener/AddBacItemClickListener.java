/*
 * Handles a tap on one background item: it applies that item's drawable to the preview's
 * background view, records the same id in the activity's history record, and saves that record
 * through the history DAO. It reaches the activity through the adapter's click listener, which
 * must be a CreateQrCodeAddBacCallback.
 */
package app.qrcode.listener;

import android.view.View;

import app.ad.listener.CreateQrCodeAddBacCallback;
import app.db.DatabaseManager;
import com.dratevex.qrcode.R;
import com.dratevex.qrcode.activity.CreateQrCodeActivity;
import com.dratevex.qrcode.adapter.AddBacAdapter;
import com.dratevex.qrcode.bean.AddBacBean;

public class AddBacItemClickListener implements View.OnClickListener {
    public final AddBacAdapter adapter;
    /**
     * Fixed when the listener is built and used directly as an index into adapter.beans, so it
     * must still match the row when the tap arrives.
     */
    public final int position;

    public AddBacItemClickListener(AddBacAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            AddBacBean bean = adapter.beans.get(position);
            // The cast is outside the try, so a click listener of another type throws
            // ClassCastException instead of being printed.
            CreateQrCodeActivity activity = ((CreateQrCodeAddBacCallback) adapter.clickListener).activity;
            try {
                // this item is shown with another image than the background it applies
                if (bean.getImgId() == R.drawable.addlogo_null_but) {
                    activity.binding.qrBackground.setBackgroundResource(R.drawable.bac1);
                    activity.history.setBacId(R.drawable.bac1);
                    // insertOrReplace writes the whole history record, so any other field already
                    // changed on activity.history is saved along with the background.
                    DatabaseManager.getDaoSession().getHistoryBeanDao().insertOrReplace(activity.history);
                } else {
                    activity.binding.qrBackground.setBackgroundResource(bean.getImgId());
                    activity.history.setBacId(bean.getImgId());
                    DatabaseManager.getDaoSession().getHistoryBeanDao().insertOrReplace(activity.history);
                }
            } catch (Exception e) {
                // If setting or saving fails, the error is only printed; the background may
                // already show even though the record was not saved.
                e.printStackTrace();
            }
        }
    }
}
