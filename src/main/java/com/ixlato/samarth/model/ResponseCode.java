/*
 * Carries an error code, an error message and a redirection together with user fields such as
 * name, contact, employee code, password, department, admin flag, image link, user type, section
 * and unit in one serializable object. Each field has a plain getter and setter that stores or
 * returns the value unchanged, with no checks. Fields never set read null, or 0 for the two ints.
 * Calls may come in any order, and the last value set wins.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class ResponseCode implements Serializable {

    /**
     * Held as text, so "0" and "00" are different codes; compare them with equals, not ==.
     */
    private String ErrorCode;
    private String ErrorMessage;
    private String Redirection;
    private String Name;
    private String Contact;
    private String EmpCode;
    private String Password;
    /**
     * Left unset this reads 0, which cannot be told apart from a real department id of 0.
     */
    private int DepartmentId;
    /**
     * Kept as a plain int; the class gives no meaning to any value and accepts every int.
     */
    private int IsAdmin;
    private String Imagelink;
    private String DepartmentName;
    private String UserType;
    private String Section;
    private String Unit;
    public String getErrorCode()
    {
        return ErrorCode;
    }
    public void setErrorCode(String errorCode)
    {
        ErrorCode = errorCode;
    }
    public String getErrorMessage()
    {
        return ErrorMessage;
    }
    public void setErrorMessage(String errorMessage)
    {
        ErrorMessage = errorMessage;
    }
    public String getRedirection()
    {
        return Redirection;
    }
    public void setRedirection(String redirection)
    {
        Redirection = redirection;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public int getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        IsAdmin = isAdmin;
    }

    public String getImagelink() {
        return Imagelink;
    }

    public void setImagelink(String imagelink) {
        Imagelink = imagelink;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
