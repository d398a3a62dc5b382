package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class LanguageUtils {
    private static final LanguageUtils INSTANCE = new LanguageUtils();

    private LanguageUtils() {
    }

    public static LanguageUtils getInstance() {
        return INSTANCE;
    }
}
