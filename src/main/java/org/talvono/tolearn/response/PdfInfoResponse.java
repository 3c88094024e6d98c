/*
 * Extends BaseResponse with an Info field of type PdfInfoModel, read and written through plain
 * accessors.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.PdfInfoModel;

/**
 * pdf资料实体类
 */
public class PdfInfoResponse extends BaseResponse implements Serializable {

    private PdfInfoModel Info;

    public PdfInfoModel getInfo() {
        return Info;
    }

    public void setInfo(PdfInfoModel info) {
        Info = info;
    }
}
