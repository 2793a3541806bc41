/*
 * Carries each field of one appointment's detail as a String, ids, fee and status included, so no
 * value is parsed or checked here. All thirty fields have setters, but only eight have getters, so
 * the rest can be filled yet never read back through this class.
 */
package com.example.jkbhospitalall.bean;

/**
 * The detail of one appointment. Every field is a String; OrderTime is "yyyy-MM-dd HH:mm:ss".
 */
public class MyRegDetail {
    /**
     * OrderId and OrderNumber are separate strings, both readable, and nothing here ties one to
     * the other.
     */
    private String OrderId;
    private String OrderNumber;
    private String OrderType;
    private String PatName;
    private String PatSex;
    private String PatIDCardType;
    /**
     * PatIDCardType has only a setter while PatIDCard has a getter, so the card number can be read
     * back without the type it belongs to.
     */
    private String PatIDCard;
    private String PatMedId;
    private String PatPhone;
    private String OrderSeq;
    /**
     * Kept unparsed; in the documented form, the date is the text before the single space and the
     * clock time the text after it.
     */
    private String OrderTime;
    private String DayTime;
    private String RegionId;
    private String RegionName;
    private String DeptId;
    private String DeptName;
    private String SectionId;
    private String SectionName;
    private String DoctorId;
    private String DoctorName;
    private String DoctorTitle;
    /**
     * Because Fee is a String, any sum or comparison needs parsing by the caller, and an empty or
     * non-numeric value fails there rather than here.
     */
    private String Fee;
    private String Location;
    private String CreateTime;
    private String UpdateTime;
    /**
     * Status stays raw text; this class gives its values no meaning and has no getter for it.
     */
    private String Status;
    private String UserId;
    private String ClientId;
    /**
     * OrderFrom and the two client fields have setters only.
     */
    private String OrderFrom;
    private String ClientName;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getPatName() {
        return PatName;
    }

    public void setPatName(String patName) {
        PatName = patName;
    }

    public void setPatSex(String patSex) {
        PatSex = patSex;
    }

    public void setPatIDCardType(String patIDCardType) {
        PatIDCardType = patIDCardType;
    }

    public String getPatIDCard() {
        return PatIDCard;
    }

    public void setPatIDCard(String patIDCard) {
        PatIDCard = patIDCard;
    }

    public void setPatMedId(String patMedId) {
        PatMedId = patMedId;
    }

    public void setPatPhone(String patPhone) {
        PatPhone = patPhone;
    }

    public void setOrderSeq(String orderSeq) {
        OrderSeq = orderSeq;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public void setDayTime(String dayTime) {
        DayTime = dayTime;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setSectionId(String sectionId) {
        SectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setOrderFrom(String orderFrom) {
        OrderFrom = orderFrom;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }
}
