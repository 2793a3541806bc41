/*
 * Holds one schedule entry: schedule id, week day and date, doctor id, name, title, sex, header
 * image and description, plus separate AM and PM count values. All eleven fields are Strings that
 * plain accessors store and return with no checks, so each stays null until it is set. Nothing
 * ties WeekDays to ScheduleDate, so the class keeps whatever the caller sets even if the two
 * disagree.
 */
package com.example.jkbhospitalall.bean;

public class Expert {
    private String ScheduleId;
    private String WeekDays;
    private String ScheduleDate;
    private String DoctorId;
    private String DoctorName;
    private String DoctorTitle;
    private String HeaderImage;
    /**
     * numberCountAM starts lower case while NumberCountPM starts upper case; the accessor names
     * match each other, but anything that maps by field name sees the two spellings as written.
     */
    private String numberCountAM;
    private String NumberCountPM;
    private String Description;
    private String DoctorSex;


    public String getScheduleId() {
        return ScheduleId;
    }

    public void setScheduleId(String scheduleId) {
        ScheduleId = scheduleId;
    }

    public String getWeekDays() {
        return WeekDays;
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

    public String getDoctorId() {
        return DoctorId;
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

    public String getDoctorTitle() {
        return DoctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    /**
     * The AM and PM counts are Strings, so a total for the day requires parsing both; a null or
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public String getNumberCountAM() {
        return numberCountAM;
    }

    public void setNumberCountAM(String numberCountAM) {
        this.numberCountAM = numberCountAM;
    }

    public String getNumberCountPM() {
        return NumberCountPM;
    }

    public void setNumberCountPM(String numberCountPM) {
        NumberCountPM = numberCountPM;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDoctorSex() {
        return DoctorSex;
    }

    public void setDoctorSex(String doctorSex) {
        DoctorSex = doctorSex;
    }
}
