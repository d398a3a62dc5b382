package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class CloseUtils {
    private static final CloseUtils INSTANCE = new CloseUtils();

    private CloseUtils() {
    }

    public static CloseUtils getInstance() {
        return INSTANCE;
    }
}
