/*
 * Holds one hospital's profile: identifiers, name, type, level, logo, city, address, location,
 * website, descriptive and information text, traffic notes, phone and header image. Nineteen
 * fields are Strings that start as null, while ClientId and Available are ints that start at 0, so
 * an unset id or flag cannot be told apart from a real zero. Every accessor stores or returns its
 * value unchanged.
 */
package com.example.jkbhospitalall.bean;

public class HospitalInfo {
    /**
     * ClientId is an int here while ConsultInfo keeps ClientId as a String, so comparing them
     * needs String.valueOf on this side or parsing on the other; an unset ClientId of 0 would
     * match a stored "0".
     */
    private int ClientId;
    private String Cguid;
    /**
     * setCGroup takes a parameter named cGroup, but the property stays CGroup because JavaBeans
     * introspection does not decapitalize a name with two leading capitals.
     */
    private String CGroup;
    private String ClientName;
    private String ClientType;
    private String ClientLevel;
    private String ClientLogo;
    private String ClientCode;
    private String City;
    private String CityCode;
    private String Address;
    /**
     * Location is free text with no parsing, so any coordinates or format inside it are left to
     * the code that sets and reads it.
     */
    private String Location;
    private String Website;
    /**
     * Available is an int with no range check, so the setter keeps any value it receives, and 0 is
     * also what an object reports if setAvailable was never called.
     */
    private int Available;
    private String DescTitle;
    private String Descr;
    private String InfoTitle;
    private String Information;
    private String Traffic;
    private String Phone;
    private String HeaderImage;

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public String getCguid() {
        return Cguid;
    }

    public void setCguid(String cguid) {
        Cguid = cguid;
    }

    public String getCGroup() {
        return CGroup;
    }

    public void setCGroup(String cGroup) {
        CGroup = cGroup;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getClientLevel() {
        return ClientLevel;
    }

    public void setClientLevel(String clientLevel) {
        ClientLevel = clientLevel;
    }

    public String getClientLogo() {
        return ClientLogo;
    }

    public void setClientLogo(String clientLogo) {
        ClientLogo = clientLogo;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public int getAvailable() {
        return Available;
    }

    public void setAvailable(int available) {
        Available = available;
    }

    public String getDescTitle() {
        return DescTitle;
    }

    public void setDescTitle(String descTitle) {
        DescTitle = descTitle;
    }

    public String getDescr() {
        return Descr;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public String getInformation() {
        return Information;
    }

    public void setInformation(String information) {
        Information = information;
    }

    public String getTraffic() {
        return Traffic;
    }

    public void setTraffic(String traffic) {
        Traffic = traffic;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }
}
