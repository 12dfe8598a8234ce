/*
 * Supplies the single full-page row shown in place of list data for the empty, failure and refresh
 * states, and no row for NONE or NORMAL. notifyStatus is the only place the state changes. It sets
 * the count and view type, takes the list's item decorations off while a status is shown, puts
 * them back on NORMAL, and fires the refresh listener on REFRESH. The holder is picked from the
 * current state, and a tap on the failure page is forwarded to the failure listener.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luyinbros.combineview.common.ViewHolderLifecycle;
import com.luyinbros.combineview.v2.StatusCell;
import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.widget.MaterialProgressDrawable;

import java.util.Iterator;
import java.util.List;

public class QHStatusCell extends StatusCell<RecyclerView.ViewHolder> {
    public static final int STATUS_NONE = 10;

    public static final int STATUS_EMPTY = 21;
    public static final int STATUS_FAILURE = 22;
    public static final int STATUS_REFRESH = 23;


    public static final int STATUS_NORMAL = 24;


    /**
     * The current state doubles as the view type and decides both the row count and which holder
     * is built.
     */
    private int mStatus = STATUS_NONE;

    private OnPageRefreshListener mOnPageRefreshListener;

    private OnPageFailureClickListener mOnPageFailureClickListener;

    //是否已经移除警戒线
    private boolean isRemoveDecorations = false;


    public void setOnPageRefreshListener(OnPageRefreshListener onPageRefreshListener) {
        mOnPageRefreshListener = onPageRefreshListener;
    }

    public void setOnPageFailureClickListener(OnPageFailureClickListener onPageFailureClickListener) {
        mOnPageFailureClickListener = onPageFailureClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        // Picks the holder from mStatus, which equals the requested view type because
        // getItemViewType returns it. NONE and NORMAL give no row, so no holder is built for them.
        RecyclerView.ViewHolder holder = null;
        if (mStatus == STATUS_EMPTY) {
            holder = new DefaultEmptyHolder(layoutInflater, viewGroup);
        } else if (mStatus == STATUS_FAILURE) {
            NetworkFailureHolder networkHolder = new NetworkFailureHolder(layoutInflater, viewGroup);
            holder = networkHolder;
            networkHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageFailureClickListener != null) {
                        mOnPageFailureClickListener.onPageFailureClick();
                    }
                }
            });
        } else if (mStatus == STATUS_REFRESH) {
            holder = new RefreshHolder(layoutInflater, viewGroup);
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    public void notifyStatus(int status) {
        // NORMAL puts back the decorations only if an earlier status removed them, then hides the
        // row through setEnable(false).
        if (status == STATUS_NORMAL) {
            //已移除警戒线 且有警戒线
            if (isRemoveDecorations && getItemDecorations() != null && getItemDecorations().size() != 0) {
                List<RecyclerView.ItemDecoration> deList = getItemDecorations();
                Iterator<RecyclerView.ItemDecoration> delIterator = deList.iterator();
                while (delIterator.hasNext()) {
                    addItemDecoration(delIterator.next());
                }
                isRemoveDecorations = false;
            }
            mStatus = status;
            setEnable(false);
        } else {
            // Every other state, NONE included, removes the decorations once. The flag stops a
            // second removal when, say, FAILURE follows REFRESH, and NORMAL clears it again.
            mStatus = status;
            if (mStatus == STATUS_NONE) {
                setEnable(false);
            } else {
                setEnable(true);
            }
            //只移除一次
            if (!isRemoveDecorations && getItemDecorations() != null && getItemDecorations().size() != 0) {
                List<RecyclerView.ItemDecoration> deList = getItemDecorations();
                Iterator<RecyclerView.ItemDecoration> delIterator = deList.iterator();
                while (delIterator.hasNext()) {
                    removeItemDecoration(delIterator.next());
                }
                isRemoveDecorations = true;
            }
            // Fires on each REFRESH call, even when the state was already REFRESH; this is how the
            // adapter's failure-page tap reaches the refresh listener.
            if (mStatus == STATUS_REFRESH && mOnPageRefreshListener != null) {
                mOnPageRefreshListener.onPageRefresh();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mStatus;
    }

    @Override
    public int getCount() {
        return (mStatus == STATUS_NONE || mStatus == STATUS_NORMAL) ? 0 : 1;
    }

    /**
     * Failure page; only its container view reacts to taps, through the listener set in
     * onCreateViewHolder.
     */
    private static class NetworkFailureHolder extends RecyclerView.ViewHolder {
        private View container;

        public NetworkFailureHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_status_network_failure, parent, false));
            container = itemView.findViewById(R.id.container_network);
        }
    }
    private static class DefaultEmptyHolder extends RecyclerView.ViewHolder {
        public DefaultEmptyHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_status_empty, parent, false));
        }
    }

    /**
     * Spinning refresh page; the drawable runs only while the row is attached.
     */
    private static class RefreshHolder extends RecyclerView.ViewHolder implements ViewHolderLifecycle {
        private ImageView ivLoading;
        private MaterialProgressDrawable mProgressDrawable;

        public RefreshHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_status_refresh, parent, false));
            Context context = itemView.getContext();
            ivLoading = (ImageView) itemView.findViewById(R.id.iv_refresh);
            mProgressDrawable = new MaterialProgressDrawable(context, ivLoading);
            mProgressDrawable.updateSizes(1);
            mProgressDrawable.setBackgroundColor(0x2d8dfe);
            mProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorToolbar));
            ivLoading.setImageDrawable(mProgressDrawable);
        }

        @Override
        public void onViewAttachedToWindow() {
            // Each attach resets rotation, trim and alpha before starting, so the spinner always
            // restarts from the same pose.
            mProgressDrawable.setProgressRotation(0.8f);
            mProgressDrawable.setStartEndTrim(0f, 0.5f);
            mProgressDrawable.setAlpha(255);
            mProgressDrawable.start();
        }

        @Override
        public void onViewDetachedFromWindow() {
            // Stopping on detach keeps the animation from running while the row is off screen.
            mProgressDrawable.stop();
        }
    }

}
