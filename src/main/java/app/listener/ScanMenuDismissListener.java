/*
 * When the scan menu popup is dismissed, passes 1.0f to the ScanFragment's setWindowAlpha.
 */
package app.listener;

import android.widget.PopupWindow;

import com.dratevex.qrcode.fragment.ScanFragment;

/*
 * =============================================================================
 * 类／接口名称： 自定义扫描菜单的关闭
 * 类说明：PopupWindow.OnDismissListener
 *=============================================================================
 */
public final class ScanMenuDismissListener implements PopupWindow.OnDismissListener {

    public final ScanFragment scanFragment;

    public ScanMenuDismissListener(ScanFragment scanFragment) {

        this.scanFragment = scanFragment;
    }

    @Override
    public final void onDismiss() {
        // Runs on every dismissal, however the popup was closed.
        scanFragment.setWindowAlpha(1.0f);
    }
}
