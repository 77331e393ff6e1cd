/*
 * Holds one item with a title and description, matching _g variants of each, plain-text
 * descriptions in both forms, a category, a date, a user id, a timestamp, an image link and a
 * thumbnail. Every accessor copies the value straight in or out with no checks. Fields never set
 * read null, or 0 for the two ints, and calls may come in any order.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class SamarthSetu implements Serializable {

    private int Id;
    private String Title;
    private String Description;
    private String Category;
    /**
     * The type is written in full because the file has no import for it. The setter stores the
     * Date reference it is given, so changing that Date object afterwards changes this field too.
     */
    private java.util.Date Date;
    private int UserId;
    private java.util.Date Timestamp;
    private String Imagelink;
    /**
     * No code links a _g field to its plain counterpart or fills one from the other, so callers
     * set each of them.
     */
    private String Title_g;
    private String Description_g;
    /**
     * Kept apart from Description and never derived from it here, so the two differ if only one is
     * updated.
     */
    private String PlainDescription;
    private String PlainDescription_g;
    private String Thumbnail;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public java.util.Date getDate() {
        return Date;
    }

    public void setDate(java.util.Date date) {
        Date = date;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public java.util.Date getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(java.util.Date timestamp) {
        Timestamp = timestamp;
    }

    public String getImagelink() {
        return Imagelink;
    }

    public void setImagelink(String imagelink) {
        Imagelink = imagelink;
    }

    public String getTitle_g() {
        return Title_g;
    }

    public void setTitle_g(String title_g) {
        Title_g = title_g;
    }

    public String getDescription_g() {
        return Description_g;
    }

    public void setDescription_g(String description_g) {
        Description_g = description_g;
    }

    public String getPlainDescription() {
        return PlainDescription;
    }

    public void setPlainDescription(String plainDescription) {
        PlainDescription = plainDescription;
    }

    public String getPlainDescription_g() {
        return PlainDescription_g;
    }

    public void setPlainDescription_g(String plainDescriptionG) {
        PlainDescription_g = plainDescriptionG;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.Thumbnail = thumbnail;
    }
}
