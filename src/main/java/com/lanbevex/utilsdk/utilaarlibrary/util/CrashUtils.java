package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class CrashUtils {
    private static final CrashUtils INSTANCE = new CrashUtils();

    private CrashUtils() {
    }

    public static CrashUtils getInstance() {
        return INSTANCE;
    }
}
