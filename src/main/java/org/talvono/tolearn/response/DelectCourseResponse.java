/*
 * Extends BaseResponse with an int Info; if it is never set, getInfo returns 0.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

public class DelectCourseResponse extends BaseResponse implements Serializable {

    private int Info;

    public int getInfo() {
        return Info;
    }

    public void setInfo(int info) {
        Info = info;
    }
}
