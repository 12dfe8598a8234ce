/*
 * Single-method callback carrying the int position of an item long click.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnLongItemClickListener {
    void onItemLongClick(int position);
}
