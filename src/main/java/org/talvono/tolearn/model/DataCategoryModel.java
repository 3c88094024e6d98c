/*
 * Serializable category with a name, its list of ModelItem entries and a selection flag; the
 * sample shows each item pairing a name with a numeric code.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class DataCategoryModel implements Serializable {
    /**
     * Category : 预防医学
     * Items : [{"ItemName":"营养与食品卫生学","Code":1},{"ItemName":"流行病学","Code":2},{"ItemName":"劳动卫生与环境卫生学","Code":3},{"ItemName":"卫生统计学","Code":4},{"ItemName":"健康教育学","Code":5}]
     */

    private String Category;
    private List<ModelItem> Items;
    /**
     * Not among the sample keys, so it starts false and changes only through setSelected.
     */
    private boolean selected; //用来 标记 该分类是否被选中。

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public List<ModelItem> getItems() {
        return Items;
    }

    public void setItems(List<ModelItem> items) {
        Items = items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
