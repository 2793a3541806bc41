/*
 * Carries one entry of a suggestion list as twelve String fields. Only NewsId, Title, HeaderImage
 * and Summary have getters. The other eight fields can be set but cannot be read back through this
 * class, so showing one of them means adding a getter first.
 */
package com.example.jkbhospitalall.bean;

/**
 * One entry of a health suggestion list. Every field is a String as the reply gives it.
 */
public class Suggest10 {
    /**
     * Like every field here, the id is kept as text and passed on as it came, never parsed to a
     * number.
     */
    private String NewsId;
    private String Title;
    private String Author;
    private String AuthorName;
    private String HeaderImage;
    private String Summary;
    /**
     * A time held as text; nothing here parses it or checks its format.
     */
    private String UpdateTime;
    private String NewsLevel;
    private String CategoryName;
    private String CategoryDesc;
    private String ClientId;
    private String ClientName;

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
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

    public String getSummary() {
        return Summary;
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

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setCategoryDesc(String categoryDesc) {
        CategoryDesc = categoryDesc;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }
}
