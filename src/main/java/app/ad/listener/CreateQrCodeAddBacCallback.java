package app.ad.listener;

import com.dratevex.qrcode.activity.CreateQrCodeActivity;
import com.dratevex.qrcode.adapter.AddBacAdapter;

/**
 * Tile listener of the background list; the tile click handler reads the activity from it.
 */
public final class CreateQrCodeAddBacCallback implements AddBacAdapter.OnItemClickListener {

    public final CreateQrCodeActivity activity;

    public CreateQrCodeAddBacCallback(CreateQrCodeActivity activity) {
        this.activity = activity;
    }
}
