/*
 * Pairs an int Id with a free-text Note; both are set and read directly, unchecked.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class SalaryMonthYear implements Serializable
{
    private int Id;
    private String Note;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }


}
