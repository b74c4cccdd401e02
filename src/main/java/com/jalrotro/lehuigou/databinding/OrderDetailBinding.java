/*
 * Data-binding class for the order detail screen: it maps twelve view slots and wires the confirm
 * button to an OrderDetailFragment. From an OrderVo it fills the device model, status, per-payment
 * money and two formatted lines for the penalty and the apply time. Setters set bit 1 for the
 * fragment or bit 2 for the order and request a rebind, while invalidateAll sets bit 4 for
 * everything. executeBindings takes and clears the bits under the lock, then uses mask 5 for the
 * listener and mask 6 for the texts, so each change touches only its own views.
 */
package com.jalrotro.lehuigou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.ui.fragment.order.OrderDetailFragment;
import com.jalrotro.lehuigou.vo.OrderVo;

public class OrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includeLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These five views are looked up by id into slots 7 to 11 and are not written by
        // executeBindings; only slots 1 to 6 are bound.
        sViewsWithIds.put(R.id.ll_device, 7);
        sViewsWithIds.put(R.id.tv_phone_key, 8);
        sViewsWithIds.put(R.id.tv_pay_key, 9);
        sViewsWithIds.put(R.id.tv_bank, 10);
        sViewsWithIds.put(R.id.rv, 11);
    }

    @Nullable
    private OrderDetailFragment fragment;
    private DetailClickListener clickListener;
    @NonNull
    public final Button confirmButton;
    private long dirtyFlags;
    @Nullable
    private OrderVo order;
    @NonNull
    public final LinearLayout llDevice;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvApplyTime;
    @NonNull
    public final TextView tvDeviceModel;
    @NonNull
    private final TextView tvPenaltyMoney;
    @NonNull
    public final TextView tvPerPayMoney;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvBank;
    @NonNull
    public final TextView tvPayKey;
    @NonNull
    public final TextView tvPhoneKey;

    public OrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // invalidateAll overwrites this with 4 before the constructor returns.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, view, 12, includeLayouts, sViewsWithIds);
        this.confirmButton = (Button) bindings[6];
        this.confirmButton.setTag(null);
        this.llDevice = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvApplyTime = (TextView) bindings[3];
        this.tvApplyTime.setTag(null);
        this.tvPenaltyMoney = (TextView) bindings[4];
        this.tvPenaltyMoney.setTag(null);
        this.rvList = (RecyclerView) bindings[11];
        this.tvBank = (TextView) bindings[10];
        this.tvPayKey = (TextView) bindings[9];
        this.tvPerPayMoney = (TextView) bindings[2];
        this.tvPerPayMoney.setTag(null);
        this.tvPhoneKey = (TextView) bindings[8];
        this.tvDeviceModel = (TextView) bindings[1];
        this.tvDeviceModel.setTag(null);
        this.tvStatus = (TextView) bindings[5];
        this.tvStatus.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 falls in both masks, 5 and 6, so the next pass sets the listener and every text.
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            // This layout has no nested bindings, so only this binding's own flags count.
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 5 selects the fragment and id 4 the order, the same ids each setter passes to
        // notifyPropertyChanged; any other id returns false.
        if (5 == variableId) {
            setFragment((OrderDetailFragment) variable);
        } else if (4 != variableId) {
            return false;
        } else {
            setOrder((OrderVo) variable);
        }
        return true;
    }

    public void setFragment(@Nullable OrderDetailFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 1 is in mask 5 only, so a new fragment rebinds just the confirm button's
            // listener.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setOrder(@Nullable OrderVo order) {
        this.order = order;
        synchronized (this) {
            // Bit 2 is in mask 6 only, so a new order refreshes the five texts and leaves the
            // listener alone.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setter called during this pass sets a new bit for
            // the next pass.
            this.dirtyFlags = 0;
        }
        OrderDetailFragment fragment = this.fragment;
        OrderVo order = this.order;
        DetailClickListener clickListener = null;
        String deviceModel = null;
        String statusStr = null;
        String penaltyAmount = null;
        String dateTime = null;
        String perPayMoney = null;
        String penaltyMoneyText = null;
        String applyTimeText = null;
        // Mask 5 covers bits 1 and 4. The listener object is reused across passes and pointed at
        // the current fragment.
        if ((dirtyFlags & 5) != 0 && fragment != null) {
            clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new DetailClickListener();
                this.clickListener = clickListener;
            }
            clickListener = clickListener.withFragment(fragment);
        }
        if ((dirtyFlags & 6) != 0) {
            if (order != null) {
                deviceModel = order.getDeviceModel();
                statusStr = order.getStatusStr();
                penaltyAmount = order.getPenaltyAmount();
                dateTime = order.getDateTime();
                perPayMoney = order.getPerPayMoney();
            }
            // This runs even when the order is null, with null arguments, so the two labels are
            // still set to formatted text rather than to null.
            penaltyMoneyText = String.format(this.tvPenaltyMoney.getResources().getString(R.string.sf_penalty_money), penaltyAmount);
            applyTimeText = String.format(this.tvApplyTime.getResources().getString(R.string.sf_apply_time), dateTime);
        }
        if ((dirtyFlags & 5) != 0) {
            // A null fragment leaves clickListener null, which clears the button's listener.
            this.confirmButton.setOnClickListener(clickListener);
        }
        // The per-payment money, device model and status are shown as given; only the penalty and
        // apply time go through format strings.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.tvApplyTime, applyTimeText);
            TextViewBindingAdapter.setText(this.tvPenaltyMoney, penaltyMoneyText);
            TextViewBindingAdapter.setText(this.tvPerPayMoney, perPayMoney);
            TextViewBindingAdapter.setText(this.tvDeviceModel, deviceModel);
            TextViewBindingAdapter.setText(this.tvStatus, statusStr);
        }
    }

    public static class DetailClickListener implements View.OnClickListener {
        private OrderDetailFragment fragment;

        /**
         * Returns null for a null fragment, so the button ends up with no listener.
         */
        public DetailClickListener withFragment(OrderDetailFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards every click to the fragment's onClick, passing the clicked view.
            fragment.onClick(view);
        }
    }
}
