package org.talvono.tolearn.request;

/**
 * 修改个人信息: Type 1 the nickname, 2 the gender ("0" man, "1" woman), given as Content.
 */
public class UserInfoRequest extends UserEntity {
    private int Type;
    private String Content;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
