package com.dratevex.qrcode.fragment;

import com.dratevex.qrcode.adapter.HistoryAdapter;

/**
 * The history list's row-menu listener; HistoryMenuClickListener reaches the fragment through it.
 */
public final class CreateFragmentEditListener implements HistoryAdapter.OnEditListener {
    public final CreateFragment fragment;

    public CreateFragmentEditListener(CreateFragment fragment) {
        this.fragment = fragment;
    }
}
