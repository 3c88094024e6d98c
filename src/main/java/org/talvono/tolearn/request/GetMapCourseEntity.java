package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 地图或场景节点的课程入参: the user, Type (1 map node, 2 scene node) and the node's id.
 */
public class GetMapCourseEntity extends UserEntity implements Serializable {

    private int Type;
    private int NodeID;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getNodeID() {
        return NodeID;
    }

    public void setNodeID(int nodeID) {
        NodeID = nodeID;
    }
}
