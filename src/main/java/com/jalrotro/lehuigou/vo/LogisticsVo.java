/*
 * One logistics history entry of an order, holding only its status text.
 */
package com.jalrotro.lehuigou.vo;

public class LogisticsVo {
    private String statusStr;

    public String getStatusStr() {
        return statusStr;
    }
}
