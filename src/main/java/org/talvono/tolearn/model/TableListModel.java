package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's tags, kept as one JSON string in the preferences.
 */
public class TableListModel implements Serializable {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
