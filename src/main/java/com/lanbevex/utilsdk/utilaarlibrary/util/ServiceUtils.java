package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class ServiceUtils {
    private static final ServiceUtils INSTANCE = new ServiceUtils();

    private ServiceUtils() {
    }

    public static ServiceUtils getInstance() {
        return INSTANCE;
    }
}
