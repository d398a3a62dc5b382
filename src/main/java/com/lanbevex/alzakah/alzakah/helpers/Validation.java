package com.lanbevex.alzakah.alzakah.helpers;

import android.content.Context;
import android.widget.EditText;

public class Validation {

    /**
     * A field with no letter or digit, such as an empty, blank or lone "." one, gets the message as
     * its error and returns false.
     */
    public static boolean hasText(EditText editText, String message, Context context) {
        if (!editText.getText().toString().matches("(?s).*[\\p{L}\\p{N}].*")) {
            editText.setError(message);
            return false;
        }
        editText.setError(null);
        return true;
    }

    /**
     * Whether the text reads as an unsigned decimal number, such as "12", "1." or ".5"; a lone "."
     * does not.
     */
    public static boolean isNumber(String text) {
        return text.matches("\\d+\\.?\\d*|\\.\\d+");
    }
}
