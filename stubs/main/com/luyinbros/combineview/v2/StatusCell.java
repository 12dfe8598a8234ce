package com.luyinbros.combineview.v2;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the combineview library, which no registry serves: the cell shown above the data
 * cells for whole-list states such as empty or failure.
 */
public abstract class StatusCell<VH extends RecyclerView.ViewHolder> extends RecyclerViewCell<VH> {
}
