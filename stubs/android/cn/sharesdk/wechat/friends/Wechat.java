/*
 * Stand-in for cn.sharesdk.wechat.friends.Wechat of Mob's ShareSDK (3.x),
 * which no registry serves: the name of the WeChat friends share platform, passed to ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
