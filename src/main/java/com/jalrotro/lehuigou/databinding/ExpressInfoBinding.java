/*
 * Binds the express-info layout. The address text comes from an ExpressVo, and both the confirm
 * button and the express text forward clicks to an ExpressInfoFragment. tvCompany and etNumber are
 * public, found by id and never bound, so the caller fills and reads them. Dirty bits: 1 for
 * express, 2 for fragment, 4 for everything.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.ui.fragment.order.ExpressInfoFragment;
import com.jalrotro.lehuigou.vo.ExpressVo;

public class ExpressInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includeLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views are found by resource id and not by binding tag, so the constructor does
        // not clear their tags.
        sViewsWithIds.put(R.id.tv_company, 4);
        sViewsWithIds.put(R.id.et_number, 5);
    }

    @Nullable
    private ExpressVo express;
    private ExpressClickListener clickListener;
    @Nullable
    private ExpressInfoFragment fragment;
    @NonNull
    public final Button confirmButton;
    private long dirtyFlags;
    @NonNull
    public final EditText etNumber;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvAddress;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    private final TextView tvExpress;

    public ExpressInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Slots: 0 root, 1 address, 2 express text, 3 confirm button, 4 company, 5 number.
        Object[] bindings = mapBindings(bindingComponent, view, 6, includeLayouts, sViewsWithIds);
        this.confirmButton = (Button) bindings[3];
        this.confirmButton.setTag(null);
        this.etNumber = (EditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress = (TextView) bindings[1];
        this.tvAddress.setTag(null);
        this.tvCompany = (TextView) bindings[4];
        this.tvExpress = (TextView) bindings[2];
        this.tvExpress.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding here, so only this binding's flags count.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 sets express and id 5 sets fragment. Any other id returns false.
        if (3 == variableId) {
            setExpress((ExpressVo) variable);
        } else if (5 == variableId) {
            setFragment((ExpressInfoFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setExpress(@Nullable ExpressVo express) {
        this.express = express;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setFragment(@Nullable ExpressInfoFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 2;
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
        ExpressVo express = this.express;
        ExpressInfoFragment fragment = this.fragment;
        String address = null;
        // The mask 5 is bit 1 or bit 4. After setFragment alone the flags are 2: 2 & 5 is 0, so
        // the address is left alone, and 2 & 6 is non-zero, so the listeners are reset.
        if ((dirtyFlags & 5) != 0 && express != null) {
            address = express.getAddress();
        }
        ExpressClickListener clickListener = null;
        if ((dirtyFlags & 6) != 0 && fragment != null) {
            clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new ExpressClickListener();
                this.clickListener = clickListener;
            }
            clickListener = clickListener.withFragment(fragment);
        }
        // Both views share one listener. The fragment's onClick tells them apart by the view it
        // receives.
        if ((dirtyFlags & 6) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
            this.tvExpress.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.tvAddress, address);
        }
    }

    /**
     * withFragment returns null for a null fragment, and that null then clears the click handlers.
     */
    public static class ExpressClickListener implements View.OnClickListener {
        private ExpressInfoFragment fragment;

        public ExpressClickListener withFragment(ExpressInfoFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
