package com.dratevex.qrcode.bean;

/**
 * One tile of the logo list: the drawable it shows.
 */
public class AddLogoBean {
    private int imgId;

    public AddLogoBean(int imgId) {
        this.imgId = imgId;
    }

    public int getImgId() {
        return imgId;
    }
}
