/*
 * Holds the note rows for a recycler and binds each one to a holder showing title, content, time
 * and a collection check box. Data arrives through updateSource, which keeps the given list, and
 * updateMore, which appends to it. On each bind, row tap, long press and check-box tap forward the
 * bound position to whichever listener is set when the event fires. A date header appears only on
 * the first row of each run of equal create dates, and today's date is shown as 今日.
 */
package com.ralrorix.bookkeeping.mvp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.luyinbros.combineview.v2.RecyclerViewCell;
import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterLongClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterWidgetClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.SimpleMoreDataSourceUpdater;
import com.ralrorix.bookkeeping.mvp.recylcerview.ViewHolderModel;
import com.ralrorix.bookkeeping.util.Helper;
import com.ralrorix.bookkeeping.util.SafeObjects;

import java.util.List;

public class NoteListCell extends RecyclerViewCell<NoteListCell.ListHolder> implements SimpleMoreDataSourceUpdater<List<NoteListBean.RecordsetBean>> {
   /**
     * item的点击事件
     */
    private OnAdapterItemClickListener mOnItemClickListener;
    /**
     * Listeners may be null, and each handler checks before calling, so an unset one turns that
     * gesture into a no-op.
     */
    private OnAdapterLongClickListener mOnLongClickListener;
    private OnAdapterWidgetClickListener mOnWidgetClickListener;
    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnAdapterLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    public void setOnWidgetClickListener(OnAdapterWidgetClickListener onWidgetClickListener) {
        mOnWidgetClickListener = onWidgetClickListener;
    }



    @Override
    protected ListHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ListHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(final ListHolder holder, final int position) {
        holder.bindModel(getItem(position));
        // Handlers are reattached on every bind, so a recycled holder reports its current position
        // rather than its old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onAdapterItemClick(position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnLongClickListener!=null){
                    mOnLongClickListener.onAdapterLongItemClick(position);
                }
                // Consumed, so releasing the long press does not also fire the row's click.
                return true;
            }
        });

        // This handler passes only the position. bindModel sets the box from the record's
        // iscollection on every bind, so a toggle survives rebinding only if the listener updates
        // the record.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWidgetClickListener!=null){
                    mOnWidgetClickListener.OnAdapterWidgetClickListener(position);
                }
            }
        });

        //设置日期头部显示格式
        if (position < 1 || (!getItem(position).getCreateDate().equals(getItem(position - 1).getCreateDate()))){
            holder.tvItemTime.setVisibility(View.VISIBLE);
            // The create date is compared as a string with Helper.getSimpleDateFormat(), so both
            // must share one format for 今日 to appear.
            if (getItem(position).getCreateDate().equals(Helper.getSimpleDateFormat())){
                holder.tvItemTime.setText("今日");
            }else {
                holder.tvItemTime.setText(getItem(position).getCreateDate());
            }
        }else {
            // The header is hidden explicitly because a recycled holder may still show one from an
            // earlier row.
            holder.tvItemTime.setVisibility(View.GONE);
        }

    }

    /**
     * 数据
     */
    private List<NoteListBean.RecordsetBean> list;

    @Override
    public void updateSource(List<NoteListBean.RecordsetBean> subjects) {
        // The list is kept by reference, so appends from updateMore land in the caller's list.
        list = subjects;
    }

    @Override
    public void updateMore(List<NoteListBean.RecordsetBean> moreSubjects) {
        // Empty batches are skipped. A non-empty batch calls addAll on the stored list, so
        // updateSource must have set a non-null list first.
        if (SafeObjects.listSize(moreSubjects) != 0) {
            list.addAll(moreSubjects);
        }
    }

    public NoteListBean.RecordsetBean getItem(int position) {
        // The position indexes the list directly, with no range check.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return SafeObjects.listSize(list);
    }

    class ListHolder extends ViewHolderModel<NoteListBean.RecordsetBean > {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
        private TextView tvItemTime;
        private  CheckBox mCheckBox;

        public ListHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.list_note_item, parent, false));
        }

        @Override
        public void bindModel(NoteListBean.RecordsetBean itemBean) {
            tvTitle.setText(itemBean.getTitle());
            tvContent.setText(itemBean.getContent());
            tvTime.setText(itemBean.getCreateTime());

            // Any iscollection value other than "0", such as "1", counts as collected. Setting the
            // box both ways keeps a recycled holder from showing an older row's state.
            if(itemBean.getIscollection().equals("0")){
                mCheckBox.setChecked(false);
            }else {
                mCheckBox.setChecked(true);
            }

        }

        @Override
        protected void bindView() {
            tvTime = findViewById(R.id.tv_time);
            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);
            tvItemTime = findViewById(R.id.tv_item_time);
            mCheckBox = findViewById(R.id.mCheckBox);
        }

    }
}
