package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class SizeUtils {
    private static final SizeUtils INSTANCE = new SizeUtils();

    private SizeUtils() {
    }

    public static SizeUtils getInstance() {
        return INSTANCE;
    }
}
