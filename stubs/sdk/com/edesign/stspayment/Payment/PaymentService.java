package com.edesign.stspayment.Payment;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the card-payment SDK's service. It reaches no payment gateway, so no card is ever
 * charged: the answer is always unpaid. The call itself succeeds (execCode "0"); the status is 38
 * for a card number that fails the Luhn check and a decline (05) for any other, and the request's
 * identifying values come back under the Response.* keys.
 */
public class PaymentService {
    private static final String[] ECHOED = {"Amount", "TransactionID", "CurrencyISOCode", "MerchantID",
            "MessageID", "PaymentMethod"};

    public PaymentService(Context context) {
    }

    public PaymentResponse process(PaymentRequest request) {
        Map<String, String> values = new HashMap<>();
        values.put("execCode", "0");
        for (String name : ECHOED) {
            values.put("Response." + name, request.get(name));
        }
        boolean validNumber = passesLuhnCheck(request.get("CardNumber"));
        values.put("Response.StatusCode", validNumber ? "05" : "38");
        values.put("Response.StatusDescription", validNumber ? "Declined: no payment gateway" : "Invalid card number");
        return new PaymentResponse(values);
    }

    static boolean passesLuhnCheck(String number) {
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
