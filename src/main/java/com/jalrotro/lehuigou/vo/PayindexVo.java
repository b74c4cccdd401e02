package com.jalrotro.lehuigou.vo;

/** The pay call's answer; the pay page that follows is opened with the order id alone. */
public class PayindexVo {
}
