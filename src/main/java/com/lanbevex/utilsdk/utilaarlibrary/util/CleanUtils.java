package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class CleanUtils {
    private static final CleanUtils INSTANCE = new CleanUtils();

    private CleanUtils() {
    }

    public static CleanUtils getInstance() {
        return INSTANCE;
    }
}
