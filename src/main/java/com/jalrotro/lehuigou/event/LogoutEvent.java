package com.jalrotro.lehuigou.event;

/** Posted on EventBus when the user logs out. */
public class LogoutEvent {
}
