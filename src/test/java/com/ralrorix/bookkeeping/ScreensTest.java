/*
 * Starts the app's activities under Robolectric against the server that TestServer.url() points
 * at. Notes are seeded through NoteModel, then the tests tap, long-press and fill dialogs as a
 * user would. waitFor idles the main looper, for up to about 10 s, until shown() renders the list
 * as expected; shown() joins each bound row into one string such as "今日 n16 | n15". started()
 * takes the intent the last screen launched, checks its target class and builds that activity from
 * the same intent, so its extras carry over.
 */
package com.ralrorix.bookkeeping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.dialog.ProgressDialogUtil;
import com.ralrorix.bookkeeping.mvp.activity.GuideActivity;
import com.ralrorix.bookkeeping.mvp.activity.LabelActivity;
import com.ralrorix.bookkeeping.mvp.activity.MainActivity;
import com.ralrorix.bookkeeping.mvp.activity.NoteActivity;
import com.ralrorix.bookkeeping.mvp.model.NoteModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ralrorix.bookkeeping.TestServer.call;
import static com.ralrorix.bookkeeping.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user does on each screen, from the launcher, against the notes server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() throws Exception {
        TestServer.url();
    }

    /**
     * The content is a fixed prefix plus the title, which is what the editor is later expected to
     * show for that note.
     */
    private static void addNote(final String category, final String title) throws Exception {
        assertTrue(call(cb -> NoteModel.getInstant().getAddNoteInfo(category, title, "内容" + title, cb)).success);
    }

    /**
     * Returns null when no holder is bound at the position yet, for example while the adapter
     * still has no rows.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** What the list shows, a row each: a note's day header and title, a label's name, or a state. */
    static String shown(Activity activity) {
        // "…" stands for a row not yet bound or not recognised, so waitFor keeps polling instead
        // of matching a half-built list.
        StringBuilder out = new StringBuilder();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(activity, i);
            if (row == null) {
                return "…";
            }
            TextView header = (TextView) row.findViewById(R.id.tv_item_time);
            TextView title = (TextView) row.findViewById(R.id.tv_title);
            TextView label = (TextView) row.findViewById(R.id.tv_label);
            TextView footer = (TextView) row.findViewById(R.id.tv_loading_status);
            // Checked in order: a note row gives its title, prefixed by its day header when
            // visible. A label row gives its name, and a footer gives its text only when visible,
            // otherwise null so it is skipped. A bare TextView row gives its own text.
            String text = title != null ? (header.getVisibility() == View.VISIBLE ? header.getText() + " " : "") + title.getText()
                    : label != null ? label.getText().toString()
                    : footer != null ? (footer.getVisibility() == View.VISIBLE ? footer.getText().toString() : null)
                    : row instanceof TextView ? ((TextView) row).getText().toString() : "…";
            if (text != null) {
                out.append(out.length() == 0 ? "" : " | ").append(text);
            }
        }
        return out.toString();
    }

    private static void waitForList(final Activity activity, final String expected) throws Exception {
        waitFor(() -> shown(activity).equals(expected));
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startShowsTheGuideThenTheNoteList() throws Exception {
        // The guide has five pages, and the start button stays hidden until the last one.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_start).getVisibility());
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's child order need not follow page order, so the loop picks whichever child's
        // start button is visible.
        View start = ((View) pager.getChildAt(pager.getChildCount() - 1)).findViewById(R.id.btn_start);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.btn_start).getVisibility() == View.VISIBLE) {
                start = pager.getChildAt(i).findViewById(R.id.btn_start);
            }
        }
        start.performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = started(guide, MainActivity.class);
        // Waits only until the list is bound and prints it, without asserting, since what it shows
        // depends on the server's data.
        waitFor(() -> !shown(main).equals("…"));
        System.out.println("note list shows: " + shown(main));
    }

    @Test
    public void noteListPagesNewestFirstWithDayHeaders() throws Exception {
        for (int i = 1; i <= 16; i++) {
            addNote("1", "n" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaching n1 means the list bound its footer and loaded page 2 by itself; 17 rows are 16
        // notes plus the footer.
        waitFor(() -> shown(main).startsWith("今日 n16 | n15") && shown(main).endsWith("n1"));
        assertEquals(17, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void addButtonWritesANoteInTheChosenLabel() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitForList(main, "暂无内容");
        main.findViewById(R.id.btn_add).performClick();
        Dialog labels = ShadowDialog.getLatestDialog();
        // Picking a label closes the dialog and opens the editor; the travel label is saved with
        // category "2".
        labels.findViewById(R.id.tv_travel).performClick();
        assertTrue(!labels.isShowing());
        NoteActivity editor = started(main, NoteActivity.class);
        ((EditText) editor.findViewById(R.id.et_title)).setText("出游");
        ((EditText) editor.findViewById(R.id.et_content)).setText("去西湖");
        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(ProgressDialogUtil.isShow());
        waitFor(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Replaying stop and restart makes the list screen reload, so the new note appears without
        // rebuilding the activity.
        controller.pause().stop().restart().start().resume();
        waitForList(main, "今日 出游");
        NoteListBean.RecordsetBean note = ((NoteListBean) call(cb -> NoteModel.getInstant().getNoteList(1, cb)).bean).getRecordset().get(0);
        assertEquals("2", note.getCategoryId());
        assertEquals("去西湖", note.getContent());
    }

    @Test
    public void tapOnANoteEditsIt() throws Exception {
        addNote("3", "旧标题");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitForList(main, "今日 旧标题");
        row(main, 0).performClick();
        NoteActivity editor = started(main, NoteActivity.class);
        EditText title = (EditText) editor.findViewById(R.id.et_title);
        assertEquals("旧标题", title.getText().toString());
        assertEquals("内容旧标题", ((EditText) editor.findViewById(R.id.et_content)).getText().toString());
        title.setText("新标题");
        editor.findViewById(R.id.btn_save).performClick();
        waitFor(editor::isFinishing);
        controller.pause().stop().restart().start().resume();
        waitForList(main, "今日 新标题");
    }

    @Test
    public void emptyNoteIsRefusedWithTheServersMessage() throws Exception {
        // The editor is opened directly with only a category and no fields filled, so saving sends
        // empty title and content.
        Intent intent = new Intent().putExtra("categoryId", "1");
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        editor.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "标题和内容不能都为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!editor.isFinishing());
        assertTrue(!ProgressDialogUtil.isShow());
    }

    @Test
    public void unreachableServerShowsTheFailureStateWhoseTapRetries() throws Exception {
        // The controller is built but not set up, so the activity's first request runs inside
        // unreachable() and goes to port 1. After unreachable() restores the address and clears
        // the model, tapping the failure row retries against the real server.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        TestServer.unreachable(() -> {
            waitForList(controller.setup().get(), "加载失败，点击重试");
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
        });
        row(controller.get(), 0).performClick();
        waitForList(controller.get(), "暂无内容");
    }

    @Test
    public void longPressDeletesANote() throws Exception {
        addNote("1", "留下");
        addNote("1", "删掉");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForList(main, "今日 删掉 | 留下");
        View row = row(main, 0);
        // Down, then idling for twice the long-press timeout so the long-press callback runs, then
        // up. The up must not count as a tap, so no activity is started.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        waitForList(main, "今日 留下");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkBoxCollectsAndUncollects() throws Exception {
        addNote("1", "收藏我");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForList(main, "今日 收藏我");
        // Each tap on the checkbox toggles collection, and the server's collection count confirms
        // each step.
        row(main, 0).findViewById(R.id.mCheckBox).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((NoteListBean) call(cb -> NoteModel.getInstant().getCollectionList(1, cb)).bean).getTotalCount());
        row(main, 0).findViewById(R.id.mCheckBox).performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((NoteListBean) call(cb -> NoteModel.getInstant().getCollectionList(1, cb)).bean).getTotalCount());
    }

    @Test
    public void labelsScreenListsLabelsWithTheirIcons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_label).performClick();
        LabelActivity labels = started(main, LabelActivity.class);
        waitForList(labels, "生活 | 旅行 | 日记 | 工作 | 学习");
        ImageView icon = (ImageView) row(labels, 1).findViewById(R.id.iv_label);
        assertEquals(R.mipmap.ic_travel, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addEditAndDeleteALabel() throws Exception {
        LabelActivity labels = Robolectric.buildActivity(LabelActivity.class).setup().get();
        waitForList(labels, "生活 | 旅行 | 日记 | 工作 | 学习");
        labels.findViewById(R.id.btn_add_label).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast and nothing is sent to the server.
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入标签名称!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_label_name)).setText("汽车保养");
        ((GridView) dialog.findViewById(R.id.gridView)).performItemClick(null, 5, 5);
        dialog.findViewById(R.id.btn_sure).performClick();
        waitForList(labels, "生活 | 旅行 | 日记 | 工作 | 学习 | 汽车保养");
        assertTrue(!dialog.isShowing());
        ImageView icon = (ImageView) row(labels, 5).findViewById(R.id.iv_label);
        assertEquals(R.mipmap.ic_car, shadowOf(icon.getDrawable()).getCreatedFromResId());

        row(labels, 5).findViewById(R.id.tv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText name = (EditText) edit.findViewById(R.id.et_label_name);
        assertEquals("汽车保养", name.getText().toString());
        name.setText("爱车");
        ((GridView) edit.findViewById(R.id.gridView)).performItemClick(null, 9, 9);
        edit.findViewById(R.id.btn_sure).performClick();
        waitForList(labels, "生活 | 旅行 | 日记 | 工作 | 学习 | 爱车");
        icon = (ImageView) row(labels, 5).findViewById(R.id.iv_label);
        assertEquals(R.mipmap.ic_other, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Deleting row 0 removes the first preset label, so a preset label can be deleted like an
        // added one.
        row(labels, 0).findViewById(R.id.tv_del).performClick();
        waitForList(labels, "旅行 | 日记 | 工作 | 学习 | 爱车");
    }

    @Test
    public void tapOnALabelListsItsNotes() throws Exception {
        addNote("1", "买菜");
        addNote("2", "爬山");
        addNote("2", "看海");
        LabelActivity labels = Robolectric.buildActivity(LabelActivity.class).setup().get();
        waitForList(labels, "生活 | 旅行 | 日记 | 工作 | 学习");
        // Row 1 is the travel label, category "2", so the opened list holds only the two notes
        // added there, newest first.
        row(labels, 1).performClick();
        MainActivity main = started(labels, MainActivity.class);
        waitForList(main, "今日 看海 | 爬山");
    }
}
