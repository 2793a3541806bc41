/*
 * Carries the logged-in user's twelve fields. getUserId is the only getter, so the other eleven
 * values are written but cannot be read back through this class.
 */
package com.example.jkbhospitalall.data;

/**
 * The logged-in user as LoginUtils reads it from a login reply; UserId, Type and RegFrom are ints,
 * the rest Strings.
 */
public class UserDTO {
    /**
     * An int, so a caller that needs it as text must convert it; for example, 42 becomes "42".
     */
    private int UserId;
    private String Name;
    private String Sex;
    private String IdCardType;
    /**
     * Kept as text, which preserves leading zeros and letters, as in a number like E1234567.
     */
    private String IdCard;
    private String PhoneNum;
    private String Email;
    private String HeaderImage;
    /**
     * If never set, Type and RegFrom read as 0 rather than null.
     */
    private int Type;
    private String Type_Param;
    private String RegTime;
    private int RegFrom;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setIdCardType(String idCardType) {
        IdCardType = idCardType;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setType_Param(String type_Param) {
        Type_Param = type_Param;
    }

    public void setRegTime(String regTime) {
        RegTime = regTime;
    }

    public void setRegFrom(int regFrom) {
        RegFrom = regFrom;
    }
}
