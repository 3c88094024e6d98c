/*
 * Adds to BaseResponse an Info field of type MaterialsModel, which getInfo returns as stored, or
 * null if it was never set.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.MaterialsModel;

/**
 * 资料库详情实体类
 */
public class DataBaseResponse extends BaseResponse implements Serializable {

    private MaterialsModel Info;

    public MaterialsModel getInfo() {
        return Info;
    }

    public void setInfo(MaterialsModel info) {
        Info = info;
    }
}
