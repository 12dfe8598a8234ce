package com.ralrorix.bookkeeping.util;

import android.app.Activity;
import android.graphics.Color;

public class StatusBarUtil {
    /**
     * Colours the status bar; alpha 0 keeps the colour, 255 darkens it to black.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
    }
}
