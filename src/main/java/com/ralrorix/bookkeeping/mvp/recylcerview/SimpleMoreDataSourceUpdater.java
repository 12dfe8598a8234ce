/*
 * Adds updateMore beside updateSource; both take the same data type D.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface SimpleMoreDataSourceUpdater<D> extends DataSourceUpdater<D> {
    void updateMore(D data);
}
