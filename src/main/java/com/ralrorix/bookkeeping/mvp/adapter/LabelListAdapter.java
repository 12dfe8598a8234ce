/*
 * Wraps one LabelListCell in a paging recycler adapter with a linear layout. The cell keeps the
 * rows and the row, edit and delete listeners, while the adapter records total and current sizes
 * and reports load results. updateSource resets paging and replaces the rows, updateMore appends a
 * batch, and notifyFailure empties the rows before the base failure path. The listener setters
 * forward to the cell, which reads them only when a click happens, so a listener set after binding
 * still takes effect.
 */
package com.ralrorix.bookkeeping.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.ralrorix.bookkeeping.bean.LabelListBean;
import com.ralrorix.bookkeeping.mvp.cell.LabelListCell;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnDelItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnEditItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.QHRecyclerViewAdapter;
import com.ralrorix.bookkeeping.mvp.recylcerview.SimpleMoreDataSourceUpdater;

import java.util.List;

public class LabelListAdapter extends QHRecyclerViewAdapter implements SimpleMoreDataSourceUpdater<LabelListBean> {
    private LabelListCell mListCell;

    public LabelListAdapter(Context context) {
        super(context);
        openLoadMore();
        setLayoutManager(new LinearLayoutManager(context));
        mListCell = new LabelListCell();
        addCell(mListCell);
    }

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mListCell.setOnItemClickListener(onItemClickListener);
    }

    public void setOnDelItemClickListener(OnDelItemClickListener onDelItemClickListener) {
        mListCell.setOnDelItemClickListener(onDelItemClickListener);
    }

    public void setOnEditItemClickListener(OnEditItemClickListener onEditItemClickListener) {
        mListCell.setOnEditItemClickListener(onEditItemClickListener);
    }

    @Override
    public void updateSource(LabelListBean result) {
        // The cell is emptied before paging is reset, so no earlier rows survive. A null result
        // leaves it empty but still reports success.
        mListCell.updateSource(null);
        initPage();
        prepare();

        List<LabelListBean.RecordsetBean> subject = result != null ? result.getRecordset() : null;
        mListCell.updateSource(subject);
        if (result != null) {
            // Total and current sizes both come from this response's record list, so after a fresh
            // load they are equal; for example, 12 records give total 12 and current 12.
            setTotalSize(result.getRecordset().size());
            setCurrentSize(mListCell.getCount());
        }
        notifySuccess();
    }

    @Override
    public void updateMore(LabelListBean moreSource) {
        prepare();
        // A null batch appends nothing, yet the current size is still recounted from the cell and
        // success is reported.
        List<LabelListBean.RecordsetBean> subjects = moreSource != null ? moreSource.getRecordset() : null;
        mListCell.updateMore(subjects);
        setCurrentSize(mListCell.getCount());
        notifySuccess();
    }

    public LabelListBean.RecordsetBean getItem(int position) {
        return mListCell.getItem(position);
    }

    @Override
    public void notifyFailure() {
        // Rows are dropped before the base failure handling runs, so the cell reports zero rows
        // afterwards.
        mListCell.updateSource(null);
        super.notifyFailure();
    }
}
