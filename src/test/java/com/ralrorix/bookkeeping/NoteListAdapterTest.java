/*
 * Puts a NoteListAdapter in a RecyclerView inside a Robolectric activity and feeds it NoteListBean
 * pages parsed from JSON. Rows are laid out and read back to check day headers, the footer and the
 * empty and failure states. Two counters record when the adapter asks its listeners to refresh or
 * to load more. Binding the footer row is what makes the adapter ask for more, so tests read the
 * footer on purpose to trigger the request.
 */
package com.ralrorix.bookkeeping;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.mvp.adapter.NoteListAdapter;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnLoadMoreListener;
import com.ralrorix.bookkeeping.mvp.recylcerview.OnPageRefreshListener;
import com.ralrorix.bookkeeping.util.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The note list's paging and states, through NoteListAdapter in a RecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteListAdapterTest {
    private RecyclerView recyclerView;
    private NoteListAdapter adapter;
    /**
     * Incremented only by the listeners set in setUp, and JUnit makes a new instance for each
     * test, so every test starts counting from zero.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        adapter = new NoteListAdapter(activity);
        adapter.setOnPageRefreshListener(new OnPageRefreshListener() {
            @Override
            public void onPageRefresh() {
                refreshes++;
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        layout();
    }

    /**
     * requestLayout alone does nothing until the main looper runs, so the looper is idled to
     * complete the layout pass.
     */
    private void layout() {
        recyclerView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page of notes: count notes from firstId down, the first `today` of them made today. */
    static NoteListBean page(int firstId, int count, int today, int total) {
        // For example, page(20, 15, 2, 20) gives ids 20 down to 6, with the first two dated today.
        // The rest alternate by i % 2, so i=2 is 2026-01-01 and i=3 is 2026-01-02.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String date = i < today ? Helper.getSimpleDateFormat() : "2026-01-0" + (1 + i % 2);
            // A comma goes before every row except the first, to keep the JSON array valid.
            rows.append(i == 0 ? "" : ",").append("{\"Id\":\"").append(firstId - i).append("\",\"Title\":\"t")
                    .append(firstId - i).append("\",\"Content\":\"c\",\"CategoryId\":\"1\",\"CreateDate\":\"")
                    .append(date).append("\",\"CreateTime\":\"09:30\",\"Iscollection\":\"0\"}");
        }
        return new Gson().fromJson("{\"status\":200,\"message\":\"ok\",\"TotalCount\":" + total
                + ",\"Recordset\":[" + rows + "]}", NoteListBean.class);
    }

    /**
     * Scrolling and laying out binds a holder at the position; without that,
     * findViewHolderForAdapterPosition could return null.
     */
    private View row(int position) {
        recyclerView.scrollToPosition(position);
        layout();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        TextView view = (TextView) row(position).findViewById(id);
        // A hidden view reads as "", so a row without a visible day header compares equal to "".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void fullFirstPageLoadsTheNextOneWithDayHeaders() {
        adapter.notifyRefresh();
        assertEquals(1, refreshes);
        adapter.updateSource(page(20, 15, 2, 20));
        layout();
        // 15 notes plus one footer row.
        assertEquals(16, adapter.getItemCount());
        // The first note of a day shows a header, with today's shown as a word rather than a date.
        // The second note of the same day shows none, and each change of date shows that date.
        assertEquals("今日", text(0, R.id.tv_item_time));
        assertEquals("", text(1, R.id.tv_item_time));
        assertEquals("2026-01-01", text(2, R.id.tv_item_time));
        assertEquals("2026-01-02", text(3, R.id.tv_item_time));
        assertEquals("t20", text(0, R.id.tv_title));

        // Binding the footer while 15 of 20 are loaded fires load-more once and moves the adapter
        // to page 2.
        text(15, R.id.tv_loading_status);
        assertEquals(1, loads);
        assertEquals(2, adapter.getPage());
        assertEquals("正在加载…", text(15, R.id.tv_loading_status));

        // Ids 5 down to 1 complete all 20 notes, giving 20 rows plus the footer. The footer is now
        // hidden and no further load is requested.
        adapter.updateMore(page(5, 5, 0, 20));
        layout();
        assertEquals(21, adapter.getItemCount());
        assertEquals("t1", text(19, R.id.tv_title));
        assertEquals("", text(20, R.id.tv_loading_status));
        assertEquals(1, loads);
    }

    @Test
    public void emptyAnswerShowsTheEmptyState() {
        // An empty page leaves one row, which is itself a TextView showing the empty state.
        adapter.updateSource(page(0, 0, 0, 0));
        layout();
        assertEquals(1, adapter.getItemCount());
        assertEquals("暂无内容", ((TextView) row(0)).getText().toString());
    }

    @Test
    public void failureTapRetries() {
        adapter.notifyRefresh();
        // After a failure the only row is the network failure view, and tapping its container
        // calls the refresh listener again.
        adapter.notifyFailure();
        layout();
        row(0).findViewById(R.id.container_network).performClick();
        assertEquals(2, refreshes);
        layout();
        // After the retry, the row's first child is the refresh icon view.
        assertEquals(R.id.iv_refresh, ((android.view.ViewGroup) row(0)).getChildAt(0).getId());
    }

    @Test
    public void loadMoreFailureShowsOnTheFooterAndItsTapRetries() {
        // Total 30 with 15 shown, so binding the footer asks for more.
        adapter.updateSource(page(30, 15, 0, 30));
        layout();
        text(15, R.id.tv_loading_status);
        assertEquals(1, loads);
        // The failure changes only the footer text; no row is added or removed.
        adapter.notifyLoadMoreFailure();
        assertEquals("加载失败，点击重试", text(15, R.id.tv_loading_status));
        assertEquals(16, adapter.getItemCount());
        row(15).performClick();
        assertEquals(2, loads);
        assertEquals("正在加载…", text(15, R.id.tv_loading_status));
        // A second tap while the retry is still loading does not fire load-more again.
        row(15).performClick();
        assertEquals(2, loads);
    }
}
