package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class IntentUtils {
    private static final IntentUtils INSTANCE = new IntentUtils();

    private IntentUtils() {
    }

    public static IntentUtils getInstance() {
        return INSTANCE;
    }
}
