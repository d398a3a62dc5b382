package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class EncodeUtils {
    private static final EncodeUtils INSTANCE = new EncodeUtils();

    private EncodeUtils() {
    }

    public static EncodeUtils getInstance() {
        return INSTANCE;
    }
}
