/*
 * Holds one queue entry as seven String fields with plain getters and setters that store and
 * return values unchanged, each null until set.
 */
package com.example.jkbhospitalall.bean;

public class QueuingInfo {
    /**
     * The first four fields start lower case and the last three upper case; the accessors
     * capitalize all seven alike, so code that maps by field name sees the mixed spellings while
     * code that uses the accessors does not.
     */
    private String haoma;
    private String xingming;
    private String yishengxm;
    private String zhenshi;
    private String ZhuanJia;
    private String KeShi;
    /**
     * KaiShiSJ is held as text with no parsing, so its format is whatever the setter was given.
     */
    private String KaiShiSJ;

    public String getHaoma() {
        return haoma;
    }

    public void setHaoma(String haoma) {
        this.haoma = haoma;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getYishengxm() {
        return yishengxm;
    }

    public void setYishengxm(String yishengxm) {
        this.yishengxm = yishengxm;
    }

    public String getZhenshi() {
        return zhenshi;
    }

    public void setZhenshi(String zhenshi) {
        this.zhenshi = zhenshi;
    }

    public String getZhuanJia() {
        return ZhuanJia;
    }

    public void setZhuanJia(String zhuanJia) {
        ZhuanJia = zhuanJia;
    }

    public String getKeShi() {
        return KeShi;
    }

    public void setKeShi(String keShi) {
        KeShi = keShi;
    }

    public String getKaiShiSJ() {
        return KaiShiSJ;
    }

    public void setKaiShiSJ(String kaiShiSJ) {
        KaiShiSJ = kaiShiSJ;
    }
}
