/*
 * Describes one bookable number of a schedule: schedule id and date, doctor, fee, day part, the
 * number itself and its start and end time, all as Strings. CalendarView marks a calendar day as
 * bookable when a schedule's ScheduleDate starts with that day's yyyy-MM-dd text.
 * RegListDialogItemAdapter prints OrderNumber together with StartTime and EndTime in each row.
 */
package com.example.jkbhospitalall.bean;

import java.io.Serializable;

/**
 * One free appointment number of a schedule (ordinary or expert). Serializable, as it travels from
 * RegListDialog through CalendarActivity to RegisterSubmitActivity. ScheduleDate is "yyyy-MM-dd HH:mm:ss".
 */
public class OERegInfo implements Serializable {
    /**
     * Explicit version id, so serialization does not compute one from the class structure and
     * compatible field changes keep the same id.
     */
    private static final long serialVersionUID = 1L;

    private String ScheduleId;
    private String WeekDays;
    /**
     * CalendarView matches days with startsWith on this value: a value beginning with the ten
     * characters of a cell's date matches that cell whatever time follows, and a null value is
     * skipped, so it matches no day.
     */
    private String ScheduleDate;
    private String DoctorId;
    private String DoctorName;
    private String DoctorTitle;
    private String HeaderImage;
    private String Fee;
    private String DayTime;
    /**
     * Shown inside 【】 in the free-number list, followed by StartTime-EndTime.
     */
    private String OrderNumber;
    private String StartTime;
    private String EndTime;
    /**
     * Descr has only a setter.
     */
    private String Descr;

    public String getScheduleId() {
        return ScheduleId;
    }

    public void setScheduleId(String scheduleId) {
        ScheduleId = scheduleId;
    }

    public void setWeekDays(String weekDays) {
        WeekDays = weekDays;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getDayTime() {
        return DayTime;
    }

    public void setDayTime(String dayTime) {
        DayTime = dayTime;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }
}
