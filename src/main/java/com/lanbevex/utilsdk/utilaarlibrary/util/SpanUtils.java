package com.lanbevex.utilsdk.utilaarlibrary.util;

/**
 * Utility entry point handed out by UtilsSDK.
 */
public class SpanUtils {
    private static final SpanUtils INSTANCE = new SpanUtils();

    private SpanUtils() {
    }

    public static SpanUtils getInstance() {
        return INSTANCE;
    }
}
