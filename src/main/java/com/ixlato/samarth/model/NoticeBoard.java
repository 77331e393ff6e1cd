/*
 * Serializable notice with title, date and both a plain and a full description. Only the id can be
 * set here; getDate returns the stored Date object itself, not a copy.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class NoticeBoard implements Serializable {

    private int Id;
    private String Title;
    private java.util.Date Date;
    private String PlainDescription;
    private String Description;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public java.util.Date getDate() {
        return Date;
    }

    public String getPlainDescription() {
        return PlainDescription;
    }

    public String getDescription() {
        return Description;
    }
}
