package app.ad.listener;

import com.dratevex.qrcode.activity.CreateQrCodeActivity;
import com.dratevex.qrcode.adapter.AddLogoAdapter;

/**
 * Tile listener of the logo list; the tile click handler reads the activity from it.
 */
public final class CreateQrCodeAddLogoCallback implements AddLogoAdapter.OnItemClickListener {

    public final CreateQrCodeActivity activity;

    public CreateQrCodeAddLogoCallback(CreateQrCodeActivity activity) {
        this.activity = activity;
    }
}
