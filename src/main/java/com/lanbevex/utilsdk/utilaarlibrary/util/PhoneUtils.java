package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class PhoneUtils {
    private static final PhoneUtils INSTANCE = new PhoneUtils();

    private PhoneUtils() {
    }

    public static PhoneUtils getInstance() {
        return INSTANCE;
    }
}
