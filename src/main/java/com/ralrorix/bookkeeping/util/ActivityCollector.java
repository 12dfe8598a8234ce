/*
 * Tracks the open activities in a static list and remembers the one set as current.
 */
package com.ralrorix.bookkeeping.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, and the one shown last.
 */
public class ActivityCollector {
    /**
     * Holds each activity until reomveActivity is called for it.
     */
    private static List<Activity> activities = new ArrayList<>();
    private static Activity currentActivity;

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void reomveActivity(Activity activity) {
        activities.remove(activity);
        // The current activity is cleared only when it is the one being removed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
