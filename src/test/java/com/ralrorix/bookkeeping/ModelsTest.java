/*
 * Runs each NoteModel and CommentModel request through TestServer.call, which hands the request a
 * Result as its CallBack and idles the main looper until onSuccess or onFailure has fired. The
 * test then checks the bean or message that Result recorded. Most tests first add notes or labels
 * and then read them back through the list, query, collection, label and date calls. The exact
 * counts asserted hold only if the server has none of those notes when each test begins.
 */
package com.ralrorix.bookkeeping;

import com.ralrorix.bookkeeping.bean.LabelListBean;
import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.bean.TimeListBean;
import com.ralrorix.bookkeeping.bean.UpdateListBean;
import com.ralrorix.bookkeeping.mvp.model.CommentModel;
import com.ralrorix.bookkeeping.mvp.model.NoteModel;
import com.ralrorix.bookkeeping.util.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static com.ralrorix.bookkeeping.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Every NoteModel and CommentModel call against the notes server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private NoteModel model;

    @Before
    public void setUp() throws Exception {
        // url() sets api.server.url when it starts the server, so the property is in place before
        // NoteModel.getInstant() hands out the model.
        TestServer.url();
        model = NoteModel.getInstant();
    }

    /**
     * The server's message is the assertion text, so a refused add fails the test with the
     * server's own reason.
     */
    private void addNote(final String category, final String title, final String content) throws Exception {
        TestServer.Result result = call(cb -> model.getAddNoteInfo(category, title, content, cb));
        assertTrue(result.message, result.success);
    }

    /**
     * Success is asserted before the bean is cast, so a failed query stops here rather than at a
     * cast of a null bean.
     */
    private List<NoteListBean.RecordsetBean> notes(TestServer.Call query) throws Exception {
        TestServer.Result result = call(query);
        assertTrue(result.message, result.success);
        return ((NoteListBean) result.bean).getRecordset();
    }

    /**
     * Titles are joined by single spaces and then trimmed, so an empty list gives "" and one note
     * gives just its title.
     */
    private static String titles(List<NoteListBean.RecordsetBean> notes) {
        StringBuilder out = new StringBuilder();
        for (NoteListBean.RecordsetBean note : notes) {
            out.append(note.getTitle()).append(' ');
        }
        return out.toString().trim();
    }

    private List<LabelListBean.RecordsetBean> labels() throws Exception {
        return ((LabelListBean) call(cb -> model.getLabelList(cb)).bean).getRecordset();
    }

    @Test
    public void addedNotesComeNewestFirstFifteenAPageWithTheirTotal() throws Exception {
        // Sixteen notes is one more than a 15-row page, so page 2 must hold exactly one note.
        for (int i = 1; i <= 16; i++) {
            addNote("1", "n" + i, "c" + i);
        }
        TestServer.Result first = call(cb -> model.getNoteList(1, cb));
        NoteListBean page = (NoteListBean) first.bean;
        assertEquals(15, page.getRecordset().size());
        assertEquals(16, page.getTotalCount());
        // Newest first: n16 was added last, so it leads page 1, and n1 is left alone on page 2.
        assertEquals("n16", page.getRecordset().get(0).getTitle());
        assertEquals(Helper.getSimpleDateFormat(), page.getRecordset().get(0).getCreateDate());
        assertEquals("n1", titles(notes(cb -> model.getNoteList(2, cb))));
    }

    @Test
    public void editedNoteIsFoundByKeywordAndCollectedThenDeleted() throws Exception {
        addNote("2", "火车", "去北京");
        addNote("3", "晚饭", "面条");
        // The keyword is only in the content, not the title, so the query matches on content.
        String trainId = notes(cb -> model.getQueryList(1, "北京", cb)).get(0).getId();
        assertTrue(call(cb -> model.getEditNoteInfo(trainId, "2", "高铁", "去上海", cb)).success);
        // After the edit the old keyword matches nothing, and the query still succeeds with an
        // empty list.
        assertEquals("", titles(notes(cb -> model.getQueryList(1, "北京", cb))));
        assertEquals("高铁", titles(notes(cb -> model.getQueryList(1, "上海", cb))));

        // A flag of 1 collects the note and 0 uncollects it, and a collected note reports
        // Iscollection as the string "1".
        assertTrue(call(cb -> model.getIsCollection(trainId, 1, cb)).success);
        List<NoteListBean.RecordsetBean> collected = notes(cb -> model.getCollectionList(1, cb));
        assertEquals("高铁", titles(collected));
        assertEquals("1", collected.get(0).getIscollection());
        assertTrue(call(cb -> model.getIsCollection(trainId, 0, cb)).success);
        assertEquals("", titles(notes(cb -> model.getCollectionList(1, cb))));

        assertTrue(call(cb -> model.getDeleteNoteInfo(trainId, cb)).success);
        assertEquals("晚饭", titles(notes(cb -> model.getNoteList(1, cb))));
    }

    @Test
    public void labelsAreListedCountedAddedEditedAndDeleted() throws Exception {
        // The server starts with five labels, and new ones are appended after them, so the added
        // label sits at index 5.
        assertEquals(5, labels().size());
        assertEquals("生活", labels().get(0).getName());
        assertTrue(call(cb -> model.getAddLabel("读书", "9", cb)).success);
        LabelListBean.RecordsetBean added = labels().get(5);
        assertEquals("9", added.getImgId());
        addNote(added.getId(), "小说", "三体");
        addNote("1", "买菜", "白菜");
        // The label's TotalCount is a string counting only its own notes, so the note in category
        // "1" is not included.
        assertEquals("1", labels().get(5).getTotalCount());
        assertEquals("小说", titles(notes(cb -> model.getCategoryList(1, added.getId(), cb))));

        assertTrue(call(cb -> model.getEditLabel(added.getId(), "阅读", "10", cb)).success);
        assertEquals("阅读", labels().get(5).getName());
        assertEquals("10", labels().get(5).getImgId());
        assertTrue(call(cb -> model.getDeleteLabel(added.getId(), cb)).success);
        assertEquals(5, labels().size());
    }

    @Test
    public void daysWithNotesAndTheNotesOfOneDay() throws Exception {
        addNote("1", "早", "a");
        addNote("4", "晚", "b");
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to ask for the current calendar month.
        TestServer.Result days = call(cb -> model.getTimeList(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, cb));
        List<TimeListBean.RecordsetBean> recordset = ((TimeListBean) days.bean).getRecordset();
        assertEquals(1, recordset.size());
        assertEquals(Helper.getSimpleDateFormat(), recordset.get(0).getCreated());
        assertEquals("2", recordset.get(0).getTotalCount());
        // A month with no notes still succeeds, with an empty recordset.
        assertEquals(0, ((TimeListBean) call(cb -> model.getTimeList(2001, 1, cb)).bean).getRecordset().size());
        // Notes of one day come newest first, so the note added second is listed first.
        assertEquals("晚 早", titles(notes(cb -> model.getTimeNoteList(Helper.getSimpleDateFormat(), cb))));
    }

    @Test
    public void updateCheckFeedbackH5AndAdType() throws Exception {
        UpdateListBean update = (UpdateListBean) call(cb -> model.getUpdateList("", cb)).bean;
        assertEquals("3.1.0", update.getRecordset().get(0).getVersion());
        assertEquals("23", update.getRecordset().get(0).getVersionCode());
        assertTrue(call(cb -> model.getFeedback("很好用", cb)).success);
        // An empty feedback text reaches onFailure, so success stays false and message holds the
        // server's refusal.
        TestServer.Result empty = call(cb -> model.getFeedback("", cb));
        assertFalse(empty.success);
        assertEquals("反馈内容不能为空", empty.message);
        assertTrue(call(cb -> CommentModel.getInstant().geth5("official", cb)).success);
        assertTrue(call(cb -> CommentModel.getInstant().getAdType(2, cb)).success);
    }

    @Test
    public void refusedNotesReachOnFailureWithTheServersMessage() throws Exception {
        // A note with both title and content empty is refused, and its message reaches onFailure.
        TestServer.Result empty = call(cb -> model.getAddNoteInfo("1", "", "", cb));
        assertFalse(empty.success);
        assertEquals("标题和内容不能都为空", empty.message);
        // Id 99 names no note, so edit, delete and collect all fail.
        TestServer.Result unknown = call(cb -> model.getEditNoteInfo("99", "1", "t", "c", cb));
        assertFalse(unknown.success);
        assertEquals("便签不存在", unknown.message);
        assertFalse(call(cb -> model.getDeleteNoteInfo("99", cb)).success);
        assertFalse(call(cb -> model.getIsCollection("99", 1, cb)).success);
    }

    @Test
    public void anUnreachableServerReachesOnFailure() throws Exception {
        // unreachable() clears NoteModel's static instance and points api.server.url at port 1.
        // The model field from setUp still targets the real server, so a fresh getInstant() is
        // needed inside the body.
        TestServer.unreachable(() -> {
            TestServer.Result result = call(cb -> NoteModel.getInstant().getNoteList(1, cb));
            assertFalse(result.success);
            assertTrue(result.message, result.message.startsWith("网络请求失败"));
        });
    }
}
