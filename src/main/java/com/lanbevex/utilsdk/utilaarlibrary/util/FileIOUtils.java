package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class FileIOUtils {
    private static final FileIOUtils INSTANCE = new FileIOUtils();

    private FileIOUtils() {
    }

    public static FileIOUtils getInstance() {
        return INSTANCE;
    }
}
