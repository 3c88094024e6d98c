/*
 * Serializable wrapper for a list of StudentRankInfosEntity rank entries. The list reference is
 * stored and returned as is and stays null until the setter runs.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class StudentRankModel implements Serializable {


    private List<StudentRankInfosEntity> StudentRankInfos;

    public List<StudentRankInfosEntity> getStudentRankInfos() {
        return StudentRankInfos;
    }

    public void setStudentRankInfos(List<StudentRankInfosEntity> StudentRankInfos) {
        this.StudentRankInfos = StudentRankInfos;
    }

}
