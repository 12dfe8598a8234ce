/*
 * Dialog for naming a label and picking its icon from a grid. The caller passes the icon list, a
 * preset label name and a preset icon name through setList, plus a DialogCallback. onCreate copies
 * the list, fills the form and wires the grid and buttons. Tapping a cell marks only that cell as
 * selected and records its 1-based position. The confirm button checks both fields and hands the
 * position and the typed name to the callback, leaving dismissal to the caller.
 */
package com.ralrorix.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.bean.SelectLabelBean;
import com.ralrorix.bookkeeping.mvp.adapter.LabelGridViewAdapter;
import com.ralrorix.bookkeeping.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelDialog extends Dialog {
    List<SelectLabelBean> listData;
    Button sure;
    String tag;
    LabelGridViewAdapter mAdapter;
    String name;
    /**
     * 1-based index of the tapped cell; it stays 0 until a cell is tapped.
     */
    int mPosition;
    String labelName;
    DialogCallback callback;

    /**
     * Must be called with non-null strings before the dialog is first shown, because onCreate
     * reads all three values; name goes to the text field and s to the icon caption.
     */
    public void setList(List<SelectLabelBean> list, String name, String s) {
        this.tag = s;
        this.listData = list;
        this.labelName = name;
    }

    public SelectLabelDialog(Context context) {
        super(context, R.style.mall_Dialog);
    }

    public SelectLabelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectLabelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public interface DialogCallback {
        public void onClickRadioButton(String result,String labelName);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomeDialog();
    }

    private void setCustomeDialog() {
        // Copies only the name and image into new beans, so the selection flags set below never
        // touch the caller's list.
        List<SelectLabelBean> list = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            SelectLabelBean labelBean = new SelectLabelBean();
            labelBean.setName(listData.get(i).getName());
            labelBean.setImgLabel(listData.get(i).getImgLabel());
            list.add(labelBean);
        }
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_label, null);
        GridView gridView = (GridView) mView.findViewById(R.id.gridView);
        TextView tvIconName = (TextView) mView.findViewById(R.id.tv_icon_name);
        EditText etLabelName = (EditText) mView.findViewById(R.id.et_label_name);
        // An empty preset leaves the layout's own text in place.
        if (!labelName.equals("")) {
            etLabelName.setText(labelName);
        }
        if (!tag.equals("")) {
            tvIconName.setText(tag);
        }
        mAdapter = new LabelGridViewAdapter(getContext(), list);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        name = list.get(position).getName();
                        tvIconName.setText(list.get(position).getName());
                        // Stored 1-based: tapping the third cell gives position 2 and mPosition 3,
                        // which is later sent as "3".
                        mPosition = position + 1;
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                // Refreshes the grid so the adapter reflects the new selection flags.
                mAdapter.notifyDataSetChanged();
            }
        });
        Button cancle = (Button) mView.findViewById(R.id.btn_cancel);
        sure = (Button) mView.findViewById(R.id.btn_sure);
        setContentView(mView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog takes 80% of the screen width; for example, a screen 1080 pixels wide gives
        // 864.
        lp.width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.8); // 宽度
        getWindow().setAttributes(lp);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etLabelName.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "请输入标签名称!", Toast.LENGTH_SHORT).show();
                } else if (tvIconName.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "请选择图标!", Toast.LENGTH_SHORT).show();
                } else {
                    // Does not dismiss the dialog; the callback must be set before confirm is
                    // pressed.
                    callback.onClickRadioButton(mPosition+"",etLabelName.getText().toString());
                }
            }
        });
    }
}
