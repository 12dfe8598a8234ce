/*
 * Manages the labels. initData loads the whole list through NoteModel into LabelListAdapter, whose
 * refresh, tap, delete and edit callbacks all come back to this activity. Adding and editing share
 * one SelectLabelDialog built from ICONS and ICON_NAMES. Every successful change goes through
 * ReloadCallBack, which closes the dialog if there is one and runs initData again, so the list
 * always shows what the server holds. A tap opens MainActivity filtered to that label.
 */
package com.ralrorix.bookkeeping.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.base.BaseSimpleActivity;
import com.ralrorix.bookkeeping.bean.LabelListBean;
import com.ralrorix.bookkeeping.bean.SelectLabelBean;
import com.ralrorix.bookkeeping.dialog.SelectLabelDialog;
import com.ralrorix.bookkeeping.mvp.adapter.LabelListAdapter;
import com.ralrorix.bookkeeping.mvp.model.CallBack;
import com.ralrorix.bookkeeping.mvp.model.NoteModel;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnDelItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnEditItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnPageRefreshListener;
import com.ralrorix.bookkeeping.util.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels, each with its icon and number of notes; add, edit, delete, and a tap lists the
 * label's notes.
 */
public class LabelActivity extends BaseSimpleActivity implements OnPageRefreshListener,
        OnAdapterItemClickListener, OnDelItemClickListener, OnEditItemClickListener {
    /**
     * The icons in ImgId order: ImgId is the 1-based position.
     */
    private static final int[] ICONS = {R.mipmap.ic_live, R.mipmap.ic_travel, R.mipmap.ic_diary,
            R.mipmap.ic_work, R.mipmap.ic_study, R.mipmap.ic_car, R.mipmap.ic_shopping,
            R.mipmap.ic_dress, R.mipmap.ic_computer, R.mipmap.ic_other};
    /**
     * Display names in the same order as ICONS. The dialog loop runs over ICONS.length and reads
     * ICON_NAMES[i], so this array must be at least as long as ICONS.
     */
    private static final String[] ICON_NAMES = {"生活", "旅行", "日记", "工作", "学习", "汽车", "购物",
            "服饰", "数码", "其他"};

    /**
     * Holds the loaded labels; getItem(position) returns that row's LabelListBean.RecordsetBean.
     */
    private LabelListAdapter adapter;

    @Override
    protected int getResouseId() {
        return R.layout.activity_label;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new LabelListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The activity is registered for all four adapter events, so each one reaches a method
        // below.
        adapter.setOnPageRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnDelItemClickListener(this);
        adapter.setOnEditItemClickListener(this);
        findViewById(R.id.btn_add_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null puts the dialog in add mode.
                showLabelDialog(null);
            }
        });
    }

    @Override
    protected void initData() {
        // If an exception is thrown while the request is being sent, it is only shown as a toast
        // and the adapter is not told.
        try {
            NoteModel.getInstant().getLabelList(new CallBack<LabelListBean>() {
                @Override
                public void onSuccess(LabelListBean bean, boolean isSuccees, String msg) {
                    // Replaces the whole list with the loaded labels.
                    adapter.updateSource(bean);
                }

                @Override
                public void onFailure(String msg) {
                    Helper.showToast(msg);
                    // Lets the adapter show its failure state instead of staying in its loading
                    // state.
                    adapter.notifyFailure();
                }
            });
        } catch (Exception e) {
            Helper.showToast(e.getMessage());
        }
    }

    @Override
    public void onPageRefresh() {
        // A refresh reloads the full list, because the labels are not paged.
        initData();
    }

    @Override
    public void onAdapterItemClick(int position) {
        Intent intent = new Intent(this, MainActivity.class);
        // The label's Id becomes MainActivity's "categoryId" extra, which limits the note list to
        // that label.
        intent.putExtra("categoryId", adapter.getItem(position).getId());
        startActivity(intent);
    }

    @Override
    public void OnDelClickListener(int position) {
        try {
            // There is no dialog to close here, so ReloadCallBack gets null and only reloads the
            // list on success.
            NoteModel.getInstant().getDeleteLabel(adapter.getItem(position).getId(), new ReloadCallBack(null));
        } catch (Exception e) {
            Helper.showToast(e.getMessage());
        }
    }

    @Override
    public void OnEditClickListener(int position) {
        // Passing the label prefills the dialog with its name and makes saving an edit of that Id.
        showLabelDialog(adapter.getItem(position));
    }

    /**
     * Adds a label, or edits the one given; the dialog is filled in with its name.
     */
    private void showLabelDialog(final LabelListBean.RecordsetBean label) {
        // Builds the icon list anew for each dialog, so no earlier selection carries over.
        List<SelectLabelBean> list = new ArrayList<>();
        for (int i = 0; i < ICONS.length; i++) {
            SelectLabelBean bean = new SelectLabelBean();
            bean.setName(ICON_NAMES[i]);
            bean.setImgLabel(ICONS[i]);
            list.add(bean);
        }
        final SelectLabelDialog dialog = new SelectLabelDialog(this);
        // The second argument prefills the name field and the third the shown icon name, as
        // DialogsTest checks. Editing therefore prefills only the name and leaves the icon to be
        // chosen again.
        dialog.setList(list, label == null ? "" : label.getName(), "");
        dialog.setDialogCallback(new SelectLabelDialog.DialogCallback() {
            @Override
            public void onClickRadioButton(String result, String labelName) {
                try {
                    if (label == null) {
                        NoteModel.getInstant().getAddLabel(labelName, result, new ReloadCallBack(dialog));
                    } else {
                        NoteModel.getInstant().getEditLabel(label.getId(), labelName, result, new ReloadCallBack(dialog));
                    }
                } catch (Exception e) {
                    // The dialog stays open, so the user can try again.
                    Helper.showToast(e.getMessage());
                }
            }
        });
        dialog.show();
    }

    /**
     * On success closes the dialog, if any, and loads the labels anew.
     */
    private class ReloadCallBack implements CallBack {
        /**
         * Null when no dialog is involved, as for a delete.
         */
        private SelectLabelDialog dialog;

        ReloadCallBack(SelectLabelDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(Object o, boolean isSuccees, String msg) {
            // Closing only on success leaves the dialog and its input in place after a failure.
            if (dialog != null) {
                dialog.dismiss();
            }
            // Reloads after an add, edit or delete, so counts and icons come from the server.
            initData();
        }

        @Override
        public void onFailure(String msg) {
            // After a failure the list is not reloaded and any dialog stays open.
            Helper.showToast(msg);
        }
    }

    /**
     * This activity handles no broadcasts.
     */
    @Override
    protected void getBroadcast(Context mContext, Intent intent) {
    }
}
