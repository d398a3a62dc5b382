package com.lanbevex.utilsdk.utilaarlibrary.util.device;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class DeviceUtils {
    private static final DeviceUtils INSTANCE = new DeviceUtils();

    private DeviceUtils() {
    }

    public static DeviceUtils getInstance() {
        return INSTANCE;
    }
}
