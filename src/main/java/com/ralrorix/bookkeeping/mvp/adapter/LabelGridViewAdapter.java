/*
 * Backs a grid with the caller's list of SelectLabelBean entries, one cell per entry, and shows
 * each entry's image resource. getView inflates item_label only when no recycled view is offered.
 * It then caches the looked-up child views in a ViewHolder stored as the view's tag, so a recycled
 * cell skips the findViewById calls.
 */
package com.ralrorix.bookkeeping.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.bean.SelectLabelBean;

import java.util.List;

public class LabelGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * 整个界面的数据
     */
    private List<SelectLabelBean> list;

    public LabelGridViewAdapter(Context mContext, List<SelectLabelBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_label, null);
            viewHolder = new ViewHolder();

            viewHolder.label = (ImageView) view.findViewById(R.id.iv_item_label);
            viewHolder.iconName = (TextView) view.findViewById(R.id.tv_icon_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only the image is bound here, and the name TextView is looked up but not written.
        viewHolder.label.setImageResource(list.get(position).getImgLabel());
        return view;
    }

    class ViewHolder {
        ImageView label;
        TextView iconName;
    }
}
