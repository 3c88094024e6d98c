package org.talvono.tolearn.response;

import java.io.Serializable;

/**
 * 注册验证码
 */
public class CodeResponse implements Serializable {

    /**
     * Msg : true
     * Message : 1111
     */

    private boolean Msg;
    /**
     * Message is an int here, not a String as in BaseResponse, so only numeric values such as
     * 1111 fit. A value like 0123 reads back as 123.
     */
    private int Message;

    public boolean isMsg() {
        return Msg;
    }

    public void setMsg(boolean Msg) {
        this.Msg = Msg;
    }

    public int getMessage() {
        return Message;
    }

    public void setMessage(int Message) {
        this.Message = Message;
    }
}
