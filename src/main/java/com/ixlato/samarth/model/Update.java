/*
 * Serializable update notice with a version number, a critical flag and a message. Unlike the
 * other models every field has a setter; unset values read as 0, false and null.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class Update implements Serializable {

    private int Version;
    private boolean Critical;
    private String Message;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public boolean isCritical() {
        return Critical;
    }

    public void setCritical(boolean critical) {
        Critical = critical;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
