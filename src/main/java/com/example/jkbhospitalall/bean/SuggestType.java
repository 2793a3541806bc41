/*
 * Carries one suggestion category. CategoryId is an int and every other field a String, and only
 * CategoryId, Name and ImgUrl can be read back.
 */
package com.example.jkbhospitalall.bean;

/**
 * One category of health suggestions; the "Image" key is kept as ImgUrl.
 */
public class SuggestType {
    /**
     * The one numeric field; if it is never set it reads as 0, not null.
     */
    private int CategoryId;
    private String Describe;
    private String Name;
    private String ImgUrl;
    /**
     * Stored as text, so comparing two priorities with compareTo puts "10" before "2".
     */
    private String Priority;
    private String PageTheme;
    private String ExtraThemeParam;
    private String Available;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public void setPageTheme(String pageTheme) {
        PageTheme = pageTheme;
    }

    public void setExtraThemeParam(String extraThemeParam) {
        ExtraThemeParam = extraThemeParam;
    }

    public void setAvailable(String available) {
        Available = available;
    }
}
