package com.lanbevex.utilsdk.utilaarlibrary.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility entry point handed out by UtilsSDK: error logs, and JSON text logged pretty-printed.
 */
public class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * A JSON object or array is logged indented; any other text is logged as it is.
     */
    public void json(String tag, String json) {
        String text = json == null ? "null" : json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(4);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(4);
            }
        } catch (JSONException notJson) {
            // logged as it came
        }
        Log.d(tag, text);
    }
}
