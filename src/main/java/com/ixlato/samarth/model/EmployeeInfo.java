/*
 * Serializable holder of one employee's name, readable only through getName.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class EmployeeInfo implements Serializable {

    private String Name;

    public String getName() {
        return Name;
    }
}
