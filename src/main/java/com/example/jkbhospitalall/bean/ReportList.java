/*
 * Holds one report list entry as eight String fields behind plain accessors and implements
 * Serializable, so instances can be written through Java object serialization. Each field stays
 * null until it is set, and the accessors store and return values unchanged.
 */
package com.example.jkbhospitalall.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and previously serialized instances then fail to read
 * with InvalidClassException.
 */
public class ReportList implements Serializable {
    /**
     * Every field is a String, which is itself serializable, so default serialization writes all
     * eight fields with no custom code.
     */
    private String JianYanID;
    private String JianYanMC;
    private String JianYanKS;
    private String JianYanKSMC;
    private String BingAnHao;
    private String JianYanSJ;
    private String SheBeiHao;
    private String YangBenHao;

    public String getBingAnHao() {
        return BingAnHao;
    }

    public void setBingAnHao(String bingAnHao) {
        BingAnHao = bingAnHao;
    }

    public String getYangBenHao() {
        return YangBenHao;
    }

    public void setYangBenHao(String yangBenHao) {
        YangBenHao = yangBenHao;
    }

    public String getJianYanID() {
        return JianYanID;
    }

    public void setJianYanID(String jianYanID) {
        JianYanID = jianYanID;
    }

    public String getJianYanMC() {
        return JianYanMC;
    }

    public void setJianYanMC(String jianYanMC) {
        JianYanMC = jianYanMC;
    }

    public String getJianYanKS() {
        return JianYanKS;
    }

    public void setJianYanKS(String jianYanKS) {
        JianYanKS = jianYanKS;
    }

    public String getJianYanKSMC() {
        return JianYanKSMC;
    }

    public void setJianYanKSMC(String jianYanKSMC) {
        JianYanKSMC = jianYanKSMC;
    }

    public String getJianYanSJ() {
        return JianYanSJ;
    }

    public void setJianYanSJ(String jianYanSJ) {
        JianYanSJ = jianYanSJ;
    }

    public String getSheBeiHao() {
        return SheBeiHao;
    }

    public void setSheBeiHao(String sheBeiHao) {
        SheBeiHao = sheBeiHao;
    }
}
