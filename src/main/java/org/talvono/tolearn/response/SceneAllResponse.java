/*
 * Adds to BaseResponse an Info field holding a SceneAllListModel, which stays null until setInfo
 * is called.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.SceneAllListModel;

/**
 * 全部场景
 */
public class SceneAllResponse extends BaseResponse implements Serializable {

    private SceneAllListModel Info;

    public SceneAllListModel getInfo() {
        return Info;
    }

    public void setInfo(SceneAllListModel info) {
        Info = info;
    }
}
