/*
 * Cancellation amounts from cancelOrderInfo, filled by Gson and kept as decimal strings.
 */
package com.jalrotro.lehuigou.vo;

public class CancelOrderVo {
    private String perPayMoney;
    private String penaltyAmount;
    private String lateMoney;

    public String getPerPayMoney() {
        return perPayMoney;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public String getLateMoney() {
        return lateMoney;
    }
}
