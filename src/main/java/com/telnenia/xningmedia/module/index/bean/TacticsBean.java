package com.telnenia.xningmedia.module.index.bean;

/**
 * 旅游栏目文章列表（趣玩攻略、优惠信息、酒店租车等）：与在线教育课程列表同一结构 {id, title, photo, publishTime, clicks}
 */
public class TacticsBean extends NewEducationListBean {
}
