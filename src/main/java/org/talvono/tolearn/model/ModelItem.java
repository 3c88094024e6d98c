package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * One item of a material category (DataCategoryModel.Items): its id and name.
 */
public class ModelItem implements Serializable {

    private int Id;
    private String Name;
    /**
     * Marks the item chosen in the category popup; not part of the reply.
     */
    private boolean selected;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
