/*
 * Serializable holder of three read-only strings, Guj, Eng and Val, each null until filled from
 * outside.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class Salary implements Serializable {

    private String Guj;
    private String Eng;
    private String Val;

    public String getGuj() {
        return Guj;
    }

    public String getEng() {
        return Eng;
    }

    public String getVal() {
        return Val;
    }
}
