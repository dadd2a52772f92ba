package com.telnenia.xningmedia.module.me.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 我的收藏（新闻、教育）：{code,msg,data:[{id,title,source,publishTime,photo,isPic,lectureType}]}
 */
public class NewsCollectionBean extends ReplyBean<List<NewsCollectionBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String title;
        private String source;
        private String publishTime;
        private String photo;
        private int isPic;
        private int lectureType;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPhoto() {
            return photo;
        }

        public int getIsPic() {
            return isPic;
        }

        public int getLectureType() {
            return lectureType;
        }
    }
}
