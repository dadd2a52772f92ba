/*
 * Stand-in for com.pili.pldroid.player.AVOptions of Qiniu's PLDroidPlayer (2.1.x), which no registry
 * serves: the player settings, kept by name.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_PREFER_FORMAT = "prefer-format";
    public static final String KEY_LOG_LEVEL = "log-level";
    public static final int MEDIA_CODEC_SW_DECODE = 0;

    private final Map<String, Integer> values = new HashMap<>();

    /**
     * Only stored: there is no getter here, and no player reads the value, unlike the library.
     */
    public void setInteger(String key, int value) {
        values.put(key, value);
    }
}
