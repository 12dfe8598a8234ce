/*
 * Single-method callback carrying the int position of an adapter item long click.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnAdapterLongClickListener {
    void onAdapterLongItemClick(int position);
}
