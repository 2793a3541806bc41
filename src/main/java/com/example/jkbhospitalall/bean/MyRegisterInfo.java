/*
 * Plain data for one appointment row: ten String fields filled through setters, of which only the
 * order id, department name, doctor name and order date have getters.
 */
package com.example.jkbhospitalall.bean;

/**
 * One of the user's appointments in the list of MyRegisterActivity; Cancelable stays a String.
 */
public class MyRegisterInfo {
    private String OrderId;
    private String OrderType;
    private String DeptName;
    private String DoctorName;
    private String OrderTime;
    /**
     * This is the value MyRegisterItemAdapter shows in the row's date column; OrderTime, declared
     * just above, has no getter.
     */
    private String OrderDate;
    private String CreateTime;
    private String DayStartTime;
    private String DayEndTime;
    /**
     * Since it is a String, a caller must compare or parse the text instead of testing it as a
     * boolean, and it is null when never set.
     */
    private String Cancelable;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDayStartTime(String dayStartTime) {
        DayStartTime = dayStartTime;
    }

    public void setDayEndTime(String dayEndTime) {
        DayEndTime = dayEndTime;
    }

    public void setCancelable(String cancelable) {
        Cancelable = cancelable;
    }
}
