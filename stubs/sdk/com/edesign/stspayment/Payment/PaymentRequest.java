package com.edesign.stspayment.Payment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the card-payment SDK's request (the SDK is not served): the parameters the app adds.
 */
public class PaymentRequest {
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String paymentType;
    private boolean logging;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentAuthenticationToken(String name, String token) {
        parameters.put(name, token);
    }

    public void isLogging(boolean logging) {
        this.logging = logging;
    }

    public void add(String name, String value) {
        parameters.put(name, value);
    }

    String get(String name) {
        return parameters.get(name);
    }
}
