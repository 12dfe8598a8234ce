/*
 * QHLoadMoreCell calls this for the next page when its footer comes into view, or when the footer
 * is tapped after a failure.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
