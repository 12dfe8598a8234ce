/*
 * Generic callback that hands a value of type D to updateSource.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

public interface DataSourceUpdater<D> {
    void updateSource(D data);
}
