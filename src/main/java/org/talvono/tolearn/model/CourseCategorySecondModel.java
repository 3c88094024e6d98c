/*
 * Groups CourseCategoryFirstModel entries under one title; the list starts empty rather than null.
 */
package org.talvono.tolearn.model;

import java.util.ArrayList;
import java.util.List;

public class CourseCategorySecondModel {
    public String secondCategoryTitle;
    public List<CourseCategoryFirstModel> firstModelList = new ArrayList<>();
}
