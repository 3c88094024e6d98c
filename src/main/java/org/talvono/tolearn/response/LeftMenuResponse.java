/*
 * Adds a LeftMenuModel to BaseResponse under the lowercase field name info, with a plain getter
 * and setter.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.LeftMenuModel;

/**
 * 左菜单实体类
 */
public class LeftMenuResponse extends BaseResponse implements Serializable {

    private LeftMenuModel info;

    public LeftMenuModel getInfo() {
        return info;
    }

    public void setInfo(LeftMenuModel info) {
        this.info = info;
    }
}
