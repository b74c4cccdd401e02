package com.jalrotro.lehuigou.callback;

/** Posted on EventBus once an order's payment has gone through. */
public class PaySuccessEvent {
}
