package org.talvono.tolearn.minterface;

import java.util.List;

import org.talvono.tolearn.model.BaseModel;

/** 控制资料库，试卷和课程的查询（搜索）的接口实现
 */
public interface SearchFragSetdataInter {

    /** 设置查询的数据 */
    void setData(List<? extends BaseModel> ... list);

    /** 加载更多查询的数据 */
    void loadMore(List<? extends BaseModel> ... list);

    /** 清空查询的所有数据 */
    void clearData();

}
