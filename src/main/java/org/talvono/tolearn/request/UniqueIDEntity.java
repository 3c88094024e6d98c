/*
 * Wraps a single UniqueID string with a getter and setter; the value stays null until set.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

public class UniqueIDEntity implements Serializable{

    /**
     * UniqueID : sdfklksfdlksf
     */

    private String UniqueID;

    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String UniqueID) {
        this.UniqueID = UniqueID;
    }
}
