/*
 * Pushes itself onto ActivityStack and shows the container layout. It then calls initToolbar,
 * which subclasses may override, and adds the named fragment only on the first creation.
 */
package com.jalrotro.lehuigou.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.app.ActivityStack;
import com.jalrotro.lehuigou.base.BaseFragment;
import com.jalrotro.lehuigou.ui.fragment.order.OrderDetailFragment;

/**
 * Shows the page that the extra page_name names, with the extras as its arguments, under a toolbar
 * titled page_title.
 */
public class ContainerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(R.layout.activity_container);
        initToolbar();
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would make a duplicate.
        if (savedInstanceState == null) {
            // page_name is relative to the package of OrderDetailFragment, so
            // "OrderDetailFragment" resolves to
            // com.jalrotro.lehuigou.ui.fragment.order.OrderDetailFragment. A name with no matching
            // class makes instantiate throw.
            String pageName = OrderDetailFragment.class.getPackage().getName() + "." + getIntent().getStringExtra("page_name");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, Fragment.instantiate(this, pageName, getIntent().getExtras()))
                    .commit();
        }
    }

    protected void initToolbar() {
        // Binds the toolbar view already in the layout instead of inflating one, and always shows
        // the back arrow. ContainerFullActivity overrides this to hide the toolbar.
        new BaseFragment.StatusBar(this, DataBindingUtil.bind(null, findViewById(R.id.toolbar), R.layout.layout_toolbar))
                .setTitle(getIntent().getStringExtra("page_title"), true);
    }
}
