/*
 * Serializable record of one company achievement with title, date, image link, thumbnail and two
 * description texts. Only the id can be set; the rest stay null until filled from outside.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class CompanyAchievement implements Serializable {

    private int Id;
    private String Title;
    private java.util.Date Date;
    private String Imagelink;
    private String Thumbnail;
    private String PlainDescription;
    private String Description;

    public int getId() {
        return Id;
    }

    /**
     * The only mutator; the other fields have no setter.
     */
    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public java.util.Date getDate() {
        return Date;
    }

    public String getImagelink() {
        return Imagelink;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public String getPlainDescription() {
        return PlainDescription;
    }

    public String getDescription() {
        return Description;
    }
}
