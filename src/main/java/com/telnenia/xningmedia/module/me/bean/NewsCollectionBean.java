package com.telnenia.xningmedia.module.me.bean;

import com.telnenia.xningmedia.module.index.bean.NewsListBean;
import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 我的收藏（新闻、教育）：{code,msg,data:[{id,title,source,publishTime,photo,isPic,lectureType}]}
 */
public class NewsCollectionBean extends ReplyBean<List<NewsCollectionBean.DataBean>> {
    /** An article, as NewsListBean's records. */
    public static class DataBean extends NewsListBean.DataBean.RecordsBean {
    }
}
