/*
 * Serializable record of one job opening: title, location, qualification, experience and two
 * description texts. Only the id has a setter; the other fields stay null until filled from
 * outside.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class JobOpening implements Serializable {

    private int Id;
    private String Title;
    private String Location;
    private String Qualification;
    private String Experience;
    private String PlainDescription;
    private String Description;

    public int getId() {
        return Id;
    }

    /**
     * Lets a caller assign the id; nothing else here is writable.
     */
    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public String getLocation() {
        return Location;
    }

    public String getQualification() {
        return Qualification;
    }

    public String getExperience() {
        return Experience;
    }

    public String getPlainDescription() {
        return PlainDescription;
    }

    public String getDescription() {
        return Description;
    }
}
