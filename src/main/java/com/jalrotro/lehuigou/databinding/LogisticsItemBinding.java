/*
 * Binding with no variables for the item_order_progress_axis layout. It only finds the root and
 * four views by id, and it exposes those four as public fields so callers fill them directly. The
 * dirty-flag cycle still runs, but executeBindings only clears the flag.
 */
package com.jalrotro.lehuigou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.lehuigou.R;

public class LogisticsItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includeLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are found by id and slot 0 is the root. The constructor casts in this
        // order.
        sViewsWithIds.put(R.id.view_line_top, 1);
        sViewsWithIds.put(R.id.iv_circle, 2);
        sViewsWithIds.put(R.id.view_line_bottom, 3);
        sViewsWithIds.put(R.id.tv_logistics_status, 4);
    }

    private long dirtyFlags;
    @NonNull
    public final ImageView ivCircle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvLogisticsStatus;
    @NonNull
    public final View viewLineBottom;
    @NonNull
    public final View viewLineTop;

    public LogisticsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, view, 5, includeLayouts, sViewsWithIds);
        this.ivCircle = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLogisticsStatus = (TextView) bindings[4];
        this.viewLineBottom = (View) bindings[3];
        this.viewLineTop = (View) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit, meaning a full refresh, because there are no variable bits.
            this.dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to draw, so clearing the flag is enough to make hasPendingBindings
        // return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
