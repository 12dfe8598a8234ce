package com.ralrorix.bookkeeping.util;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Toast;

import com.ralrorix.bookkeeping.BuildConfig;
import com.ralrorix.bookkeeping.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class Helper {
    /**
     * The device's Android id; never null, as a request cannot carry a null.
     */
    public static String getIMEI() {
        String id = Settings.Secure.getString(BaseApplication.getInstance().context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Made once and kept for the install; the server keys everything the user owns by it.
     */
    public static String getMyUUID() {
        SharedPreferences preferences = BaseApplication.getInstance().context
                .getSharedPreferences("device", 0);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getVersionCode() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public static String getAppPackgeName() {
        return BaseApplication.getInstance().context.getPackageName();
    }

    /**
     * Today as yyyy-MM-dd, the server's format of a note's CreateDate.
     */
    public static String getSimpleDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getInstance().context, message, Toast.LENGTH_SHORT).show();
    }
}
