/*
 * Holds one salary line as four public strings: a number, two titles and a value.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class SalaryDetail implements Serializable {

    public String      no;
    public String       eng_title;
    public String      guj_title;
    public String       value;

    /**
     * Takes guj_title before eng_title, the reverse of the field order, so callers must pass them
     * in this order.
     */
    public SalaryDetail(String no, String guj_title, String eng_title, String value) {
        this.no = no;
        this.eng_title = eng_title;
        this.guj_title = guj_title;
        this.value = value;
    }

}
