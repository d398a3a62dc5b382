/*
 * Compile-time settings: the API base and IP-lookup endpoints, flags for offline JSON testing and
 * for choosing the payment method, and the PayPal client id.
 */
package com.lanbevex.alzakah.alzakah;

public class Constants {
    public static final boolean OFFLINE_TEST_JSON = false;
    public static final String BASE_URL = "https://www.charity-portal.example/admin/api/";
    public static final String IP_URL = "https://api-host.example/admin/api/get_ip_address/";
    public static final boolean allowChooseWayOfPayment = true;
    public final static String PAYPAL_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
}
