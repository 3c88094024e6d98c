/*
 * Serializable node of a learning map with an id, a name, a finish flag and a progress string.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class NodeListEntity implements Serializable {
    /*NodeList":[{"NodeId":1,"NodeName":"营养与保健概论","IsFinish":0,"Progress":"0/1"}*/
    private int NodeId;
    private String NodeName;
    /**
     * IsFinish is an int rather than a boolean; the sample gives 0.
     */
    private int IsFinish;
    /**
     * Progress is text such as the sample's 0/1, not a number, so any arithmetic needs splitting
     * on the slash first.
     */
    private String Progress;

    public int getNodeId() {
        return NodeId;
    }

    public void setNodeId(int NodeId) {
        this.NodeId = NodeId;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public void setIsFinish(int IsFinish) {
        this.IsFinish = IsFinish;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String Progress) {
        this.Progress = Progress;
    }
}
