/*
 * Two int counters with getters and setters; both are 0 until set, as in the sample, and nothing
 * here checks the range, so negative values pass through.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

/** 未阅读的数量信息
 */
public class NoViewCountModel implements Serializable {

    /**
     * PaperNoReadNum : 0
     * MessegeNoReadNum : 0
     */

    private int PaperNoReadNum;  //试卷未读的数量
    private int MessegeNoReadNum; // 消息未读数量

    public int getPaperNoReadNum() {
        return PaperNoReadNum;
    }

    public void setPaperNoReadNum(int paperNoReadNum) {
        PaperNoReadNum = paperNoReadNum;
    }

    public int getMessegeNoReadNum() {
        return MessegeNoReadNum;
    }

    public void setMessegeNoReadNum(int messegeNoReadNum) {
        MessegeNoReadNum = messegeNoReadNum;
    }

}
