/*
 * Stand-in for cn.sharesdk.tencent.qzone.QZone of Mob's ShareSDK (3.x),
 * which no registry serves: the name of the QQ Zone share platform, passed to ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
