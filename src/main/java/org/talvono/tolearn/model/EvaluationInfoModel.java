/*
 * Serializable evaluation summary: an int overall grade plus a list of EvaluationItemModel
 * remarks. The second sample comment lists keys of those list items rather than fields of this
 * class; the list is null until set.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class EvaluationInfoModel implements Serializable {

    /**
     * RemarkGrade : 5
     */

    private int RemarkGrade;
    /**
     * RemarkNum : 5
     * RemarkContent : 非常不错的讲课
     * RemarkTime : 2016年6月21日
     * RemarkTime2 : 2016年07月12日
     */

    private List<EvaluationItemModel> RemarkInfos;

    public int getRemarkGrade() {
        return RemarkGrade;
    }

    public void setRemarkGrade(int RemarkGrade) {
        this.RemarkGrade = RemarkGrade;
    }

    public List<EvaluationItemModel> getRemarkInfos() {
        return RemarkInfos;
    }

    public void setRemarkInfos(List<EvaluationItemModel> RemarkInfos) {
        this.RemarkInfos = RemarkInfos;
    }

}
