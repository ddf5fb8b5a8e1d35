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

    /** The custom message broadcast and its extras. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
}
