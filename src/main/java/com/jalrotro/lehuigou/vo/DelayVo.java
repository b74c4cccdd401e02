/*
 * The delay offer, shown as is by DelayContractBinding's two texts.
 */
package com.jalrotro.lehuigou.vo;

public class DelayVo {
    private String delayDays;
    private String delayMoney;

    public String getDelayDays() {
        return delayDays;
    }

    public String getDelayMoney() {
        return delayMoney;
    }
}
