package com.dratevex.qrcode.fragment;

import com.dratevex.qrcode.adapter.ScanAdapter;

/**
 * The scan list's long-press listener; ScanItemLongClickListener reaches the fragment through it.
 */
public final class ScanFragmentItemLongClickListener implements ScanAdapter.OnItemLongClickListener {
    public final ScanFragment fragment;

    public ScanFragmentItemLongClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }
}
