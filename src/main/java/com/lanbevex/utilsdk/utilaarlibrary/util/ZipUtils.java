package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class ZipUtils {
    private static final ZipUtils INSTANCE = new ZipUtils();

    private ZipUtils() {
    }

    public static ZipUtils getInstance() {
        return INSTANCE;
    }
}
