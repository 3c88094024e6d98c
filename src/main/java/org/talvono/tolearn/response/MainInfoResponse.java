package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.MainInfoModel;

/**
 * 用户信息实体类
 */
public class MainInfoResponse extends BaseResponse implements Serializable {
    /**
     * "Msg": true,
     * "Message": "",
     * "Info": {
     * "InterestCount": 1,
     * "LearnCouerseCount": 5,
     * "CourseCount": 21,
     * "AttentionCount": 2
     * }
     */
    private MainInfoModel Info;

    /**
     * Extends BaseResponse, so Msg and Message come from there. Info holds the
     * counts shown in the sample above.
     */
    public MainInfoModel getInfo() {
        return Info;
    }

    public void setInfo(MainInfoModel info) {
        Info = info;
    }
}
