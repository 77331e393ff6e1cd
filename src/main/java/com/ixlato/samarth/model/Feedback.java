/*
 * Serializable read-only record of one feedback entry: category, message, status, sender,
 * assignee, up to five image names, a remark and an audio name. In ComplaintTest these records
 * come from getMyFeddbacks2 through a default Gson converter, which matches JSON keys to these
 * field names exactly, capitals included.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class Feedback implements Serializable {

    private int Id;
    private String Category;
    private String Message;
    private String Status;
    /**
     * Kept as text, unlike the Date fields of other models, so no date parsing happens here.
     */
    private String Timestamp;
    private String EmpCode;
    private String Name;
    private String MobileNumber;
    private String AssignedTo;
    private String AssignedToName;
    /**
     * Five separate name slots with no list; the stored names that ComplaintTest checks begin with
     * the feedback id and an underscore.
     */
    private String ImageName;
    private String ImageName2;
    private String ImageName3;
    private String ImageName4;
    private String ImageName5;
    private String Remark;
    private int IsRemarkVisible;
    private String AudioName;

    public int getId() {
        return Id;
    }

    public String getCategory() {
        return Category;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public String getName() {
        return Name;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public String getAssignedToName() {
        return AssignedToName;
    }

    public String getImageName() {
        return ImageName;
    }

    public String getImageName2() {
        return ImageName2;
    }

    public String getImageName3() {
        return ImageName3;
    }

    public String getImageName4() {
        return ImageName4;
    }

    public String getImageName5() {
        return ImageName5;
    }

    public String getRemark() {
        return Remark;
    }

    public int getIsRemarkVisible() {
        return IsRemarkVisible;
    }

    public String getAudioName() {
        return AudioName;
    }
}
