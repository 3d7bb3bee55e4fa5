/*
 * When the create menu popup is dismissed, passes 1.0f to the CreateFragment's setWindowAlpha.
 */
package app.listener;

import android.widget.PopupWindow;

import com.dratevex.qrcode.fragment.CreateFragment;

/*
 * =============================================================================
 * 类／接口名称： 菜单弹窗
 * 类说明：PopupWindow.OnDismissListener
 *=============================================================================
 */
public final class CreateMenuDismissListener implements PopupWindow.OnDismissListener {
    public final CreateFragment fragment;

    public CreateMenuDismissListener(CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Runs on every dismissal, however the popup was closed.
        fragment.setWindowAlpha(1.0f);
    }
}
