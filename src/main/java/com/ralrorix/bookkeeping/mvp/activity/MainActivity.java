/*
 * Lists notes page by page from NoteModel into NoteListAdapter: all notes, or only one label's
 * notes when a "categoryId" extra is given. The adapter's refresh and load-more callbacks both go
 * through loadNotes, which replaces the list for page 1 and appends the rows of any later page. A
 * tap opens the note in NoteActivity, a long press deletes it, the row widget toggles its
 * collected flag, and LabelDialog chooses the category of a new note. The presenter comes from a
 * Loader that creates one MainPresenter and delivers that same instance on each start.
 */
package com.ralrorix.bookkeeping.mvp.activity;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.base.BaseMvpActivity;
import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.dialog.LabelDialog;
import com.ralrorix.bookkeeping.mvp.adapter.NoteListAdapter;
import com.ralrorix.bookkeeping.mvp.model.CallBack;
import com.ralrorix.bookkeeping.mvp.model.NoteModel;
import com.ralrorix.bookkeeping.mvp.presenter.MainPresenter;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterItemClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterLongClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnAdapterWidgetClickListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnLoadMoreListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnPageRefreshListener;
import com.ralrorix.bookkeeping.mvp.view.MainView;
import com.ralrorix.bookkeeping.util.Helper;

/**
 * The note list, newest first; given a "categoryId" extra, only that label's notes.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView,
        OnPageRefreshListener, OnLoadMoreListener, OnAdapterItemClickListener, OnAdapterLongClickListener,
        OnAdapterWidgetClickListener, LabelDialog.ClickListenerInterface {
    private NoteListAdapter adapter;
    private LabelDialog labelDialog;
    /**
     * Read once in initView. Null means all notes are shown.
     */
    private String categoryId;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        categoryId = getIntent().getStringExtra("categoryId");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new NoteListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Built once and reused; its button taps arrive in the do methods below.
        labelDialog = new LabelDialog(this);
        labelDialog.setClicklistener(this);
    }

    @Override
    protected void addOnClickListener() {
        adapter.setOnPageRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLongClickListener(this);
        adapter.setOnWidgetClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelDialog.show();
            }
        });
        findViewById(R.id.btn_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LabelActivity.class);
            }
        });
        adapter.notifyRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 on return from another screen, such as NoteActivity after a save or
        // LabelActivity, so the list shows changes made there.
        loadNotes(1);
    }

    /**
     * Page 1 replaces the adapter's rows and any other page appends to them. For example, page 3
     * goes to updateMore.
     */
    private void loadNotes(final int page) {
        CallBack<NoteListBean> callBack = new CallBack<NoteListBean>() {
            @Override
            public void onSuccess(NoteListBean bean, boolean isSuccees, String msg) {
                if (page == 1) {
                    adapter.updateSource(bean);
                } else {
                    adapter.updateMore(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                showErr(msg);
                // A failed first page shows the adapter's failure state. A failed later page only
                // marks the load-more as failed and keeps the rows already shown.
                if (page == 1) {
                    adapter.notifyFailure();
                } else {
                    adapter.notifyLoadMoreFailure();
                }
            }
        };
        try {
            // Without a label filter every note is requested; otherwise only the notes in
            // categoryId.
            if (categoryId == null) {
                NoteModel.getInstant().getNoteList(page, callBack);
            } else {
                NoteModel.getInstant().getCategoryList(page, categoryId, callBack);
            }
        } catch (Exception e) {
            // A thrown exception takes the same path as a server failure, so the adapter still
            // leaves its loading state.
            callBack.onFailure(e.getMessage());
        }
    }

    @Override
    public void onPageRefresh() {
        loadNotes(1);
    }

    @Override
    public void onLoadMore() {
        // The adapter supplies the number of the page to load next.
        loadNotes(adapter.getPage());
    }

    @Override
    public void onAdapterItemClick(int position) {
        Bundle bundle = new Bundle();
        // RecordsetBean is Serializable, so the note travels as the "note" extra that NoteActivity
        // edits.
        bundle.putSerializable("note", adapter.getItem(position));
        startActivity(NoteActivity.class, bundle, false);
    }

    @Override
    public void onAdapterLongItemClick(int position) {
        try {
            // Deletes the note by Id. ReloadCallBack then toasts the server's message and reloads
            // from page 1.
            NoteModel.getInstant().getDeleteNoteInfo(adapter.getItem(position).getId(), new ReloadCallBack());
        } catch (Exception e) {
            showErr(e.getMessage());
        }
    }

    @Override
    public void OnAdapterWidgetClickListener(int index) {
        final NoteListBean.RecordsetBean note = adapter.getItem(index);
        // Flips the flag: "0" sends 1, and any other value, including "1" or null, sends 0.
        final int iscollection = "0".equals(note.getIscollection()) ? 1 : 0;
        try {
            NoteModel.getInstant().getIsCollection(note.getId(), iscollection, new CallBack() {
                @Override
                public void onSuccess(Object o, boolean isSuccees, String msg) {
                    // The local flag changes only after the server accepts the change, and the
                    // rebind then shows it.
                    note.setIscollection(String.valueOf(iscollection));
                    adapter.notifyDataSetChanged();
                    Helper.showToast(msg);
                }

                @Override
                public void onFailure(String msg) {
                    // Rebinding puts the check box back to the note's state.
                    adapter.notifyDataSetChanged();
                    showErr(msg);
                }
            });
        } catch (Exception e) {
            showErr(e.getMessage());
        }
    }

    /**
     * Shows the server's message and, on success, the list anew from page 1.
     */
    private class ReloadCallBack implements CallBack {
        @Override
        public void onSuccess(Object o, boolean isSuccees, String msg) {
            Helper.showToast(msg);
            // Reloading page 1 replaces every page loaded so far.
            loadNotes(1);
        }

        @Override
        public void onFailure(String msg) {
            showErr(msg);
        }
    }

    /**
     * Closes the label dialog and opens NoteActivity with a "categoryId" but no "note", which
     * makes it add a new note.
     */
    private void writeNote(String categoryId) {
        labelDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        startActivity(NoteActivity.class, bundle, false);
    }

    @Override
    public void doLive() {
        // The dialog's five choices send fixed category ids "1" to "5", in the order live, travel,
        // diary, work, study.
        writeNote("1");
    }

    @Override
    public void doTravel() {
        writeNote("2");
    }

    @Override
    public void doDiary() {
        writeNote("3");
    }

    @Override
    public void doWork() {
        writeNote("4");
    }

    @Override
    public void doStudy() {
        writeNote("5");
    }

    @Override
    public void doCancel() {
        // Cancel only closes the dialog.
        labelDialog.dismiss();
    }

    @Override
    public void gotoActivity(Class<?> tClass, boolean isFinish) {
        startActivity(tClass, isFinish);
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        // The Loader keeps its presenter across starts: onStartLoading creates a MainPresenter
        // only the first time and delivers the same instance on every start.
        return new Loader<MainPresenter>(this) {
            private MainPresenter presenter;

            @Override
            protected void onStartLoading() {
                if (presenter == null) {
                    presenter = new MainPresenter();
                }
                deliverResult(presenter);
            }
        };
    }
}
