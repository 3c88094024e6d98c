/*
 * Adds to BaseResponse's Msg and Message an info field holding an AdverModel; note the lowercase
 * name, unlike Info elsewhere.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.AdverModel;

/**
 * 广告实体类
 */
public class AdverResponse extends BaseResponse implements Serializable {

    private AdverModel info;

    public AdverModel getInfo() {
        return info;
    }

    public void setInfo(AdverModel info) {
        this.info = info;
    }
}
