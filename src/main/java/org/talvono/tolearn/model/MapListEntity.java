/*
 * Serializable learning map with an id, a name and the ordered list of NodeListEntity nodes it
 * contains.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class MapListEntity implements Serializable {
    private int MapId;
    private String MapName;
    /**
     * Returned by reference, so edits through the getter change this map's node list.
     */
    private List<NodeListEntity> NodeList;

    public int getMapId() {
        return MapId;
    }

    public void setMapId(int MapId) {
        this.MapId = MapId;
    }

    public String getMapName() {
        return MapName;
    }

    public void setMapName(String MapName) {
        this.MapName = MapName;
    }

    public List<NodeListEntity> getNodeList() {
        return NodeList;
    }

    public void setNodeList(List<NodeListEntity> NodeList) {
        this.NodeList = NodeList;
    }
}
