package com.luyinbros.combineview.v2;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the combineview library, which no registry serves: the one-row footer below the
 * data cells. It starts disabled, and onVisible is called each time its row comes into view.
 */
public abstract class LoadingMoreCell<VH extends RecyclerView.ViewHolder> extends RecyclerViewCell<VH> {
    public LoadingMoreCell() {
        setEnable(false);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    protected final void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder);
    }

    protected abstract void onBindViewHolder(VH holder);

    protected abstract void onVisible(VH holder);
}
