/*
 * Turns each text change into one call to the abstract String form, passing the full current text.
 * The before and after callbacks do nothing.
 */
package com.jalrotro.lehuigou.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher that only hears the new text. */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextChanged(String s);

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
