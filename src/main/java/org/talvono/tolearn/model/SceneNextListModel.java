/*
 * Serializable holder with the same four fields as ScenceNodeListModel: a HasNextPage flag, the
 * scene id and name, and a list of ScenceNodeInfoModel nodes. Accessors do no copying or checks,
 * so the node list is shared with whoever set it.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class SceneNextListModel implements Serializable {

    /**
     * Starts as false, and SceneID starts at 0, until their setters run.
     */
    private boolean HasNextPage;
    private int SceneID;
    private String SceneName;
    private List<ScenceNodeInfoModel> NodeList;

    public List<ScenceNodeInfoModel> getNodeList() {
        return NodeList;
    }

    public void setNodeList(List<ScenceNodeInfoModel> nodeList) {
        NodeList = nodeList;
    }

    public int getSceneID() {
        return SceneID;
    }

    public void setSceneID(int sceneID) {
        SceneID = sceneID;
    }

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        HasNextPage = hasNextPage;
    }

    public String getSceneName() {
        return SceneName;
    }

    public void setSceneName(String sceneName) {
        SceneName = sceneName;
    }
}
