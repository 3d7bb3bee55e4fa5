/*
 * Stores the ScanFragment it is built with and declares no methods of its own for
 * ScanAdapter.OnItemClickListener.
 */
package app.listener;

import com.dratevex.qrcode.adapter.ScanAdapter;
import com.dratevex.qrcode.fragment.ScanFragment;

/*
 * =============================================================================
 * 类／接口名称： 扫描回调
 * 类说明：ScanAdapter.OnItemClickListener
 *=============================================================================
 */
public final class ScanItemCallback implements ScanAdapter.OnItemClickListener {
    public final ScanFragment fragment;

    public ScanItemCallback(ScanFragment scanFragment) {
        this.fragment = scanFragment;


    }
}
