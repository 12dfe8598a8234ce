/*
 * Single-method callback carrying the int position of an item click.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnItemClickListener {
    void onItemClick(int position);
}
