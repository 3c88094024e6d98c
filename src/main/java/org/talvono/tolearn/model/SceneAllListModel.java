/*
 * Serializable wrapper around a list of ScenceNodeListModel scenes. The setter keeps the given
 * list itself, and the getter returns that same reference, which stays null until set.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class SceneAllListModel implements Serializable {

    private List<ScenceNodeListModel> SceneList;

    public List<ScenceNodeListModel> getSceneList() {
        return SceneList;
    }

    public void setSceneList(List<ScenceNodeListModel> sceneList) {
        SceneList = sceneList;
    }
}
