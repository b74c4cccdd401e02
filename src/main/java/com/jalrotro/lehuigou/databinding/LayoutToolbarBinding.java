/*
 * Binds the toolbar layout. Its only variable, title, is written into tvTitle. The back arrow
 * ivBack is public and found by id, so callers such as BaseFragment.StatusBar set its visibility
 * and click handler themselves. Dirty bits: 1 for title, 2 for everything.
 */
package com.jalrotro.lehuigou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.lehuigou.R;

public class LayoutToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includeLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ivBack fills slot 2 by id. Slot 0 is the root and slot 1 is the title text.
        sViewsWithIds.put(R.id.iv_back, 2);
    }

    private long dirtyFlags;
    @Nullable
    private String title;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvTitle;

    public LayoutToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Three slots are mapped. The root and title lose their binding tags, but ivBack keeps its
        // tag.
        Object[] bindings = mapBindings(bindingComponent, view, 3, includeLayouts, sViewsWithIds);
        this.ivBack = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, and executeBindings treats it the same as a title
            // change.
            this.dirtyFlags = 2;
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
        // Id 6 sets the title. A value that is not a String throws ClassCastException.
        if (6 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The mask 3 is bit 1 or bit 2. After setTitle("x") the flags are 1, so "x" is written. A
        // null title writes null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, this.title);
        }
    }
}
