/*
 * Wraps one NoteListCell in a paging recycler adapter with a linear layout. The cell keeps the
 * note rows and the item, long-press and check-box listeners, and the adapter records total and
 * current sizes for loading more. updateSource resets paging and replaces the rows, updateMore
 * appends a batch, and notifyFailure empties the rows before the base failure path. The listener
 * setters forward to the cell, which reads them at click time, so setting one after binding still
 * takes effect.
 */
package com.ralrorix.bookkeeping.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.mvp.cell.NoteListCell;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterLongClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterWidgetClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.QHRecyclerViewAdapter;
import com.ralrorix.bookkeeping.mvp.recylcerview.SimpleMoreDataSourceUpdater;

import java.util.List;

public class NoteListAdapter extends QHRecyclerViewAdapter implements SimpleMoreDataSourceUpdater<NoteListBean> {
    private NoteListCell mListCell;

    public NoteListAdapter(Context context) {
        super(context);
        openLoadMore();
        setLayoutManager(new LinearLayoutManager(context));
        mListCell = new NoteListCell();
        addCell(mListCell);
    }

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener){
        mListCell.setOnItemClickListener(onItemClickListener);
    }

    public void setOnLongClickListener(OnAdapterLongClickListener onLongClickListener){
        mListCell.setOnLongClickListener(onLongClickListener);
    }
    public void setOnWidgetClickListener(OnAdapterWidgetClickListener onWidgetClickListener){
        mListCell.setOnWidgetClickListener(onWidgetClickListener);
    }
    @Override
    public void updateSource(NoteListBean  result) {
        // The cell is emptied before paging is reset and before the new records are installed, so
        // rows from an earlier load never mix with these.
        mListCell.updateSource(null);
        initPage();
        prepare();

        List<NoteListBean.RecordsetBean>  subject = result != null ? result.getRecordset() : null;
        mListCell.updateSource(subject);
        if (result != null) {
            // The total is the server's count of matching notes, so a full page leaves more to
            // load. A null result leaves the previous counts in place but still reports success
            // with an empty cell.
            setTotalSize(result.getTotalCount());
            setCurrentSize(mListCell.getCount());
        }
        notifySuccess();
    }

    @Override
    public void updateMore(NoteListBean   moreSource) {
        prepare();
        // A null batch appends nothing. Either way the current size is recounted from the cell, so
        // 20 rows plus a batch of 10 give 30.
        List< NoteListBean .RecordsetBean> subjects = moreSource != null ? moreSource.getRecordset() : null;
        mListCell.updateMore(subjects);
        setCurrentSize(mListCell.getCount());
        notifySuccess();
    }

    public NoteListBean.RecordsetBean  getItem(int position) {
        // The position indexes the cell's list directly, with no range check here.
        return mListCell.getItem(position);
    }

    @Override
    public void notifyFailure() {
        // Rows are cleared first, so after a failed load the list shows nothing rather than stale
        // notes.
        mListCell.updateSource(null);
        super.notifyFailure();
    }
}
