/*
 * Holds the signed-in user's profile as a plain serializable bean: an id and code, names, sex,
 * mobile, account type, the company, position and department fields, and a tag list. Each getter
 * returns what its setter last stored, with no checks or conversion.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user LoginInfo answers. Sex: 0 not given, 1 man, 2 woman; Type: 1 personal, 2 enterprise.
 */
public class UserInfoModel implements Serializable {

    private int ID;
    /**
     * Code is kept as given; nothing here checks it or ties it to ID.
     */
    private String Code;
    private String HeadImg;
    private String RealName;
    /**
     * Sex and Type are plain ints, and nothing here checks them against the codes listed above, so
     * an unknown value is kept as given.
     */
    private int Sex;
    private String NickName;
    private String Mobile;
    private int Type;
    private String CompanyName;
    private String PositionName;
    private String DeptName;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * here; it stays null until set.
     */
    private List<String> Tag;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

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

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String PositionName) {
        this.PositionName = PositionName;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public List<String> getTag() {
        return Tag;
    }

    public void setTag(List<String> Tag) {
        this.Tag = Tag;
    }
}
