package com.jalrotro.lehuigou.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.lehuigou.app.ActivityStack;
import com.jalrotro.lehuigou.databinding.LayoutToolbarBinding;

/**
 * A page bound to its layout: inflates getLayoutId() into binding, then initViews() fills it.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected T binding;
    protected FragmentActivity activity;
    protected StatusBar statusBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // This runs after binding exists, so getStatusBarBinding() may return a toolbar held in
        // binding. With the default null toolbar, statusBar.setTitle must not be called, since it
        // dereferences the toolbar.
        statusBar = new StatusBar(activity, getStatusBarBinding());
        // initViews runs before the root is returned, so binding and statusBar are ready but the
        // view is not attached yet.
        initViews();
        return binding.getRoot();
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    /** The toolbar that statusBar fills; pages shown under their container's toolbar have none. */
    protected LayoutToolbarBinding getStatusBarBinding() {
        return null;
    }

    protected void launchWithExtras(Class<?> activityClass, Bundle extras) {
        startActivity(new Intent(activity, activityClass).putExtras(extras));
    }

    /** Title and back arrow of a toolbar; the arrow closes the screen through ActivityStack. */
    public static class StatusBar {
        private final FragmentActivity activity;
        private final LayoutToolbarBinding toolbar;

        public StatusBar(FragmentActivity activity, LayoutToolbarBinding toolbar) {
            this.activity = activity;
            this.toolbar = toolbar;
        }

        public void setTitle(String title, boolean showBack) {
            toolbar.setTitle(title);
            toolbar.ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
            // The back listener is set even when the arrow is hidden.
            toolbar.ivBack.setOnClickListener(v -> ActivityStack.getInstance().finishActivity(activity));
        }
    }
}
