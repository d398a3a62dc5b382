package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class SDCardUtils {
    private static final SDCardUtils INSTANCE = new SDCardUtils();

    private SDCardUtils() {
    }

    public static SDCardUtils getInstance() {
        return INSTANCE;
    }
}
