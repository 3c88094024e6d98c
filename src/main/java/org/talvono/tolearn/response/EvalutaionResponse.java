/*
 * Adds an EvaluationInfoModel Info payload to BaseResponse's Msg and Message; getInfo returns
 * whatever was last set, or null.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.EvaluationInfoModel;

/**
 * 课程评价实体类
 */

public class EvalutaionResponse extends BaseResponse implements Serializable {

    private EvaluationInfoModel Info;

    public EvaluationInfoModel getInfo() {
        return Info;
    }

    public void setInfo(EvaluationInfoModel info) {
        Info = info;
    }
}
