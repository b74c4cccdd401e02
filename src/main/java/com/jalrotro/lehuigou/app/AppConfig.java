/*
 * Holds the API and image base URLs for each instance, with the API URL overridable through a JVM
 * system property read at construction. It also holds a static sales-channel string that App
 * overwrites at startup.
 */
package com.jalrotro.lehuigou.app;

public class AppConfig {

    /** base URL; the setting api.base.url points it elsewhere */
    private String apiBaseUrl = System.getProperty("api.base.url", "http://api.shop.example/");
    /** image server URL */
    private String imageBaseUrl = "http://img.shop.example/";

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    private static String channel = "test";

    public static String getChannel()
    {
        return channel;
    }

    public static void setChannel(String channel)
    {
        AppConfig.channel = channel;
    }
}
