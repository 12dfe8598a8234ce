/*
 * Turns a JSON object of request parameters into a flat String-to-String map and appends fixed
 * device and app fields to it, and NoteModel feeds each such map to its API calls. Values are
 * converted with String.valueOf, so a pageNo of 2 becomes "2".
 */
package com.ralrorix.bookkeeping.mvp.model;

import android.os.Build;

import com.ralrorix.bookkeeping.util.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaseService {
    /**
     * A single shared SimpleDateFormat; SimpleDateFormat is not thread-safe, so getSignValue is
     * synchronized.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    public static synchronized Map<String, String> getSignValue(JSONObject param) throws Exception {
        Map<String, String> requestParam = new HashMap<String, String>();
        JSONObject dataParam = new JSONObject();
        // A null or empty param skips the copy and leaves only the eight fixed fields below, which
        // is what getLabelList's empty object produces.
        if (param != null && param.length() > 0) {
            List<String> keys = new ArrayList<String>();
            Iterator<String> iter = param.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                keys.add(key);
            }
            Arrays.sort(keys.toArray());
            for (String key : keys) {
                dataParam.put(key, param.get(key));
                requestParam.put(key, String.valueOf(param.get(key)));
            }
        }

        // The fixed fields are put after the caller's keys, so a caller key with the same name,
        // such as "uuid", is overwritten. RequestTime is local time as 14 digits, from year down
        // to second.
        requestParam.put("IMEI", Helper.getIMEI());
        requestParam.put("Model", Build.MODEL);
        requestParam.put("RequestTime", timeFormat.format(Calendar.getInstance().getTime()));
        requestParam.put("uuid", Helper.getMyUUID());
        requestParam.put("Source", "0");
        requestParam.put("Version", Helper.getVersionName());
        requestParam.put("in_version", Helper.getVersionCode());
        requestParam.put("ver", "2");
        return requestParam;
    }
}
