package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class SnackBarUtils {
    private static final SnackBarUtils INSTANCE = new SnackBarUtils();

    private SnackBarUtils() {
    }

    public static SnackBarUtils getInstance() {
        return INSTANCE;
    }
}
