/*
 * Confirm button of the permission dialog: opens the system details page for this app so the user
 * can grant permissions there, then dismisses the dialog held by the callback.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ad.listener.DialogActionListener;

public class GoSettingsListener implements View.OnClickListener{

    public final PermissionDialog permissionDialog;

    public GoSettingsListener(PermissionDialog permissionDialog) {
        this.permissionDialog = permissionDialog;
    }

    @Override
    public void onClick(View v) {
        PermissionDialog.PermissionDialogListener listener = permissionDialog.listener;
        if(listener != null){
            // The cast assumes the dialog's listener is a DialogActionListener, whose activity and
            // dialog fields are used below.
            DialogActionListener callback = (DialogActionListener) listener;
            // 打开应用详情设置页
            Uri uri = Uri.parse("package:" + callback.activity.getPackageName());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callback.activity.startActivity(intent);
            callback.dialog.dismiss();
        }
    }
}
