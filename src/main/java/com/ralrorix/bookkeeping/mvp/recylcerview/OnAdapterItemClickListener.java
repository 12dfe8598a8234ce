/*
 * Single-method callback carrying the int position of an adapter item click.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnAdapterItemClickListener {
    void onAdapterItemClick(int position);
}
