package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * 学习场景的一个节点: its id (the SceneId GeneralSceneActivity asks courses for) and name.
 */
public class ScenceNodeInfoModel implements Serializable {

    private int NodeID;
    private String NodeName;

    public int getNodeID() {
        return NodeID;
    }

    public void setNodeID(int NodeID) {
        this.NodeID = NodeID;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }
}
