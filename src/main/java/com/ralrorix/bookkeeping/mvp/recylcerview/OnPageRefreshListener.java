/*
 * QHStatusCell calls this each time its state is set to REFRESH.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnPageRefreshListener {
    void onPageRefresh();
}
