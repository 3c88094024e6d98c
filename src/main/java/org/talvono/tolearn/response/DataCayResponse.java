/*
 * Adds to BaseResponse an Info field of type DbCategoryModel, with plain accessors, which is null
 * until set.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.DbCategoryModel;

/**
 * 资料库类别
 */
public class DataCayResponse extends BaseResponse implements Serializable {
    private DbCategoryModel Info;

    public DbCategoryModel getInfo() {
        return Info;
    }

    public void setInfo(DbCategoryModel info) {
        Info = info;
    }
}
