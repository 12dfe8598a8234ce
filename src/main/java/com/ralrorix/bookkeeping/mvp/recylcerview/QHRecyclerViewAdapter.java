/*
 * Combines a status cell, created with the adapter, with an optional load-more footer that only
 * openLoadMore creates, and routes the caller's refresh, failure, empty and success reports to
 * them. Refresh and failure reach the full-page status cell only while the list holds no rows. The
 * paging setters do nothing until openLoadMore has run, so it must come before
 * setOnLoadMoreListener, setTotalSize and the rest.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

import android.content.Context;
import android.support.annotation.CallSuper;

import com.luyinbros.combineview.v2.MixCellListAdapter;

public class QHRecyclerViewAdapter extends MixCellListAdapter {
    private QHLoadMoreCell mLoadMoreCell;
    private QHStatusCell mStatusCell = new QHStatusCell();

    public QHRecyclerViewAdapter(Context context) {
        super(context);
        setStatusCell(mStatusCell);

        // A tap on the failure page restarts the full-page refresh, which in turn fires the
        // OnPageRefreshListener through the status cell.
        mStatusCell.setOnPageFailureClickListener(new OnPageFailureClickListener() {
            @Override
            public void onPageFailureClick() {
                notifyRefresh();
            }
        });
    }

    public void notifyRefresh() {
        if (getTotalCount() == 0) {
            mStatusCell.notifyStatus(QHStatusCell.STATUS_REFRESH);
            notifyDataSetChanged();
        }
    }

    public void setOnPageRefreshListener(OnPageRefreshListener onPageRefreshListener) {
        mStatusCell.setOnPageRefreshListener(onPageRefreshListener);
    }

    @CallSuper
    public void notifyFailure() {
        if (getTotalCount() == 0) {
            mStatusCell.notifyStatus(QHStatusCell.STATUS_FAILURE);
            notifyDataSetChanged();
        }
    }

    @CallSuper
    public void notifyLoadMoreFailure() {
        if (isLoadMoreEnable()) {
            mLoadMoreCell.notifyFailure();
        }
    }

    /**
     * 成功方法的调用直接影响分页加载
     */

    public final void notifySuccess() {
        if (mLoadMoreCell != null) {
            // Paged lists: an empty first page shows EMPTY and turns paging off. Otherwise the
            // footer cell sizes the new rows and issues the redraws itself.
            if (getPage() == QHLoadMoreCell.INIT_PAGE && getTotalCount() == 0) {
                mStatusCell.notifyStatus(QHStatusCell.STATUS_EMPTY);
                //分页的为空。关闭 load more
                setLoadMoreEnable(false);
                notifyDataSetChanged();
            } else {
                mStatusCell.notifyStatus(QHStatusCell.STATUS_NORMAL);
                mLoadMoreCell.notifySuccess();
            }
        } else {
            // Without paging, every success redraws the whole list.
            if (getTotalCount() == 0) {
                mStatusCell.notifyStatus(QHStatusCell.STATUS_EMPTY);
            } else {
                mStatusCell.notifyStatus(QHStatusCell.STATUS_NORMAL);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 在分页中，布置为空方法
     * 必须取消分页
     */
    public final void notifyEmpty() {
        // Unlike notifySuccess, this also runs when paging is off, and it does nothing once rows
        // exist.
        if (getTotalCount() == 0) {
            mStatusCell.notifyStatus(QHStatusCell.STATUS_EMPTY);
            setLoadMoreEnable(false);
            notifyDataSetChanged();
        }
    }


    public void openLoadMore() {
        if (mLoadMoreCell == null) {
            mLoadMoreCell = new QHLoadMoreCell();
            setLoadMoreCell(mLoadMoreCell);
        }
    }

    public void setLoadMoreEnable(boolean isEnable) {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.setEnable(isEnable);
        }
    }

    public int getPage() {
        // -1 signals that paging was never opened.
        return (mLoadMoreCell != null) ? mLoadMoreCell.getPage() : -1;
    }

    public void initPage() {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.init();
        }
    }

    public void prepare() {
        if (mLoadMoreCell != null) {
            // Hides the status row, whose count drops to zero in NONE, before the footer records
            // its offset.
            mStatusCell.notifyStatus(QHStatusCell.STATUS_NONE);
            mLoadMoreCell.prepare();
        }
    }

    public void setTotalSize(int totalSize) {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.setTotalSize(totalSize);
        }
    }

    public void setCurrentSize(int currentSize) {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.setCurrentCount(currentSize);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.setOnLoadMoreListener(onLoadMoreListener);
        }
    }

}
