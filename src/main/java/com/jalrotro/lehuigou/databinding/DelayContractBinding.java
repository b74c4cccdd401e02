/*
 * Binds the delay-contract layout. A DelayVo fills the days and money texts, the confirm button
 * forwards clicks to a DelayContractFragment, and an included toolbar binding sits inside it. Each
 * setter sets one bit in dirtyFlags and asks for a rebind: 2 for delay, 4 for fragment, and 8 from
 * invalidateAll for everything. executeBindings takes a copy of the flags, clears them, updates
 * only the views whose inputs changed, and then runs the toolbar's pending bindings.
 */
package com.jalrotro.lehuigou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.ui.fragment.order.DelayContractFragment;
import com.jalrotro.lehuigou.vo.DelayVo;

public class DelayContractBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includeLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The table has 5 slots. The include at root slot 0 puts the layout_toolbar binding into
        // slot 4.
        includeLayouts = new IncludedLayouts(5);
        includeLayouts.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{4}, new int[]{R.layout.layout_toolbar});
    }

    @Nullable
    private DelayVo delay;
    private DelayClickListener clickListener;
    @Nullable
    private DelayContractFragment fragment;
    @NonNull
    public final Button confirmButton;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvDelayDays;
    @NonNull
    private final TextView tvDelayMoney;
    @Nullable
    public final LayoutToolbarBinding toolbar;

    public DelayContractBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1;
        // Slots filled here: 0 root, 1 days text, 2 money text, 3 confirm button, 4 toolbar
        // binding. The casts below depend on this order.
        Object[] bindings = mapBindings(bindingComponent, view, 5, includeLayouts, sViewsWithIds);
        this.confirmButton = (Button) bindings[3];
        this.confirmButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDelayDays = (TextView) bindings[1];
        this.tvDelayDays.setTag(null);
        this.tvDelayMoney = (TextView) bindings[2];
        this.tvDelayMoney.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[4];
        // Registers the toolbar as a child of this binding before the first rebind is requested.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // A full invalidate also goes down to the toolbar, so both redraw everything.
        this.toolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while this binding's flags are non-zero or while the toolbar
        // still has work.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 sets delay and id 5 sets fragment. A value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (2 == variableId) {
            setDelay((DelayVo) variable);
        } else if (5 == variableId) {
            setFragment((DelayContractFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDelay(@Nullable DelayVo delay) {
        this.delay = delay;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setFragment(@Nullable DelayContractFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DelayVo delay = this.delay;
        DelayContractFragment fragment = this.fragment;
        String delayDays = null;
        String delayMoney = null;
        // The mask 10 is bit 2 or bit 8. After setDelay alone the flags are 2, and 2 & 10 is
        // non-zero, so the texts update. A null delay writes null into both texts.
        if ((dirtyFlags & 10) != 0 && delay != null) {
            delayDays = delay.getDelayDays();
            delayMoney = delay.getDelayMoney();
        }
        DelayClickListener clickListener = null;
        // The mask 12 is bit 4 or bit 8. One listener object is kept and reused across rebinds,
        // and withFragment points it at the current fragment.
        if ((dirtyFlags & 12) != 0 && fragment != null) {
            clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new DelayClickListener();
                this.clickListener = clickListener;
            }
            clickListener = clickListener.withFragment(fragment);
        }
        // When fragment is null, clickListener stays null, so this removes the button's click
        // handler.
        if ((dirtyFlags & 12) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.tvDelayDays, delayDays);
            TextViewBindingAdapter.setText(this.tvDelayMoney, delayMoney);
        }
        executeBindingsOn(this.toolbar);
    }

    /**
     * Forwards clicks to the fragment's onClick with the clicked view. withFragment returns null
     * for a null fragment, so no listener gets installed in that case.
     */
    public static class DelayClickListener implements View.OnClickListener {
        private DelayContractFragment fragment;

        public DelayClickListener withFragment(DelayContractFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
