package com.dratevex.qrcode.bean;

/**
 * One tile of the background list: the drawable it shows.
 */
public class AddBacBean {
    private int imgId;

    public AddBacBean(int imgId) {
        this.imgId = imgId;
    }

    public int getImgId() {
        return imgId;
    }
}
