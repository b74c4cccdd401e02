/*
 * One callback with an untyped value; showOperateDialog passes the clicked view's id as an
 * Integer.
 */
package com.jalrotro.lehuigou.callback;

public interface ValueCallback {
    void onValue(Object value);
}
