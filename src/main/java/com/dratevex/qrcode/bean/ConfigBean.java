/*
 * Holds a tree of settings through plain getters and setters, with nested groups for integer
 * ad-slot weights, on/off switches with one count, click-layout integers and a set of image, link
 * and text strings. No method checks, converts or defaults a value, so unset fields keep Java's
 * defaults of null, 0 and false. Only OwnProbabilityBean can pass through a Parcel; the outer
 * class and the other nested classes implement no serialization interface.
 */
package com.dratevex.qrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigBean {
    private String sms1;
    /**
     * Stored as a String rather than a number, so callers must parse it themselves; it is null
     * when unset.
     */
    private String backRefreshTime;
    /**
     * 0 when unset; there is no range check.
     */
    private int drainageTimes;
    private boolean drainageOpen;
    private String url;

    public AdClickBean getAdClick() {
        return adClick;
    }

    public void setAdClick(AdClickBean adClick) {
        this.adClick = adClick;
    }

    /**
     * Null until setAdClick is called, so getAdClick can return null.
     */
    private AdClickBean adClick;

    /**
     * Despite the name, this holds strings only and no numeric weights; see OwnProbabilityBean.
     */
    private OwnProbabilityBean ownProbability;

    public OwnProbabilityBean getOwnProbability() {
        return ownProbability;
    }

    public void setOwnProbability(OwnProbabilityBean ownProbability) {
        this.ownProbability = ownProbability;
    }

    /**
     * Both nested groups are null until their setters run, and callers must check before reading
     * through them.
     */
    private AdProbabilityBean adProbability;
    private AdConfigBean adConfig;

    public AdConfigBean getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfigBean adConfig) {
        this.adConfig = adConfig;
    }

    public AdProbabilityBean getAdProbability() {
        return adProbability;
    }

    public void setAdProbability(AdProbabilityBean adProbability) {
        this.adProbability = adProbability;
    }

    /**
     * Integer weights named by a prefix (Ad1, AD1, OWN, CSJ, BD, KS, SMO) and a slot (Banner,
     * Insert, Page, Guide, SmallPage). Nothing here bounds the values or requires them to add up
     * to a total, and unset entries are 0. Ad1 has only Insert, AD1 only Guide and OWN only Page
     * and Guide, while CSJ, BD, KS and SMO each have all five slots, giving 24 fields.
     */
    public static class AdProbabilityBean {

        /**
         * Ad1 and AD1 differ only in case and are separate fields; their accessors keep that case,
         * as getAd1InsertProbability and getAD1GuideProbability.
         */
        private int Ad1InsertProbability;
        private int AD1GuideProbability;
        private int OWNPageProbability;
        private int OWNGuideProbability;
        private int CSJBannerProbability;
        private int CSJInsertProbability;
        private int CSJPageProbability;
        private int CSJGuideProbability;
        private int CSJSmallPageProbability;

        /**
         * The four SmallPage accessors are grouped here, although only the CSJ field is declared
         * above them; the SMO, BD and KS fields come further down.
         */
        public int getCSJSmallPageProbability() {
            return CSJSmallPageProbability;
        }

        public void setCSJSmallPageProbability(int CSJSmallPageProbability) {
            this.CSJSmallPageProbability = CSJSmallPageProbability;
        }

        public int getSMOSmallPageProbability() {
            return SMOSmallPageProbability;
        }

        public void setSMOSmallPageProbability(int SMOSmallPageProbability) {
            this.SMOSmallPageProbability = SMOSmallPageProbability;
        }

        public int getBDSmallPageProbability() {
            return BDSmallPageProbability;
        }

        public void setBDSmallPageProbability(int BDSmallPageProbability) {
            this.BDSmallPageProbability = BDSmallPageProbability;
        }

        public int getKSSmallPageProbability() {
            return KSSmallPageProbability;
        }

        public void setKSSmallPageProbability(int KSSmallPageProbability) {
            this.KSSmallPageProbability = KSSmallPageProbability;
        }

        /**
         * SmallPage fields for SMO, BD and KS; the CSJ one sits with the other CSJ fields above.
         */
        private int SMOSmallPageProbability;
        private int BDSmallPageProbability;
        private int KSSmallPageProbability;

        /**
         * Banner, Insert, Page and Guide weights for BD and KS, each 0 when never set.
         */
        private int BDBannerProbability;
        private int BDInsertProbability;
        private int BDPageProbability;
        private int BDGuideProbability;
        private int KSBannerProbability;
        private int KSInsertProbability;
        private int KSPageProbability;
        private int KSGuideProbability;

        /**
         * The SMO group is the only one whose accessors follow its fields directly.
         */
        private int SMOBannerProbability;
        private int SMOInsertProbability;
        private int SMOPageProbability;
        private int SMOGuideProbability;

        public int getSMOBannerProbability() {
            return SMOBannerProbability;
        }

        public void setSMOBannerProbability(int SMOBannerProbability) {
            this.SMOBannerProbability = SMOBannerProbability;
        }

        public int getSMOInsertProbability() {
            return SMOInsertProbability;
        }

        public void setSMOInsertProbability(int SMOInsertProbability) {
            this.SMOInsertProbability = SMOInsertProbability;
        }

        public int getSMOPageProbability() {
            return SMOPageProbability;
        }

        public void setSMOPageProbability(int SMOPageProbability) {
            this.SMOPageProbability = SMOPageProbability;
        }

        public int getSMOGuideProbability() {
            return SMOGuideProbability;
        }

        public void setSMOGuideProbability(int SMOGuideProbability) {
            this.SMOGuideProbability = SMOGuideProbability;
        }

        /**
         * The Ad1 and AD1 accessors must keep their exact case, because getAd1... and getAD1...
         * name different fields.
         */
        public int getAd1InsertProbability() {
            return Ad1InsertProbability;
        }

        public void setAd1InsertProbability(int Ad1InsertProbability) {
            this.Ad1InsertProbability = Ad1InsertProbability;
        }


        public int getAD1GuideProbability() {
            return AD1GuideProbability;
        }

        public void setAD1GuideProbability(int AD1GuideProbability) {
            this.AD1GuideProbability = AD1GuideProbability;
        }


        /**
         * OWN has Page and Guide weights only; there are no Banner, Insert or SmallPage entries
         * for it.
         */
        public int getOWNPageProbability() {
            return OWNPageProbability;
        }

        public void setOWNPageProbability(int OWNPageProbability) {
            this.OWNPageProbability = OWNPageProbability;
        }

        public int getOWNGuideProbability() {
            return OWNGuideProbability;
        }

        public void setOWNGuideProbability(int OWNGuideProbability) {
            this.OWNGuideProbability = OWNGuideProbability;
        }


        /**
         * The CSJ accessors for Banner, Insert, Page and Guide; the CSJ SmallPage pair is near the
         * top of the class.
         */
        public int getCSJBannerProbability() {
            return CSJBannerProbability;
        }

        public void setCSJBannerProbability(int CSJBannerProbability) {
            this.CSJBannerProbability = CSJBannerProbability;
        }

        public int getCSJInsertProbability() {
            return CSJInsertProbability;
        }

        public void setCSJInsertProbability(int CSJInsertProbability) {
            this.CSJInsertProbability = CSJInsertProbability;
        }

        public int getCSJPageProbability() {
            return CSJPageProbability;
        }

        public void setCSJPageProbability(int CSJPageProbability) {
            this.CSJPageProbability = CSJPageProbability;
        }

        public int getCSJGuideProbability() {
            return CSJGuideProbability;
        }

        public void setCSJGuideProbability(int CSJGuideProbability) {
            this.CSJGuideProbability = CSJGuideProbability;
        }


        /**
         * The BD accessors; the BD SmallPage pair is grouped with the other SmallPage accessors
         * above.
         */
        public int getBDBannerProbability() {
            return BDBannerProbability;
        }

        public void setBDBannerProbability(int BDBannerProbability) {
            this.BDBannerProbability = BDBannerProbability;
        }

        public int getBDInsertProbability() {
            return BDInsertProbability;
        }

        public void setBDInsertProbability(int BDInsertProbability) {
            this.BDInsertProbability = BDInsertProbability;
        }

        public int getBDPageProbability() {
            return BDPageProbability;
        }

        public void setBDPageProbability(int BDPageProbability) {
            this.BDPageProbability = BDPageProbability;
        }

        public int getBDGuideProbability() {
            return BDGuideProbability;
        }

        public void setBDGuideProbability(int BDGuideProbability) {
            this.BDGuideProbability = BDGuideProbability;
        }


        /**
         * The KS accessors, laid out like the BD group above.
         */
        public int getKSBannerProbability() {
            return KSBannerProbability;
        }

        public void setKSBannerProbability(int KSBannerProbability) {
            this.KSBannerProbability = KSBannerProbability;
        }

        public int getKSInsertProbability() {
            return KSInsertProbability;
        }

        public void setKSInsertProbability(int KSInsertProbability) {
            this.KSInsertProbability = KSInsertProbability;
        }

        public int getKSPageProbability() {
            return KSPageProbability;
        }

        public void setKSPageProbability(int KSPageProbability) {
            this.KSPageProbability = KSPageProbability;
        }

        public int getKSGuideProbability() {
            return KSGuideProbability;
        }

        public void setKSGuideProbability(int KSGuideProbability) {
            this.KSGuideProbability = KSGuideProbability;
        }


    }

    /**
     * Seven switches, all false when unset, plus one integer count. Every field name except
     * firstOpen starts with a capital letter, while the setters take lower-case parameters.
     */
    public static class AdConfigBean {
        private boolean Open;
        private boolean GuideOpen;
        private boolean BookBannerOpen;
        private boolean BookInsertOpen;
        private boolean BookInsertPageOpen;

        /**
         * The setter can assign without this. only because the parameter bookInsertTimes and the
         * field BookInsertTimes differ in case.
         */
        public int getBookInsertTimes() {
            return BookInsertTimes;
        }

        public void setBookInsertTimes(int bookInsertTimes) {
            BookInsertTimes = bookInsertTimes;
        }

        /**
         * 0 when unset, with no range or sign check.
         */
        private int BookInsertTimes;
        private boolean BookPageOpen;
        /**
         * The only field in this group with a lower-case name, so its setter needs this. to tell
         * field from parameter.
         */
        private boolean firstOpen;

        public boolean isFirstOpen() {
            return firstOpen;
        }

        public void setFirstOpen(boolean firstOpen) {
            this.firstOpen = firstOpen;
        }

        public boolean isOpen() {
            return Open;
        }

        /**
         * Open = open works only because Java names are case-sensitive; naming the parameter Open
         * would make it assign to itself and leave the field unchanged.
         */
        public void setOpen(boolean open) {
            Open = open;
        }


        public boolean isGuideOpen() {
            return GuideOpen;
        }

        public void setGuideOpen(boolean guideOpen) {
            GuideOpen = guideOpen;
        }

        public boolean isBookBannerOpen() {
            return BookBannerOpen;
        }

        public void setBookBannerOpen(boolean bookBannerOpen) {
            BookBannerOpen = bookBannerOpen;
        }

        public boolean isBookInsertOpen() {
            return BookInsertOpen;
        }

        public void setBookInsertOpen(boolean bookInsertOpen) {
            BookInsertOpen = bookInsertOpen;
        }

        public boolean isBookInsertPageOpen() {
            return BookInsertPageOpen;
        }

        public void setBookInsertPageOpen(boolean bookInsertPageOpen) {
            BookInsertPageOpen = bookInsertPageOpen;
        }

        public boolean isBookPageOpen() {
            return BookPageOpen;
        }

        public void setBookPageOpen(boolean bookPageOpen) {
            BookPageOpen = bookPageOpen;
        }


    }

    /**
     * Returns the stored string as is, with no parsing or validation.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * false when unset.
     */
    public boolean isDrainageOpen() {
        return drainageOpen;
    }

    public void setDrainageOpen(boolean drainageOpen) {
        this.drainageOpen = drainageOpen;
    }

    public int getDrainageTimes() {
        return drainageTimes;
    }

    public void setDrainageTimes(int drainageTimes) {
        this.drainageTimes = drainageTimes;
    }

    /**
     * Returns the raw string; any conversion to a time or number is up to the caller.
     */
    public String getBackRefreshTime() {
        return backRefreshTime;
    }

    public void setBackRefreshTime(String backRefreshTime) {
        this.backRefreshTime = backRefreshTime;
    }

    public String getSms1() {
        return sms1;
    }

    public void setSms1(String sms1) {
        this.sms1 = sms1;
    }

    /**
     * Six strings that can be sent in a Parcel, for example as an Intent extra. writeToParcel,
     * readFromParcel and the Parcel constructor all use the order GuideImageUrl, GuideJumpUrl,
     * PageImageUrl, PageJumpUrl, PageTitle, PageDesc. Any field added must take the same position
     * in all three, or every string after it is read into the wrong field.
     */
    public static class OwnProbabilityBean implements Parcelable {

        private String GuideImageUrl;
        private String GuideJumpUrl;
        private String PageImageUrl;
        private String PageJumpUrl;
        private String PageTitle;
        private String PageDesc;

        public String getGuideImageUrl() {
            return GuideImageUrl;
        }

        public void setGuideImageUrl(String GuideImageUrl) {
            this.GuideImageUrl = GuideImageUrl;
        }

        public String getGuideJumpUrl() {
            return GuideJumpUrl;
        }

        public void setGuideJumpUrl(String GuideJumpUrl) {
            this.GuideJumpUrl = GuideJumpUrl;
        }

        public String getPageImageUrl() {
            return PageImageUrl;
        }

        public void setPageImageUrl(String PageImageUrl) {
            this.PageImageUrl = PageImageUrl;
        }

        public String getPageJumpUrl() {
            return PageJumpUrl;
        }

        public void setPageJumpUrl(String PageJumpUrl) {
            this.PageJumpUrl = PageJumpUrl;
        }

        public String getPageTitle() {
            return PageTitle;
        }

        public void setPageTitle(String PageTitle) {
            this.PageTitle = PageTitle;
        }

        public String getPageDesc() {
            return PageDesc;
        }

        public void setPageDesc(String PageDesc) {
            this.PageDesc = PageDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it as null, so unset fields stay
            // null after a round trip.
            dest.writeString(this.GuideImageUrl);
            dest.writeString(this.GuideJumpUrl);
            dest.writeString(this.PageImageUrl);
            dest.writeString(this.PageJumpUrl);
            dest.writeString(this.PageTitle);
            dest.writeString(this.PageDesc);
        }

        /**
         * Overwrites this object's fields starting at the Parcel's current position; the CREATOR
         * does not call it and uses the Parcel constructor instead.
         */
        public void readFromParcel(Parcel source) {
            this.GuideImageUrl = source.readString();
            this.GuideJumpUrl = source.readString();
            this.PageImageUrl = source.readString();
            this.PageJumpUrl = source.readString();
            this.PageTitle = source.readString();
            this.PageDesc = source.readString();
        }

        /**
         * Explicit no-arg constructor, needed because declaring the Parcel constructor removes the
         * implicit default one; it leaves every string null.
         */
        public OwnProbabilityBean() {
        }

        public OwnProbabilityBean(Parcel in) {
            this.GuideImageUrl = in.readString();
            this.GuideJumpUrl = in.readString();
            this.PageImageUrl = in.readString();
            this.PageJumpUrl = in.readString();
            this.PageTitle = in.readString();
            this.PageDesc = in.readString();
        }

        /**
         * Android rebuilds instances through this public static field named CREATOR; newArray only
         * allocates, leaving every element null.
         */
        public static final Parcelable.Creator<OwnProbabilityBean> CREATOR = new Parcelable.Creator<OwnProbabilityBean>() {
            @Override
            public OwnProbabilityBean createFromParcel(Parcel source) {
                return new OwnProbabilityBean(source);
            }

            @Override
            public OwnProbabilityBean[] newArray(int size) {
                return new OwnProbabilityBean[size];
            }
        };
    }

    /**
     * Six integers, all 0 when unset, with no range checks; guideWith keeps that spelling in both
     * accessors.
     */
    public static class AdClickBean {

        private int guideClick;
        private int guideAllClick;
        private int guideCenter;
        private int guideCenterBottom;
        private int guideCenterTop;
        private int guideWith;

        public int getGuideClick() {
            return guideClick;
        }

        public void setGuideClick(int guideClick) {
            this.guideClick = guideClick;
        }

        public int getGuideAllClick() {
            return guideAllClick;
        }

        public void setGuideAllClick(int guideAllClick) {
            this.guideAllClick = guideAllClick;
        }

        public int getGuideCenter() {
            return guideCenter;
        }

        public void setGuideCenter(int guideCenter) {
            this.guideCenter = guideCenter;
        }

        public int getGuideCenterBottom() {
            return guideCenterBottom;
        }

        public void setGuideCenterBottom(int guideCenterBottom) {
            this.guideCenterBottom = guideCenterBottom;
        }

        public int getGuideCenterTop() {
            return guideCenterTop;
        }

        public void setGuideCenterTop(int guideCenterTop) {
            this.guideCenterTop = guideCenterTop;
        }

        public int getGuideWith() {
            return guideWith;
        }

        public void setGuideWith(int guideWith) {
            this.guideWith = guideWith;
        }
    }
}
