package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class BarUtils {
    private static final BarUtils INSTANCE = new BarUtils();

    private BarUtils() {
    }

    public static BarUtils getInstance() {
        return INSTANCE;
    }
}
