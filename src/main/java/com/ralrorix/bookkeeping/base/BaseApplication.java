/*
 * Keeps the running Application and its application context in static reach once onCreate runs,
 * for code that holds no Context.
 */
package com.ralrorix.bookkeeping.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    public Context context;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }
}
