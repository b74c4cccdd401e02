/*
 * Order detail from orderDetail. Gson fills the fields by name. Fields missing from the answer
 * stay null, or 0 for status, and historyList can be null, so check before iterating.
 */
package com.jalrotro.lehuigou.vo;

import java.util.List;

public class OrderVo {
    private String deviceModel;
    private String perPayMoney;
    private String dateTime;
    private String penaltyAmount;
    /**
     * The numeric status, which code can compare, while statusStr holds the text to display.
     */
    private int status;
    private String statusStr;
    private String userCardType;
    private String userCardCode;
    /**
     * DialogUtils.showOperateDialog takes this value as the loan end time and shows it after a
     * text prefix.
     */
    private String loanEndTime;
    private List<LogisticsVo> historyList;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getPerPayMoney() {
        return perPayMoney;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getUserCardType() {
        return userCardType;
    }

    public String getUserCardCode() {
        return userCardCode;
    }

    public String getLoanEndTime() {
        return loanEndTime;
    }

    public List<LogisticsVo> getHistoryList() {
        return historyList;
    }
}
