package com.edesign.stspayment.Payment;

import java.util.Map;

/**
 * Stand-in for the card-payment SDK's response: the values under the keys the app reads.
 */
public class PaymentResponse {
    private final Map<String, String> values;

    PaymentResponse(Map<String, String> values) {
        this.values = values;
    }

    public String get(String key) {
        return values.get(key);
    }
}
