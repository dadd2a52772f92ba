/*
 * Stand-in for cn.sharesdk.framework.ShareSDK of Mob's ShareSDK (3.x), which no registry serves:
 * gives the share platform of the given name (see Platform: no network).
 */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        // Any name gives a platform here, whereas ShareSDK gives null for a name it does not know.
        return new Platform(name);
    }
}
