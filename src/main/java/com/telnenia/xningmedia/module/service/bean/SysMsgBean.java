/*
 * Models a message list response; each item has push text, a push date and an int messageType that
 * callers compare against the codes noted above.
 */
package com.telnenia.xningmedia.module.service.bean;

import com.telnenia.xningmedia.module.index.bean.ReplyBean;
import java.util.List;

/**
 * 系统消息：{code,msg,data:[{pushCont,pushDate,messageType}]}，messageType 0 = 系统消息
 */
public class SysMsgBean extends ReplyBean<List<SysMsgBean.DataBean>> {
    public static class DataBean {
        private String pushCont;
        private String pushDate;
        private int messageType;

        public String getPushCont() {
            return pushCont;
        }

        public String getPushDate() {
            return pushDate;
        }

        public int getMessageType() {
            return messageType;
        }
    }
}
