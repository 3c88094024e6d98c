/*
 * Empty common supertype; the search interface takes lists of its subclasses.
 */
package org.talvono.tolearn.model;

public class BaseModel {

    public BaseModel() {
    }
}
