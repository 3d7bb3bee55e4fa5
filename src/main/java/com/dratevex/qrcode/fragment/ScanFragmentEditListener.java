package com.dratevex.qrcode.fragment;

import com.dratevex.qrcode.adapter.ScanAdapter;

/**
 * The scan list's row-menu listener; ScanMenuClickListener reaches the fragment through it.
 */
public final class ScanFragmentEditListener implements ScanAdapter.OnEditListener {
    public final ScanFragment fragment;

    public ScanFragmentEditListener(ScanFragment fragment) {
        this.fragment = fragment;
    }
}
