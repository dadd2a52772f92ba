/*
 * Stand-in for com.mob.MobSDK of Mob's SDK (used with ShareSDK 3.x), which no registry serves:
 * init registers nothing anywhere (no network).
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
