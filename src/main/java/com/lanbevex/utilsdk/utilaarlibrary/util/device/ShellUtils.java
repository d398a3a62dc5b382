package com.lanbevex.utilsdk.utilaarlibrary.util.device;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class ShellUtils {
    private static final ShellUtils INSTANCE = new ShellUtils();

    private ShellUtils() {
    }

    public static ShellUtils getInstance() {
        return INSTANCE;
    }
}
