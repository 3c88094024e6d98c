/*
 * Serializable holder for one scene: id, name, a list of ScenceNodeInfoModel nodes and a
 * HasNextPage flag. SceneAllListModel keeps a list of these. The fields match SceneNextListModel
 * one for one, but the two classes share no type, so values must be copied field by field between
 * them.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class ScenceNodeListModel implements Serializable {

    /**
     * Defaults to false, so an object never set reports that no further page exists.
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

    public String getSceneName() {
        return SceneName;
    }

    public void setSceneName(String sceneName) {
        SceneName = sceneName;
    }

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        HasNextPage = hasNextPage;
    }
}
