package org.talvono.tolearn.model;

import java.util.List;

/**
 * A group of the pinned-header list: its name and its entries.
 */
public class Model {

    private final String name;
    private final List<String> list;

    public Model(String name, List<String> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public List<String> getList() {
        return list;
    }
}
