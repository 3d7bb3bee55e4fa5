package com.dratevex.qrcode.fragment;

import com.dratevex.qrcode.adapter.HistoryAdapter;

/**
 * The history list's long-press listener; HistoryItemLongClickListener reaches the fragment through it.
 */
public final class CreateFragmentItemLongClickListener implements HistoryAdapter.OnItemLongClickListener {
    public final CreateFragment fragment;

    public CreateFragmentItemLongClickListener(CreateFragment fragment) {
        this.fragment = fragment;
    }
}
