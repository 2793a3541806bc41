/*
 * Plain data for one doctor, with numeric ids and ordering, text details and a consultable flag,
 * all filled through setters. Only five fields have getters: name, header image, workplace,
 * introduction and description. The rest are stored and serialized with the object, but this class
 * offers no way to read them back.
 */
package com.example.jkbhospitalall.bean;

import java.io.Serializable;

/**
 * One doctor of a department list. Serializable, as it is passed to DoctorInfoActivity in an Intent.
 */
public class Doctor implements Serializable {
    /**
     * Explicit version id for Java serialization, so it is not computed from the class structure;
     * reading a stream whose class layout is incompatible with this one still fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * DoctorId, DeptId, Sequence and Updater are ints, so they read as 0 when never set rather
     * than null.
     */
    private int DoctorId;
    private int DeptId;
    private String DoctorCode;
    private String DoctorName;
    private String DoctorSex;
    private String HeaderImage;
    private String Age;
    private String WorkPlace;
    private String Introduction;
    private String Description;
    /**
     * Defaults to false when unset, and it has no getter.
     */
    private boolean Consultable;
    private int Sequence;
    private String UpdateTime;
    private int Updater;

    public void setDoctorId(int doctorId) {
        DoctorId = doctorId;
    }

    public void setDeptId(int deptId) {
        DeptId = deptId;
    }

    public void setDoctorCode(String doctorCode) {
        DoctorCode = doctorCode;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setDoctorSex(String doctorSex) {
        DoctorSex = doctorSex;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getWorkPlace() {
        return WorkPlace;
    }

    public void setWorkPlace(String workPlace) {
        WorkPlace = workPlace;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setConsultable(boolean consultable) {
        Consultable = consultable;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUpdater(int updater) {
        Updater = updater;
    }
}
