/*
 * Serializable holder for a list of MapListEntity maps, each of which in turn holds its own node
 * list.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class LearnMapEntity implements Serializable {
    private List<MapListEntity> MapList;

    public List<MapListEntity> getMapList() {
        return MapList;
    }

    public void setMapList(List<MapListEntity> MapList) {
        this.MapList = MapList;
    }
}
