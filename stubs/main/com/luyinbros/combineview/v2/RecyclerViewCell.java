package com.luyinbros.combineview.v2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the combineview library, which no registry serves: one block of rows inside a
 * MixCellListAdapter. A disabled cell shows no row.
 */
public abstract class RecyclerViewCell<VH extends RecyclerView.ViewHolder> {
    private MixCellListAdapter adapter;
    private boolean enable = true;

    void attach(MixCellListAdapter adapter) {
        this.adapter = adapter;
    }

    public MixCellListAdapter getAdapter() {
        return adapter;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public abstract int getCount();

    public int getItemViewType(int position) {
        return 0;
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, int position);

    public List<RecyclerView.ItemDecoration> getItemDecorations() {
        return adapter.getItemDecorations();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        adapter.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        adapter.removeItemDecoration(decoration);
    }
}
