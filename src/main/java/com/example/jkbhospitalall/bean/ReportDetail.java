/*
 * Holds one detail row as four String fields behind plain accessors that store and return values
 * unchanged, each null until set.
 */
package com.example.jkbhospitalall.bean;

/**
 * Unlike ReportList, this class does not implement Serializable, so writing an instance with
 * ObjectOutputStream throws NotSerializableException.
 */
public class ReportDetail {
    private String JianYanXM;
    private String JianYanJG;
    private String CanKaoFW;
    private String DanWei;

    public String getJianYanXM() {
        return JianYanXM;
    }

    public void setJianYanXM(String jianYanXM) {
        JianYanXM = jianYanXM;
    }

    public String getJianYanJG() {
        return JianYanJG;
    }

    public void setJianYanJG(String jianYanJG) {
        JianYanJG = jianYanJG;
    }

    public String getCanKaoFW() {
        return CanKaoFW;
    }

    public void setCanKaoFW(String canKaoFW) {
        CanKaoFW = canKaoFW;
    }

    public String getDanWei() {
        return DanWei;
    }

    public void setDanWei(String danWei) {
        DanWei = danWei;
    }
}
