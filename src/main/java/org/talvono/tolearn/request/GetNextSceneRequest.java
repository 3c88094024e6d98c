/*
 * Adds a scene id and a page number and size to UserEntity's user id and code. All three are zero
 * until set and are not checked here.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 场景下一页入参: the user, the scene and the page of its nodes.
 */
public class GetNextSceneRequest extends UserEntity implements Serializable {

    private int SceneID;
    private int PageNo;
    private int PageSize;

    public int getSceneID() {
        return SceneID;
    }

    public void setSceneID(int sceneID) {
        SceneID = sceneID;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
