package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class SharedUtils {
    private static final SharedUtils INSTANCE = new SharedUtils();

    private SharedUtils() {
    }

    public static SharedUtils getInstance() {
        return INSTANCE;
    }
}
