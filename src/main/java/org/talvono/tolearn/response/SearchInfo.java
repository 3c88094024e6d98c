/*
 * Holds search results in public teacher and course lists plus a totalCount. The lists start empty
 * rather than null, and toString prints their sizes, so a fresh object gives
 * SearchInfo{Teachers=0, Courses=0, totalCount=0}.
 */
package org.talvono.tolearn.response;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.model.SearchListCourse;
import org.talvono.tolearn.model.SearchListTeacher;

public class SearchInfo {
    public List<SearchListTeacher> Teachers = new ArrayList<>();
    public List<SearchListCourse> Courses = new ArrayList<>();
    public int totalCount;

    @Override
    public String toString() {
        return "SearchInfo{" +
                "Teachers=" + Teachers.size() +
                ", Courses=" + Courses.size() +
                ", totalCount=" + totalCount +
                '}';
    }
}
