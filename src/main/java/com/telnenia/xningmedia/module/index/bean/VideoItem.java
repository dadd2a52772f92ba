package com.telnenia.xningmedia.module.index.bean;

/**
 * 小视频条目（VideoRecommendListActivity 只声明了它的列表，未使用）
 */
public class VideoItem {
}
