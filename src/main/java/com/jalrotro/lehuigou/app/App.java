/*
 * Application subclass that publishes itself in a static field at process start so static helpers
 * can reach the application context. It then runs SDK setup and replaces the default channel in
 * AppConfig with one read from the installed package, if there is one. It also tracks login state
 * by whether a stored token is non-empty. Its logout path clears the stored credentials, posts a
 * LogoutEvent and opens the phone-check screen.
 */
package com.jalrotro.lehuigou.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.event.LogoutEvent;
import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.utils.Navigator;
import com.jalrotro.lehuigou.utils.PreferencesUtils;
import com.jalrotro.lehuigou.util.SdkInitializer;
import com.meituan.android.walle.WalleChannelReader;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {

    public static App instance;

    private static AppConfig config;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must be set before initComponents runs, because getContext reads this field.
        instance = this;
        initAppState();
        initComponents();
    }

    private void initAppState() {
    }

    private void initComponents() {
        SdkInitializer.init(getContext());
        initChannel();
    }

    private void initChannel() {
        // AppConfig's current channel is passed as the default, so a package that carries no
        // channel keeps that value.
        String channel = WalleChannelReader.getChannel(getApplicationContext(), AppConfig.getChannel());
        Log.i("当前渠道", channel);
        if (!TextUtils.isEmpty(channel)) {
            AppConfig.setChannel(channel);
        }
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static String getAppName() {
        return getContext().getResources().getString(R.string.app_name);
    }

    public static AppConfig getConfig() {
        if (config == null) {
            config = new AppConfig();
        }
        return config;
    }

    /** 判断是否已登录*/
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(PreferencesUtils.getString("token"));
    }

    /** 退出登录 */
    public void logout() {
        // Data is cleared before the event is posted, so subscribers that call isLoggedIn already
        // see the logged-out state.
        clearLoginData();
        EventBus.getDefault().post(new LogoutEvent());
        Bundle bundle = new Bundle();
        bundle.putString("page_title", App.getAppName());
        bundle.putString("page_name", "CheckPhoneFragment");
        Navigator.startActivity(ContainerActivity.class, bundle);
    }

    public void clearLoginData() {
        // 登录令牌
        PreferencesUtils.remove("token");
        PreferencesUtils.remove("select_device");
        PreferencesUtils.remove("password");
    }


}
