/*
 * Data-binding class for the order cancellation screen: it maps the inflated layout's views,
 * including a nested toolbar binding, and fills them from a CancelOrderVo and an
 * OrderCancelFragment. Each setter records its input as a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views tied
 * to the inputs that changed, then runs the toolbar's bindings. Bit 2 stands for the order, 4 for
 * the fragment and 8 for everything, which is why the masks 10 and 12 appear below.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.lehuigou.R;
import com.jalrotro.lehuigou.ui.fragment.order.OrderCancelFragment;
import com.jalrotro.lehuigou.vo.CancelOrderVo;

public class OrderCancelBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includeLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots in total; slot 1 includes the toolbar layout, which lands
        // in slot 6.
        includeLayouts = new IncludedLayouts(8);
        includeLayouts.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // tv_total_money is looked up by id into slot 7 and is never written by executeBindings.
        sViewsWithIds.put(R.id.tv_total_money, 7);
    }

    @Nullable
    private CancelOrderVo cancelOrder;
    private CancelClickListener clickListener;
    @Nullable
    private OrderCancelFragment fragment;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout contentLayout;
    private long dirtyFlags;
    @NonNull
    private final TextView tvLateMoney;
    @NonNull
    private final TextView tvPenaltyAmount;
    @NonNull
    private final TextView tvPerPayMoney;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final TextView tvTotalMoney;

    public OrderCancelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // invalidateAll, at the end of this constructor, overwrites this with 8.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, view, 8, includeLayouts, sViewsWithIds);
        this.confirmButton = (Button) bindings[5];
        this.confirmButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPerPayMoney = (TextView) bindings[2];
        this.tvPerPayMoney.setTag(null);
        this.tvPenaltyAmount = (TextView) bindings[3];
        this.tvPenaltyAmount.setTag(null);
        this.tvLateMoney = (TextView) bindings[4];
        this.tvLateMoney.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[6];
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        this.tvTotalMoney = (TextView) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 falls in both masks, 10 and 12, so the next executeBindings refreshes all three
            // texts and the click listener.
            this.dirtyFlags = 8;
        }
        // The nested toolbar keeps its own flags, so it must be invalidated separately.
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
        // Pending work in the nested toolbar also counts as pending for this binding.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 selects cancelOrder and id 5 the fragment, matching the ids each setter passes to
        // notifyPropertyChanged; any other id returns false so the caller knows this layout has no
        // such variable.
        if (1 == variableId) {
            setCancelOrder((CancelOrderVo) variable);
            return true;
        }
        if (5 == variableId) {
            setFragment((OrderCancelFragment) variable);
            return true;
        }
        return false;
    }

    public void setCancelOrder(@Nullable CancelOrderVo cancelOrder) {
        this.cancelOrder = cancelOrder;
        synchronized (this) {
            // Bit 2 is in mask 10 but not in 12, so a new order refreshes only the three money
            // texts.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFragment(@Nullable OrderCancelFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 4 is in mask 12 only, so a new fragment rebinds only the confirm button's
            // listener.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CancelOrderVo cancelOrder = this.cancelOrder;
        OrderCancelFragment fragment = this.fragment;
        String perPayMoney = null;
        String lateMoney = null;
        String penaltyAmount = null;
        // Mask 10 covers bits 2 and 8, meaning a new order or a full invalidation. With a null
        // order the three strings stay null, and the views are given null text.
        if ((dirtyFlags & 10) != 0) {
            if (cancelOrder != null) {
                perPayMoney = cancelOrder.getPerPayMoney();
                lateMoney = cancelOrder.getLateMoney();
                penaltyAmount = cancelOrder.getPenaltyAmount();
            }
        }
        CancelClickListener clickListener = null;
        // Mask 12 covers bits 4 and 8. A single listener object is kept and pointed at the current
        // fragment, so a rebind does not create a new one.
        if ((dirtyFlags & 12) != 0 && fragment != null) {
            clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new CancelClickListener();
                this.clickListener = clickListener;
            }
            clickListener = clickListener.withFragment(fragment);
        }
        // With a null fragment clickListener stays null, which clears the button's listener.
        if ((dirtyFlags & 12) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.tvPerPayMoney, perPayMoney);
            TextViewBindingAdapter.setText(this.tvPenaltyAmount, penaltyAmount);
            TextViewBindingAdapter.setText(this.tvLateMoney, lateMoney);
        }
        // The toolbar runs its own pending bindings after this binding's, on every pass.
        executeBindingsOn(this.toolbar);
    }

    public static class CancelClickListener implements View.OnClickListener {
        private OrderCancelFragment fragment;

        /**
         * Returns null for a null fragment, so the caller sets no listener at all.
         */
        public CancelClickListener withFragment(OrderCancelFragment fragment) {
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
