package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * A course class of the older home screen's left menu (LeftMenuResponse.info.LeftMenuInfos).
 */
public class LeftMenuInfosEntity implements Serializable {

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
