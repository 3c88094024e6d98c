package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * 课程分类的三级: the category id whose courses GetCourseByCategory lists, and its name.
 */
public class ItemsDetailEntity implements Serializable {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
