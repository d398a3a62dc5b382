package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class ProcessUtils {
    private static final ProcessUtils INSTANCE = new ProcessUtils();

    private ProcessUtils() {
    }

    public static ProcessUtils getInstance() {
        return INSTANCE;
    }
}
