/*
 * Keeps its rows in an internal list, and clearData and addData each change that list and then
 * redraw the whole list. Row types and layouts come from the MultiTypeSupport, and each row's
 * content comes from the OnBindListener, so both must be set before the adapter is attached. The
 * adapter never reads an item itself: the listener gets only the holder and the position.
 */
package com.jalrotro.library.rvlib;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list whose rows are bound layouts: MultiTypeSupport picks each row's layout,
 * OnBindListener fills it.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Final, and getData returns it as it is, so edits made through that list show only after a
     * notify call.
     */
    private final List<T> data = new ArrayList<>();
    private MultiTypeSupport multiTypeSupport;
    private OnBindListener onBindListener;

    public CommonAdapter<T> setMultiTypeSupport(MultiTypeSupport multiTypeSupport) {
        this.multiTypeSupport = multiTypeSupport;
        return this;
    }

    public CommonAdapter<T> setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
        return this;
    }

    public CommonAdapter<T> attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    public List<T> getData() {
        return data;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return multiTypeSupport.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                multiTypeSupport.getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindListener.onBind(holder, position);
        // Applies the bindings now, so the row is filled before it is measured rather than on the
        // next frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface MultiTypeSupport {
        int getItemViewType(int position);

        int getLayoutId(int viewType);
    }

    public interface OnBindListener {
        void onBind(ViewHolder holder, Integer position);
    }
}
