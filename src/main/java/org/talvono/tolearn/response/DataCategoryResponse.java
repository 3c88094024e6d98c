/*
 * Adds a list of DataBaseEntity items to BaseResponse in the lowercase field info; it starts null,
 * not empty, so iterating an unset list throws NullPointerException.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;
import java.util.List;

import org.talvono.tolearn.model.DataBaseEntity;

/**
 * 资料库列表实体类
 */
public class DataCategoryResponse extends BaseResponse implements Serializable {
    private List<DataBaseEntity> info;

    public List<DataBaseEntity> getInfo() {
        return info;
    }

    public void setInfo(List<DataBaseEntity> info) {
        this.info = info;
    }
}
