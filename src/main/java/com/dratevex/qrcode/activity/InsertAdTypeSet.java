/*
 * Holds all four interstitial ad type codes that MainActivity draws from.
 */
package com.dratevex.qrcode.activity;

import java.util.HashSet;

/**
 * 插页广告类型集合，广点通，百度，快手，穿山甲
 */
class InsertAdTypeSet extends HashSet<Integer> {

    public InsertAdTypeSet() {
        add(1);
        add(3);
        add(2);
        add(4);
    }
}
