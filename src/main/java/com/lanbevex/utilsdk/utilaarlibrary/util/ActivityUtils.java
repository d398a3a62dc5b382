package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class ActivityUtils {
    private static final ActivityUtils INSTANCE = new ActivityUtils();

    private ActivityUtils() {
    }

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }
}
