/*
 * Extends BaseResponse with a LearnMapEntity Info, which is null until setInfo is called.
 */
package org.talvono.tolearn.response;

import org.talvono.tolearn.model.LearnMapEntity;

/**
 * 学习地图实体类
 */
public class LearnMapResponse extends BaseResponse{

    private LearnMapEntity Info;

    public LearnMapEntity getInfo() {
        return Info;
    }

    public void setInfo(LearnMapEntity Info) {
        this.Info = Info;
    }
}
