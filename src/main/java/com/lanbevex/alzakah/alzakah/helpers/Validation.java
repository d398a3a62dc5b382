package com.lanbevex.alzakah.alzakah.helpers;

import android.content.Context;
import android.widget.EditText;

public class Validation {

    /**
     * An empty or blank field gets the message as its error and returns false.
     */
    public static boolean hasText(EditText editText, String message, Context context) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(message);
            return false;
        }
        editText.setError(null);
        return true;
    }
}
