package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push service's client, which cannot be had here: it only keeps whether push
 * is stopped or running. No messages arrive through it.
 */
public class JPushInterface {
    private static boolean stopped = true;

    public static void init(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
