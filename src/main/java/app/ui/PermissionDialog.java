/*
 * Fixed-width dialog telling the user which permission is missing, built from a list of permission
 * names. onCreate picks a label from that list and formats it into the hint string. It then
 * attaches GoSettingsListener and NoPermissionListener to the two buttons. Both read the listener
 * field at click time, so it must be set before the user taps, or the taps do nothing.
 */
package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratevex.qrcode.R;

import java.util.List;

public class PermissionDialog extends Dialog {


    /**
     * Marker type; both button listeners cast it to DialogActionListener.
     */
    public interface PermissionDialogListener{

    }

    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;

    public PermissionDialogListener listener;
    /**
     * An empty list falls through to the combined camera-and-storage label, as does any list of
     * two or more.
     */
    public List<String> permissions;

    public PermissionDialog(Context context, List<String> permissions) {
        super(context, R.style.dialog);
        this.permissions = permissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 300 dp converted to pixels with the system display metrics.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, Resources.getSystem().getDisplayMetrics());
        window.setAttributes(lp);

        // Touches outside do not cancel the dialog, so the buttons are the way out of it.
        setCanceledOnTouchOutside(false);

        confirmButton = findViewById(R.id.okBtn);
        cancelButton = findViewById(R.id.noBtn);
        titleView = findViewById(com.kwad.sdk.R.id.title);
        messageView = findViewById(com.kwad.sdk.R.id.message);
        titleView.setText("提示");
        String permissionName = "";

        // A single CAMERA or READ_EXTERNAL_STORAGE entry gets its own label; any other single
        // entry leaves the label empty.
        if(permissions.size() == 1){
            if(permissions.get(0).equals(Manifest.permission.CAMERA)){
                permissionName = "相机";
            }else if(permissions.get(0).equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                permissionName = "存储";
            }
        }else {
            permissionName = "相机和存储";
        }

        // The chosen label is inserted into the formatted permation_hint string.
        messageView.setText(getContext().getString(R.string.permation_hint,permissionName));
        confirmButton.setText("点击获取权限");
        cancelButton.setText("取消");

        confirmButton.setOnClickListener(new GoSettingsListener(PermissionDialog.this));
        cancelButton.setOnClickListener(new NoPermissionListener(PermissionDialog.this));
    }

    @Override
    public void show() {
        super.show();
    }
}
