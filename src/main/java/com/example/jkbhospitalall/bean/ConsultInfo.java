/*
 * Carries one consultation record as seventeen String fields whose getters and setters store and
 * return values unchanged. Nothing is derived or checked: counts, times and status all go in and
 * come out as text, and each stays null until it is set. Identifiers such as ClientId, DeptId and
 * DoctorId are Strings here, so linking a record to another bean that uses a different type needs
 * a conversion.
 */
package com.example.jkbhospitalall.bean;

public class ConsultInfo {
    private String ConsultationId;
    private String SenderId;
    private String SenderNickName;
    private String ReceiverType;
    /**
     * ClientId is a String here while HospitalInfo stores ClientId as an int, so matching the two
     * needs a conversion such as Integer.parseInt, which throws NumberFormatException for null or
     * non-numeric text.
     */
    private String ClientId;
    private String DeptId;
    private String DoctorId;
    private String ReceiverName;
    private String DoctorTitle;
    /**
     * SendTime and LastCommentTime are kept as text with no parsing, so their format is whatever
     * the setter received; sorting them as Strings matches time order only when every value uses
     * the same fixed-width layout.
     */
    private String SendTime;
    private String Title;
    private String Content;
    /**
     * Views and Replies hold counts as text, so adding to one means parsing it first, and a null
     * or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String Views;
    private String Replies;
    private String LastCommentTime;
    private String Status;
    private String ConsultFrom;

    public String getConsultationId() {
        return ConsultationId;
    }

    public void setConsultationId(String consultationId) {
        ConsultationId = consultationId;
    }

    public String getSenderId() {
        return SenderId;
    }

    public void setSenderId(String senderId) {
        SenderId = senderId;
    }

    public String getSenderNickName() {
        return SenderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        SenderNickName = senderNickName;
    }

    public String getReceiverType() {
        return ReceiverType;
    }

    public void setReceiverType(String receiverType) {
        ReceiverType = receiverType;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getDeptId() {
        return DeptId;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getDoctorTitle() {
        return DoctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        DoctorTitle = doctorTitle;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String views) {
        Views = views;
    }

    public String getReplies() {
        return Replies;
    }

    public void setReplies(String replies) {
        Replies = replies;
    }

    public String getLastCommentTime() {
        return LastCommentTime;
    }

    public void setLastCommentTime(String lastCommentTime) {
        LastCommentTime = lastCommentTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getConsultFrom() {
        return ConsultFrom;
    }

    public void setConsultFrom(String consultFrom) {
        ConsultFrom = consultFrom;
    }
}
