/*
 * Stand-in for cn.sharesdk.tencent.qq.QQ of Mob's ShareSDK (3.x),
 * which no registry serves: the name of the QQ share platform, passed to ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
