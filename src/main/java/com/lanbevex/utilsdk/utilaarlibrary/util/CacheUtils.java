package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class CacheUtils {
    private static final CacheUtils INSTANCE = new CacheUtils();

    private CacheUtils() {
    }

    public static CacheUtils getInstance() {
        return INSTANCE;
    }
}
