/*
 * One callback with no arguments, run by showMessageDialog's positive button.
 */
package com.jalrotro.lehuigou.callback;

public interface ConfirmCallback {
    void onConfirm();
}
