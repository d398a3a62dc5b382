package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class ConvertUtils {
    private static final ConvertUtils INSTANCE = new ConvertUtils();

    private ConvertUtils() {
    }

    public static ConvertUtils getInstance() {
        return INSTANCE;
    }
}
