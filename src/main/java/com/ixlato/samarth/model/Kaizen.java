/*
 * Serializable read-only record of one kaizen entry with title, author name, date, department, six
 * category slots and two image fields. Unlike the similar models, the id has no setter, so nothing
 * in the class writes any field.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class Kaizen implements Serializable {

    private int Id;
    private String Title;
    private String Imagelink;
    private String Name;
    private java.util.Date Date;
    private String DepartmentName;
    /**
     * Six fixed slots instead of a list; a caller wanting every category must read each getter,
     * and slots never filled return null.
     */
    private String Category;
    private String Category2;
    private String Category3;
    private String Category4;
    private String Category5;
    private String Category6;
    private String KaizenImage;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getImagelink() {
        return Imagelink;
    }

    public String getName() {
        return Name;
    }

    public java.util.Date getDate() {
        return Date;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getCategory() {
        return Category;
    }

    public String getCategory2() {
        return Category2;
    }

    public String getCategory3() {
        return Category3;
    }

    public String getCategory4() {
        return Category4;
    }

    public String getCategory5() {
        return Category5;
    }

    public String getCategory6() {
        return Category6;
    }

    public String getKaizenImage() {
        return KaizenImage;
    }
}
