/*
 * Stand-in for com.pili.pldroid.player.PLOnInfoListener of Qiniu's PLDroidPlayer (2.1.x, the
 * two-argument form), which no registry serves: told of player events by code.
 */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_BUFFERING_END = 702;

    void onInfo(int what, int extra);
}
