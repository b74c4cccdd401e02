package com.jalrotro.lehuigou.ui.activity;

import android.view.View;

import com.jalrotro.lehuigou.R;

/**
 * ContainerActivity without a toolbar, for pages that bring their own.
 */
public class ContainerFullActivity extends ContainerActivity {

    @Override
    protected void initToolbar() {
        // No StatusBar is built here, so the page's own toolbar handles back.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
    }
}
