package app.ad.listener;

import app.ui.PermissionDialog;

import com.dratevex.qrcode.activity.MainActivity;

/**
 * Holds the main screen and its permission dialog for the dialog's two buttons.
 */
public final class DialogActionListener implements PermissionDialog.PermissionDialogListener {

    public final MainActivity activity;

    public final PermissionDialog dialog;

    public DialogActionListener(MainActivity activity, PermissionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
