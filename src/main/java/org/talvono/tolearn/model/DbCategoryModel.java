/*
 * Top-level holder for a list of DataCategoryModel entries, as in the sample where each category
 * nests its own item list; the getter returns the stored list itself.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class DbCategoryModel implements Serializable {

    /**
     * Categories : [{"Category":"预防医学","Items":[{"ItemName":"营养与食品卫生学","Code":1},{"ItemName":"流行病学","Code":2},{"ItemName":"劳动卫生与环境卫生学","Code":3},{"ItemName":"卫生统计学","Code":4},{"ItemName":"健康教育学","Code":5}]}]
     */

    private List<DataCategoryModel> Categories;

    public List<DataCategoryModel> getCategories() {
        return Categories;
    }

    public void setCategories(List<DataCategoryModel> Categories) {
        this.Categories = Categories;
    }
}
