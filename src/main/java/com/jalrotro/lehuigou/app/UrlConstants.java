/*
 * Builds fixed URLs for payment, the registration, service and privacy agreements, and a success
 * page by appending paths to the base URLs from App.getConfig.
 */
package com.jalrotro.lehuigou.app;

public class UrlConstants {

    /**
     * Each constant is computed once, when this class is first initialized, so App.getConfig must
     * be usable by then.
     */
    public static final String payUrl = App.getConfig().getApiBaseUrl() + "baoFooPay/userPay?";

    /** 注册协议地址*/
    public static final String registerAgreementUrl = App.getConfig().getImageBaseUrl() + "agreement/%E6%B3%A8%E5%86%8C%E5%8D%8F%E8%AE%AE.html";
    /** 用户服务协议地址*/
    public static final String userServiceAgreementUrl = App.getConfig().getImageBaseUrl() + "agreement/%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";
    /** 用户隐私权协议地址*/
    public static final String privacyAgreementUrl = App.getConfig().getImageBaseUrl() + "agreement/%E7%94%A8%E6%88%B7%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html";

    /** zm 成功页地址 */
    public static final String zmSuccessUrl = App.getConfig().getApiBaseUrl() + "zm/zmSuccess";

}
