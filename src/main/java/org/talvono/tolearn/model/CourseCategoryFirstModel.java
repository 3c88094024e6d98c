/*
 * Mutable pair of public string fields, an id and a title, with no accessors.
 */
package org.talvono.tolearn.model;

public class CourseCategoryFirstModel {
    public String categoryId;
    public String categoryTitle;
}
