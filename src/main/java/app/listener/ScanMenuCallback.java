/*
 * Stores the ScanFragment it is built with and declares no methods of its own for
 * ScanPopup.ScanPopupListener.
 */
package app.listener;

import app.ui.ScanPopup;

import com.dratevex.qrcode.fragment.ScanFragment;

/*
 * =============================================================================
 * 类／接口名称： 扫描菜单回调
 * 类说明：ScanPopup.ScanPopupListener
 *=============================================================================
 */
public class ScanMenuCallback implements ScanPopup.ScanPopupListener {

    public final ScanFragment fragment;

    public ScanMenuCallback(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

}
