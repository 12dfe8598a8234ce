/*
 * Single-method callback carrying an int index for a widget click inside an adapter item.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnAdapterWidgetClickListener {
    void OnAdapterWidgetClickListener(int index);
}
