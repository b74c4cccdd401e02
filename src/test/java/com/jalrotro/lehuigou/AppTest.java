/*
 * Checks app-wide behaviour on the ShopTestBase setup: the toast helper and the channel, login by
 * stored token, logout, the activity stack and the built URLs. The tests read and write the app's
 * shared preferences file directly. One test registers itself on the default EventBus only around
 * the logout call, so its subscriber hears that event alone.
 */
package com.jalrotro.lehuigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.jalrotro.lehuigou.app.ActivityStack;
import com.jalrotro.lehuigou.app.App;
import com.jalrotro.lehuigou.app.AppConfig;
import com.jalrotro.lehuigou.app.UrlConstants;
import com.jalrotro.lehuigou.event.LogoutEvent;
import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.util.SdkInitializer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AppTest extends ShopTestBase {
    /**
     * Set by onLogout while this test is registered, and stays null if no LogoutEvent is posted.
     */
    private LogoutEvent logoutEvent;

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("lehuigou", 0);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logoutEvent = event;
    }

    @Test
    public void theStartSetsUpToastsAndTheDefaultChannel() {
        SdkInitializer.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertEquals("test", AppConfig.getChannel());
    }

    @Test
    public void loggedInOnlyWithAToken() {
        assertFalse(App.instance.isLoggedIn());
        // An empty token still counts as logged out; only a non-empty token counts as logged in.
        preferences().edit().putString("token", "").commit();
        assertFalse(App.instance.isLoggedIn());
        preferences().edit().putString("token", "t0k3n").commit();
        assertTrue(App.instance.isLoggedIn());
    }

    @Test
    public void logoutClearsTheLoginTellsTheAppAndOpensTheLoginPage() {
        preferences().edit().putString("token", "t").putString("select_device", "d").putString("password", "p").commit();
        EventBus.getDefault().register(this);
        App.instance.logout();
        EventBus.getDefault().unregister(this);
        // Logout empties the whole preferences file, so all three stored keys are gone, not only
        // the token.
        assertEquals(0, preferences().getAll().size());
        assertNotNull(logoutEvent);
        Intent launch = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), launch.getComponent().getClassName());
        // The launch comes from the application context, and starting an activity from a
        // non-activity context needs the new-task flag.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("CheckPhoneFragment", launch.getStringExtra("page_name"));
        assertEquals("商城", launch.getStringExtra("page_title"));
    }

    @Test
    public void containersStandOnTheStackUntilTheBackArrowFinishesThem() throws ReflectiveOperationException {
        ContainerActivity activity = open(ContainerActivity.class, "page_name", "OrderDetailFragment", "orderId", "1001");
        // The field is static, hence get(null). The same list object is checked again after the
        // click.
        java.lang.reflect.Field field = ActivityStack.class.getDeclaredField("activities");
        field.setAccessible(true);
        List<?> stack = (List<?>) field.get(null);
        assertTrue(stack.contains(activity));
        activity.findViewById(R.id.iv_back).performClick();
        assertFalse(stack.contains(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlsAreBuiltFromTheConfiguredBaseUrls() {
        assertEquals(SERVER.url(), App.getConfig().getApiBaseUrl());
        // The pay URL is the API base followed by the pay path and a trailing question mark for
        // the query.
        assertEquals(SERVER.url() + "baoFooPay/userPay?", UrlConstants.payUrl);
        // The privacy page sits under the image base, with its file name percent-encoded.
        assertEquals(App.getConfig().getImageBaseUrl() + "agreement/%E7%94%A8%E6%88%B7%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html",
                UrlConstants.privacyAgreementUrl);
    }
}
