/*
 * Single-method callback carrying the int position of a delete action on an item.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnDelItemClickListener {
    void OnDelClickListener(int position);
}
