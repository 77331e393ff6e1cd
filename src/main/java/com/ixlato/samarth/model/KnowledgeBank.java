/*
 * Serializable knowledge-bank entry with category, title and description; only the id has a
 * setter, so the text fields stay null until filled from outside.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class KnowledgeBank implements Serializable {

    private int Id;
    private String Category;
    private String Title;
    private String Description;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCategory() {
        return Category;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }
}
