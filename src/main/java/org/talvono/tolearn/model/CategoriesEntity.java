/*
 * Holds one top-level course category with its list of second-level entries. It is Serializable,
 * so it can travel in an Intent or a Bundle.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

/**
 * 课程分类的一级: its name and the second-level items under it.
 */
public class CategoriesEntity implements Serializable {

    private String Category;
    /**
     * Null until set.
     */
    private List<SecondItemsEntity> SecondItems;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public List<SecondItemsEntity> getSecondItems() {
        return SecondItems;
    }

    public void setSecondItems(List<SecondItemsEntity> SecondItems) {
        this.SecondItems = SecondItems;
    }
}
