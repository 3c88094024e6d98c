/*
 * Holds one ranked learner's head image, real name, course count and signature as a plain
 * serializable bean; each setter stores its value unchecked, so a null string or a zero count is
 * kept as given.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * A learner of the home page's ranking (HomeResponse.Info.StudentRankInfos): Cnt is the courses taken.
 */
public class StudentRankInfosEntity implements Serializable {

    private String HeadImg;
    private String RealName;
    private int Cnt;
    private String Signature;

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public int getCnt() {
        return Cnt;
    }

    public void setCnt(int Cnt) {
        this.Cnt = Cnt;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }
}
