/*
 * Runs a paging footer: it asks the listener for the next page when the footer comes into view,
 * and turns the caller's success and failure reports into a state that the holder draws. Callers
 * run prepare before loading a page, so that the item count is recorded in oldPosition.
 * notifySuccess compares the new total against it to size the inserted rows, choose the next state
 * and advance page, while init starts over at the first page.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luyinbros.combineview.common.ViewHolderLifecycle;
import com.luyinbros.combineview.v2.LoadingMoreCell;
import com.luyinbros.combineview.v2.MixCellListAdapter;
import com.ralrorix.bookkeeping.R;

public final class QHLoadMoreCell extends LoadingMoreCell<QHLoadMoreCell.LoadMoreHolder> {
    private static final String TAG = "LoadMore";

    /**
     * Footer states shared with LoadMoreHolder: IDLE waits for the next trigger, REFRESH marks a
     * request in flight, NO_MORE ends paging and FAILURE waits for a tap.
     */
    static final int STATUS_NONE = 0;
    static final int STATUS_IDLE = 1;
    static final int STATUS_REFRESH = 2;
    static final int STATUS_NO_MORE = 3;
    static final int STATUS_FAILURE = 4;

    /**
     * A returned batch smaller than DEFAULT_PAGE_SIZE is taken as the last page.
     */
    static final int INIT_PAGE = 1;
    static final int DEFAULT_PAGE_SIZE = 15;

    private OnLoadMoreListener onLoadMoreListener;

    private int page = INIT_PAGE;

    private int mStatus = STATUS_NONE;
    /**
     * Set by prepare before each load; notifySuccess uses it as the insert start and subtracts it
     * from the new total. It holds -1 until prepare runs.
     */
    private int oldPosition = -1;

    /**
     * Both values are supplied by the caller; once a full page arrives, paging stops when
     * currentCount reaches totalSize.
     */
    private int totalSize = 0;
    private int currentCount = 0;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    protected LoadMoreHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        LoadMoreHolder loadMoreHolder = new LoadMoreHolder(inflater, parent);
        // Tapping the footer retries only after a failure, showing it as loading again; in other
        // states the tap does nothing.
        loadMoreHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus == STATUS_FAILURE && onLoadMoreListener != null) {
                    notifyRefresh();
                }
            }
        });
        return loadMoreHolder;
    }

    @Override
    protected void onBindViewHolder(LoadMoreHolder holder) {
        holder.updateStatus(mStatus);
    }

    @Override
    protected void onVisible(LoadMoreHolder holder) {
        // A disabled footer falls back to NONE. An enabled one starts a load only from NONE or
        // IDLE, so being visible while in REFRESH, NO_MORE or FAILURE never sends a second
        // request.
        if (!isEnable()) {
            mStatus = STATUS_NONE;
        } else {
            if (mStatus == STATUS_NONE || mStatus == STATUS_IDLE) {
                notifyRefresh();
            }
        }
    }

    /**
     * Calls the listener first, then marks REFRESH and redraws the last adapter position, where
     * the footer row sits; with no listener nothing changes.
     */
    private void notifyRefresh() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
            mStatus = STATUS_REFRESH;
            getAdapter().notifyItemChanged(getAdapter().getItemCount() - 1);
        }
    }

    public void notifyFailure() {
        if (isEnable()) {
            mStatus = STATUS_FAILURE;
            getAdapter().notifyItemChanged(getAdapter().getItemCount() - 1);
        }
    }


    public int getPage() {
        return page;
    }

    /**
     * Resets only the page counter and the sizes; mStatus and oldPosition keep their values until
     * the next prepare and success.
     */
    public void init() {
        page = INIT_PAGE;
        totalSize = 0;
        currentCount = 0;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void notifySuccess() {
        MixCellListAdapter adapter = getAdapter();
        // For example, oldPosition 15 and newCount 30 give loadSize 15, a full page, so the state
        // then depends on currentCount against totalSize. A newCount of 22 gives 7, which is below
        // DEFAULT_PAGE_SIZE and ends paging.
        int newCount = adapter.getTotalCount();
        // An empty first page disables the footer and leaves page at INIT_PAGE.
        if (page == INIT_PAGE && newCount == 0) {
            setEnable(false);
        } else {
            setEnable(true);
            int loadSize = newCount - oldPosition;//新加载的
            if (loadSize < DEFAULT_PAGE_SIZE) {
                mStatus = STATUS_NO_MORE;
            } else {
                if (currentCount >= totalSize) {
                    mStatus = STATUS_NO_MORE;
                } else {
                    mStatus = STATUS_IDLE;
                }
            }
            //否则继续允许 下次加载
            if (page == INIT_PAGE) {
                // On the first page the whole list is redrawn. Later pages insert the new rows at
                // oldPosition and redraw position newCount, the row just after them where the
                // footer lands.
                adapter.notifyDataSetChanged();
            } else if (loadSize != 0) {
                adapter.notifyItemRangeInserted(oldPosition, loadSize);
                adapter.notifyItemRangeChanged(oldPosition, loadSize);
                adapter.notifyItemChanged(newCount);
            } else {
                adapter.notifyItemChanged(newCount);
            }
            page++;
        }
    }

    public void prepare() {
        // First page: the footer is disabled during the load and oldPosition is the full item
        // count. Later pages subtract one for the footer row at the end, so it is not counted as
        // data.
        if (page == INIT_PAGE) {
            setEnable(false);
            oldPosition = getAdapter().getItemCount();
        } else {
            oldPosition = getAdapter().getItemCount() - 1;

        }
    }

    static class LoadMoreHolder extends RecyclerView.ViewHolder implements ViewHolderLifecycle {
        private ProgressBar ivLoading;
        private TextView tvStatus;

        private int mStatus;

        public LoadMoreHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_footer_load_more, parent, false));
            ivLoading = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_loading_status);
        }

        /**
         * NONE uses INVISIBLE, so the row keeps its height while blank, whereas NO_MORE uses GONE
         * for both views; values outside the five states leave the views untouched.
         */
        public void updateStatus(int status) {
            mStatus = status;
            if (mStatus == STATUS_NONE) {
                ivLoading.setVisibility(View.INVISIBLE);
                tvStatus.setVisibility(View.INVISIBLE);
            } else if (mStatus == STATUS_IDLE) {
                ivLoading.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(itemView.getContext().getString(R.string.tip_load_more_idle));
            } else if (mStatus == STATUS_REFRESH) {
                ivLoading.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(itemView.getContext().getString(R.string.tip_load_more_refresh));
            } else if(mStatus == STATUS_NO_MORE){
                ivLoading.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
            } else if (mStatus == STATUS_FAILURE) {
                ivLoading.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(itemView.getContext().getString(R.string.tip_load_more_failure));
            }
        }

        @Override
        public void onViewAttachedToWindow() {

        }

        @Override
        public void onViewDetachedFromWindow() {
            // Hides the spinner when the row is scrolled off mid-load; the next bind calls
            // updateStatus and shows it again.
            if (mStatus == STATUS_REFRESH) {
                ivLoading.setVisibility(View.GONE);
            }
        }

    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
