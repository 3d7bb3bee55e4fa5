package com.dratevex.qrcode.fragment;

import com.dratevex.qrcode.adapter.HistoryAdapter;

/**
 * The history list's row-tap listener; HistoryItemClickListener reaches the fragment through it.
 */
public final class CreateFragmentItemClickListener implements HistoryAdapter.OnItemClickListener {
    public final CreateFragment fragment;

    public CreateFragmentItemClickListener(CreateFragment fragment) {
        this.fragment = fragment;
    }
}
