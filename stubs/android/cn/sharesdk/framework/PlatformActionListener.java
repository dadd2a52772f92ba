/*
 * Stand-in for cn.sharesdk.framework.PlatformActionListener of Mob's ShareSDK (3.x), which no
 * registry serves: told how a share on a platform ended.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
