/*
 * Adds to BaseResponse an Info field of the lowercase-named type senceInfoEntity, which is null
 * until setInfo is called.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.senceInfoEntity;

/**
 * 通用场景实体类
 */

public class GeneralSceneResponse extends BaseResponse implements Serializable {

    private senceInfoEntity Info;

    public senceInfoEntity getInfo() {
        return Info;
    }

    public void setInfo(senceInfoEntity Info) {
        this.Info = Info;
    }
}
