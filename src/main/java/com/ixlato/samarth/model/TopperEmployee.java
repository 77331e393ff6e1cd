/*
 * Serializable record of one listed person: an int id, a name, department, category, title,
 * description, image link and a java.util.Date, each held exactly as set. FireMsgService fills in
 * only the id and passes the object as an Intent extra. ApiService returns these records either by
 * month and year or by id.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class TopperEmployee implements Serializable {
    private String Imagelink;
    private String Description;
    private String Title;
    private String Category;
    private String DepartmentName;
    private String Name;
    private int Id;
    private java.util.Date Date;

    /**
     * Id is a primitive, so a record that was built but never filled reads 0 rather than null.
     */
    public int getId(){
        return Id;
    }

    public void setId(int Id){
        this.Id = Id;
    }

    public String getName(){
        return Name;
    }

    public void setName(String Name){
        this.Name = Name;
    }

    public String getDepartmentName(){
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName){
        this.DepartmentName = DepartmentName;
    }

    public String getCategory(){
        return Category;
    }

    public void setCategory(String Category){
        this.Category = Category;
    }

    public String getTitle(){
        return Title;
    }

    public void setTitle(String Title){
        this.Title = Title;
    }

    public String getDescription(){
        return Description;
    }

    public void setDescription(String Description){
        this.Description = Description;
    }

    public String getImagelink(){
        return Imagelink;
    }

    public void setImagelink(String Imagelink){
        this.Imagelink = Imagelink;
    }

    /**
     * Returns the stored Date object itself, so a change made through the returned reference also
     * changes this record.
     */
    public java.util.Date getDate(){
        return Date;
    }

    public void setDate(java.util.Date Date){
        this.Date = Date;
    }

}
