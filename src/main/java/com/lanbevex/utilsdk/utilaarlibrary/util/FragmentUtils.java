package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class FragmentUtils {
    private static final FragmentUtils INSTANCE = new FragmentUtils();

    private FragmentUtils() {
    }

    public static FragmentUtils getInstance() {
        return INSTANCE;
    }
}
