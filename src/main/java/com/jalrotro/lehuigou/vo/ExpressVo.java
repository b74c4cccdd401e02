/*
 * Logistics answer: the address, plus company names keyed by integer id.
 */
package com.jalrotro.lehuigou.vo;

import java.util.Map;

public class ExpressVo {
    private String address;
    private Map<Integer, String> logisticsCompany;

    public String getAddress() {
        return address;
    }

    public Map<Integer, String> getLogisticsCompany() {
        return logisticsCompany;
    }
}
