package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK, whose served classes fail the JVM's verifier here: it records
 * nothing.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
