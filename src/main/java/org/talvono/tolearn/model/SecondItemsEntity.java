/*
 * Serializable pairing of a second-level item name with its list of ItemsDetailEntity details. The
 * list is kept and returned by reference.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class SecondItemsEntity implements Serializable {

    private String SecondItemName;
    private List<ItemsDetailEntity> ItemsDetail;

    public String getSecondItemName() {
        return SecondItemName;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would only overwrite the parameter.
     */
    public void setSecondItemName(String SecondItemName) {
        this.SecondItemName = SecondItemName;
    }

    public List<ItemsDetailEntity> getItemsDetail() {
        return ItemsDetail;
    }

    public void setItemsDetail(List<ItemsDetailEntity> ItemsDetail) {
        this.ItemsDetail = ItemsDetail;
    }

}
