// Stand-in for com.cretin.tools.select.model.SelectModel (cretin select library, not served here).
package com.cretin.tools.select.model;

import java.io.Serializable;

/**
 * One entry of a SelectView: the name shown and a value the caller gets back with it (a country
 * or time-zone code). Serializable, so a picker screen can return it in an Intent.
 */
public class SelectModel implements Serializable {

    private final String name;
    private final Object extra;

    public SelectModel(String name, Object extra) {
        this.name = name;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public Object getExtra() {
        return extra;
    }
}
