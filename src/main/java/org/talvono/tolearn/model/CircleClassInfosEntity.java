/*
 * A plain holder of a circle's id and name; InterestGvAdapter shows the name. It is Serializable,
 * so it can be passed in a Bundle.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * An interest circle of the home page (HomeResponse.Info.CircleClassInfos).
 */
public class CircleClassInfosEntity implements Serializable {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
