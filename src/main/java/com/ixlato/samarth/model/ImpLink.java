/*
 * Serializable read-only pair of a link's display name and its URL text.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class ImpLink implements Serializable {

    private String LinkName;
    private String LinkUrl;

    public String getLinkName() {
        return LinkName;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
