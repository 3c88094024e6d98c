/*
 * Adds to BaseResponse an Info field holding a SceneNextListModel, returned unchanged by getInfo
 * and null until set.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.SceneNextListModel;

/**
 * 继续学习
 */
public class SceneNextResponse extends BaseResponse implements Serializable {

    private SceneNextListModel Info;

    public SceneNextListModel getInfo() {
        return Info;
    }

    public void setInfo(SceneNextListModel info) {
        Info = info;
    }
}
