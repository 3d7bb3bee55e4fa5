/*
 * Cancel button of the permission dialog: shows a toast saying scanning is impossible without the
 * permission and dismisses the dialog, without requesting anything.
 */
package app.ui;

import android.view.View;

import app.ad.listener.DialogActionListener;
import app.util.AppUtils;

public class NoPermissionListener implements View.OnClickListener{
    public final PermissionDialog permissionDialog;

    public NoPermissionListener(PermissionDialog permissionDialog) {
        this.permissionDialog = permissionDialog;
    }

    @Override
    public void onClick(View v) {
        PermissionDialog.PermissionDialogListener listener = permissionDialog.listener;
        if(listener != null){
            // The cast assumes a DialogActionListener; with no listener set, the click does
            // nothing and the dialog stays open.
            DialogActionListener callback = (DialogActionListener) listener;
            AppUtils.showToast(callback.activity, "没有权限无法扫描");
            callback.dialog.dismiss();
        }
    }
}
