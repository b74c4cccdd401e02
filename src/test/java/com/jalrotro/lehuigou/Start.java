package com.jalrotro.lehuigou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrotro.lehuigou.ui.activity.ContainerActivity;
import com.jalrotro.lehuigou.ui.activity.ContainerFullActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: starts the shop API stand-in, opens the page that -Dpage_name names (with
 * -Dpage_title and -DorderId as the order list passes them; by default order 1001's detail) and
 * prints what the screen then shows. A page with a title opens in ContainerActivity, one without
 * in ContainerFullActivity.
 */
public class Start extends ShopTestBase {

    @Test
    public void start() {
        // Without page_name the default detail page gets its title; with one, only -Dpage_title
        // gives a title.
        String title = System.getProperty("page_title", System.getProperty("page_name") == null ? "订单详情" : null);
        // A page without a title draws its own toolbar, so it goes into the full container.
        Class<? extends ContainerActivity> container = title == null ? ContainerFullActivity.class : ContainerActivity.class;
        Activity activity = open(container,
                "page_name", System.getProperty("page_name", "OrderDetailFragment"), "page_title", title,
                "orderId", System.getProperty("orderId", "1001"));
        print(activity.getWindow().getDecorView());
        // Toasts are not in the view tree, so the latest one is printed apart.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // Gone and invisible views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // Buttons are bracketed and marked when disabled.
            System.out.println(view instanceof Button ? "[" + text + "]" + (view.isEnabled() ? "" : " (disabled)") : text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
