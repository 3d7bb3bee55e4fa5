/*
 * Stores the CreateFragment it is built with and declares no methods of its own for
 * HistoryPopup.HistoryPopupListener.
 */
package app.listener;

import app.ui.HistoryPopup;

import com.dratevex.qrcode.fragment.CreateFragment;

/*
 * =============================================================================
 * 类／接口名称： 历史
 * 类说明：HistoryPopup.HistoryPopupListener
 *=============================================================================
 */
public class HistoryMenuCallback implements HistoryPopup.HistoryPopupListener {

    public final CreateFragment fragment;

    public HistoryMenuCallback(CreateFragment createFragment) {
        this.fragment = createFragment;
    }
}
