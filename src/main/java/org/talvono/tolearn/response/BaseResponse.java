/*
 * Holds the Msg flag and Message text that most response classes here extend with an Info payload;
 * if unset, isMsg returns false and getMessage returns null.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

public class BaseResponse implements Serializable{
    /**
     * Msg : true
     * Message :
     */

    private boolean Msg;
    private String Message;

    public boolean isMsg() {
        return Msg;
    }

    public void setMsg(boolean Msg) {
        this.Msg = Msg;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
