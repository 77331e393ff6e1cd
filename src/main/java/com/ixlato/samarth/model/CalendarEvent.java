/*
 * Serializable read-only value for one calendar entry. Nothing in the class assigns its five
 * fields, so each getter returns null until they are filled from outside the class.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class CalendarEvent implements Serializable {

    private String Title;
    private String Description;
    private java.util.Date Date;
    private String Color;
    private String Name;

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public java.util.Date getDate() {
        return Date;
    }

    public String getColor() {
        return Color;
    }

    public String getName() {
        return Name;
    }
}
