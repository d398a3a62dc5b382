package com.lanbevex.utilsdk.utilaarlibrary.util.regex;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class RegexUtils {
    private static final RegexUtils INSTANCE = new RegexUtils();

    private RegexUtils() {
    }

    public static RegexUtils getInstance() {
        return INSTANCE;
    }
}
