package com.lanbevex.utilsdk.utilaarlibrary.util.toast;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        return INSTANCE;
    }
}
