package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class EmptyUtils {
    private static final EmptyUtils INSTANCE = new EmptyUtils();

    private EmptyUtils() {
    }

    public static EmptyUtils getInstance() {
        return INSTANCE;
    }
}
