/*
 * Adds a NoViewCountModel under the lowercase field info to BaseResponse; getInfo returns it as
 * stored, or null when it was never set.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.NoViewCountModel;

/**
 * 未读消息实体类
 */
public class NoViewCountResponse extends BaseResponse implements Serializable {
    private NoViewCountModel info;

    public NoViewCountModel getInfo() {
        return info;
    }

    public void setInfo(NoViewCountModel info) {
        this.info = info;
    }
}
