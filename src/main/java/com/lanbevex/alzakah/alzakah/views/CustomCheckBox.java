package com.lanbevex.alzakah.alzakah.views;

import android.content.Context;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The outlet check box that the spending pages add for each zakah outlet.
 */
public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
    }
}
