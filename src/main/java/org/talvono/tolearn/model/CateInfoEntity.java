/*
 * Serializable wrapper for a list of CategoriesEntity objects; the sample in the field comment
 * shows each entry with an id, a name, a parent id and parent name, and a sort index.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class CateInfoEntity implements Serializable {
    /**
     * Categories : [{"CateID":1,"CateName":"营养与健康","ParentCateID":0,"ParentCateName":"其它","SortIndex":1},{"CateID":2,"CateName":"安全与防护","ParentCateID":0,"ParentCateName":"其它","SortIndex":2},{"CateID":3,"CateName":"环境与发展","ParentCateID":0,"ParentCateName":"其它","SortIndex":3}]
     */

    private List<CategoriesEntity> Categories;

    public List<CategoriesEntity> getCategories() {
        return Categories;
    }

    public void setCategories(List<CategoriesEntity> Categories) {
        this.Categories = Categories;
    }

}
