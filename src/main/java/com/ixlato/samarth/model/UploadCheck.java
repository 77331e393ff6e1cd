/*
 * Reply with a public id, message and no, which are read and written directly without accessors.
 */
package com.ixlato.samarth.model;

public class UploadCheck {

    public int id;
    public String message;

    public String no;

}
