/*
 * Edits one note. With a "note" extra it fills the fields and saves changes to that note; without
 * one it adds a new note under the "categoryId" extra. save shows a progress dialog, sends the
 * request through NoteModel and closes the screen only on success. After a failure the typed text
 * stays in place.
 */
package com.ralrorix.bookkeeping.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.base.BaseSimpleActivity;
import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.dialog.ProgressDialogUtil;
import com.ralrorix.bookkeeping.mvp.model.CallBack;
import com.ralrorix.bookkeeping.mvp.model.NoteModel;
import com.ralrorix.bookkeeping.util.Helper;

/**
 * The editor: a new note in the "categoryId" handed in, or the "note" handed in, edited.
 */
public class NoteActivity extends BaseSimpleActivity {
    private EditText etTitle;
    private EditText etContent;
    private NoteListBean.RecordsetBean note;

    @Override
    protected int getResouseId() {
        return R.layout.activity_note;
    }

    @Override
    protected void initView() {
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        // Null when the screen was opened to write a new note, as MainActivity.writeNote does.
        note = (NoteListBean.RecordsetBean) getIntent().getSerializableExtra("note");
        if (note != null) {
            etTitle.setText(note.getTitle());
            etContent.setText(note.getContent());
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        CallBack callBack = new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccees, String msg) {
                ProgressDialogUtil.cancel();
                Helper.showToast(msg);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ProgressDialogUtil.cancel();
                Helper.showToast(msg);
            }
        };
        // Shown before the request; every outcome, including the exception path below, ends with
        // ProgressDialogUtil.cancel.
        ProgressDialogUtil.show(this, "保存中...", false);
        try {
            if (note == null) {
                // A new note takes its category from the intent extra set by MainActivity.
                NoteModel.getInstant().getAddNoteInfo(getIntent().getStringExtra("categoryId"), title, content, callBack);
            } else {
                // An edit keeps the note's own CategoryId, so saving never moves a note to another
                // label.
                NoteModel.getInstant().getEditNoteInfo(note.getId(), note.getCategoryId(), title, content, callBack);
            }
        } catch (Exception e) {
            // Sends the exception's message through onFailure, so the progress dialog is cancelled
            // and the message is shown.
            callBack.onFailure(e.getMessage());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getBroadcast(Context mContext, Intent intent) {
    }
}
