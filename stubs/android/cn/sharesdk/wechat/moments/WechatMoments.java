/*
 * Stand-in for cn.sharesdk.wechat.moments.WechatMoments of Mob's ShareSDK (3.x),
 * which no registry serves: the name of the WeChat moments share platform, passed to ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
