/*
 * One history entry that can travel between Android components in a Parcel, made of an int type,
 * content and remark strings, a long time, an optional logo byte array and an int bacId.
 * writeToParcel, readFromParcel and the Parcel constructor read and write the six fields in the
 * same order, so an added field must take the same place in all three. Apart from that, the class
 * only stores and returns values.
 */
package com.dratevex.qrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryBean implements Parcelable {
    private int type;
    private String content;
    private String remark;
    private long time;
    /**
     * getLogo and setLogo pass the array itself rather than a copy, so a change through either
     * reference is seen by the bean.
     */
    private byte[] logo;
    private int bacId;

    public int getBacId() {
        return bacId;
    }

    public void setBacId(int bacId) {
        this.bacId = bacId;
    }

    public byte[] getLogo() {
        return logo;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }

    /**
     * Needed because declaring the other constructors removes the implicit default; it leaves the
     * strings and the logo null and the numbers 0.
     */
    public HistoryBean() {
    }

    public HistoryBean(int type, String content, String remark, long time, byte[] logo, int bacId) {
        this.type = type;
        this.content = content;
        this.remark = remark;
        this.time = time;
        this.logo = logo;
        this.bacId = bacId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeString(this.remark);
        dest.writeLong(this.time);
        // writeByteArray records a null logo as null, and createByteArray gives null back for it,
        // so entries without a logo survive the round trip.
        dest.writeByteArray(this.logo);
        dest.writeInt(this.bacId);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.content = source.readString();
        this.remark = source.readString();
        this.time = source.readLong();
        // createByteArray allocates a new array of the written length, so the rebuilt bean shares
        // no array with the sender.
        this.logo = source.createByteArray();
        this.bacId = source.readInt();
    }

    public HistoryBean(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
        this.remark = in.readString();
        this.time = in.readLong();
        this.logo = in.createByteArray();
        this.bacId = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling; newArray only
     * allocates and leaves every element null.
     */
    public static final Creator<HistoryBean> CREATOR = new Creator<HistoryBean>() {
        @Override
        public HistoryBean createFromParcel(Parcel source) {
            return new HistoryBean(source);
        }

        @Override
        public HistoryBean[] newArray(int size) {
            return new HistoryBean[size];
        }
    };
}
