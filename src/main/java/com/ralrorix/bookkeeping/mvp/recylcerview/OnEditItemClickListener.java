/*
 * Single-method callback carrying the int position of an edit action on an item.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnEditItemClickListener {
    void OnEditClickListener(int position);
}
