/*
 * Carries one suggestion read in full, as fourteen String fields. Content, Title and HeaderImage
 * are the only three with getters. The other eleven are written through setters and never read
 * back in this class.
 */
package com.example.jkbhospitalall.bean;

/**
 * One health suggestion with its content (HTML). Every field is a String as the reply gives it.
 */
public class SuggestDetail {
    private String NewsId;
    private String ClientId;
    /**
     * A single category value as text, not the CategoryName and CategoryDesc pair that a list
     * entry carries.
     */
    private String Category;
    /**
     * May be long HTML; it is stored as given, with no escaping or trimming here.
     */
    private String Content;
    private String Title;
    private String Author;
    private String AuthorName;
    private String HeaderImage;
    private String Summary;
    private String UpdateTime;
    private String NewsLevel;
    private String PageTheme;
    private String ExtraThemeParam;
    /**
     * Kept as a String rather than a boolean, so any check of it must compare text.
     */
    private String Available;

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setNewsLevel(String newsLevel) {
        NewsLevel = newsLevel;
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
