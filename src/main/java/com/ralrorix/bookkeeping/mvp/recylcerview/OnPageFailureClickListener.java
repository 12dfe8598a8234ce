/*
 * QHStatusCell calls this when the container of its failure page is tapped.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface OnPageFailureClickListener {
    void onPageFailureClick();
}
