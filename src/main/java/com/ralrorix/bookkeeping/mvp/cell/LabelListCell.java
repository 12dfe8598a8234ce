/*
 * Holds the label rows for a recycler: the list arrives through updateSource and updateMore, and
 * each bound row shows a name and an icon chosen from the record's image id, plus edit and delete
 * buttons. Row, edit and delete clicks go to whichever listener is set when the click happens,
 * along with the position captured at bind time. The holder reports an action width of 160 dp,
 * which dip2px turns into pixels using the application's display density.
 */
package com.ralrorix.bookkeeping.mvp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luyinbros.combineview.v2.RecyclerViewCell;
import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.base.BaseApplication;
import com.ralrorix.bookkeeping.bean.LabelListBean;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnDelItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnEditItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.SimpleMoreDataSourceUpdater;
import com.ralrorix.bookkeeping.mvp.recylcerview.ViewHolderModel;
import com.ralrorix.bookkeeping.slideswaphelper.Extension;
import com.ralrorix.bookkeeping.util.SafeObjects;

import java.util.List;

public class LabelListCell extends RecyclerViewCell<LabelListCell.ListHolder> implements SimpleMoreDataSourceUpdater<List<LabelListBean.RecordsetBean>> {
   /**
     * item的点击事件
     */
    private OnAdapterItemClickListener mOnItemClickListener;
    /**
     * Any of these listeners may stay null, and each click handler checks before calling, so an
     * unset listener makes that click do nothing.
     */
    private OnDelItemClickListener mOnDelItemClickListener;
    private OnEditItemClickListener mOnEditItemClickListener;
    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDelItemClickListener(OnDelItemClickListener onDelItemClickListener) {
        mOnDelItemClickListener = onDelItemClickListener;
    }

    public void setOnEditItemClickListener(OnEditItemClickListener onEditItemClickListener) {
        mOnEditItemClickListener = onEditItemClickListener;
    }


    @Override
    protected ListHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ListHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(final ListHolder holder, final int position) {
        // The three handlers are reattached on every bind, so a recycled holder reports its new
        // position instead of the one it had before.
        holder.bindModel(getItem(position));

       holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAdapterItemClick(position);
                }
            }
        });

        //设置删除事件
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDelItemClickListener != null) {
                    mOnDelItemClickListener.OnDelClickListener(position);
                }
            }
        });

        //设置编辑事件
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEditItemClickListener != null) {
                    mOnEditItemClickListener.OnEditClickListener(position);
                }
            }
        });
    }

    /**
     * 数据
     */
    private List<LabelListBean.RecordsetBean> list;

    @Override
    public void updateSource(List<LabelListBean.RecordsetBean> subjects) {
        // The list is kept by reference, so later appends go into the caller's list object.
        list = subjects;
    }

    @Override
    public void updateMore(List<LabelListBean.RecordsetBean> moreSubjects) {
        // A batch with no entries is skipped. Appending a non-empty batch calls addAll on the
        // stored list, so updateSource must have installed a non-null list first.
        if (SafeObjects.listSize(moreSubjects) != 0) {
            list.addAll(moreSubjects);
        }
    }

    public LabelListBean.RecordsetBean getItem(int position) {
        // The position indexes the list directly, with no range check.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return SafeObjects.listSize(list);
    }

    public class ListHolder extends ViewHolderModel<LabelListBean.RecordsetBean> implements Extension {
        public RelativeLayout mItemLabel;
        private TextView tvLabel;
        private TextView tvEdit;
        private TextView tvDel;
        private ImageView ivLabel;

        /**
         * Icons for the random pick when the image id is "0". Indices 0 to 9 follow the same order
         * as ids "1" to "10" below.
         */
        private  int[] img = {R.mipmap.ic_live, R.mipmap.ic_travel,
                R.mipmap.ic_diary, R.mipmap.ic_work, R.mipmap.ic_study, R.mipmap.ic_car,
                R.mipmap.ic_shopping, R.mipmap.ic_dress, R.mipmap.ic_computer, R.mipmap.ic_other};

        public ListHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.list_item_label, parent, false));
        }

        @Override
        public void bindModel(LabelListBean.RecordsetBean itemBean) {

            // Math.random()*9+1 lies in [1, 10), so after truncation num is 1 to 9 and img[0] is
            // never chosen. For example, 0.5 gives 5.5, then 5, which is ic_car.
            int num= (int) (Math.random()*9+1);

            tvLabel.setText(itemBean.getName());
            // Ids "1" to "10" map to fixed icons. An id outside these and "0" sets no image, so
            // ivLabel keeps whatever a recycled row last showed.
            if (itemBean.getImgId().equals("1")) {
                ivLabel.setImageResource(R.mipmap.ic_live);
            } else if (itemBean.getImgId().equals("2")) {
                ivLabel.setImageResource(R.mipmap.ic_travel);
            } else if (itemBean.getImgId().equals("3")) {
                ivLabel.setImageResource(R.mipmap.ic_diary);
            } else if (itemBean.getImgId().equals("4")) {
                ivLabel.setImageResource(R.mipmap.ic_work);
            } else if (itemBean.getImgId().equals("5")) {
                ivLabel.setImageResource(R.mipmap.ic_study);
            } else if (itemBean.getImgId().equals("6")) {
                ivLabel.setImageResource(R.mipmap.ic_car);
            } else if (itemBean.getImgId().equals("7")) {
                ivLabel.setImageResource(R.mipmap.ic_shopping);
            } else if (itemBean.getImgId().equals("8")) {
                ivLabel.setImageResource(R.mipmap.ic_dress);
            } else if (itemBean.getImgId().equals("9")) {
                ivLabel.setImageResource(R.mipmap.ic_computer);
            } else if (itemBean.getImgId().equals("10")) {
                ivLabel.setImageResource(R.mipmap.ic_other);
            }else if (itemBean.getImgId().equals("0")) {
                //未指定图标时随机选一个
                ivLabel.setImageResource(img[num]);
            }
        }

        @Override
        protected void bindView() {
            tvLabel = findViewById(R.id.tv_label);
            ivLabel = findViewById(R.id.iv_label);
            tvEdit = findViewById(R.id.tv_edit);
            tvDel = findViewById(R.id.tv_del);
            mItemLabel = findViewById(R.id.rl_item_label);

        }

        @Override
        public float getActionWidth() {
            // The 160 dp width is converted at the current density, for example 160 × 2.0 + 0.5 =
            // 320.5, which truncates to 320 px.
            return dip2px(160);
        }
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to nearest: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5, where plain truncation would give 4.
        float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
