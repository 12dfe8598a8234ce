/*
 * Implements the note and label API calls, each taken from the inherited apiStores and registered
 * with addSubscription. Requests are built in two ways. Most methods put their parameters into a
 * JSONObject and pass it through BaseService.getSignValue, which adds the device and app fields.
 * The synchronized add, edit, collection and feedback methods instead pass the same values
 * positionally, in the same order as getSignValue's fixed entries. Each response listener reports
 * to the caller's CallBack and judges success either by status 200 or only by a non-null bean.
 */
package com.ralrorix.bookkeeping.mvp.model;

import android.os.Build;

import com.ralrorix.bookkeeping.base.BaseModel;
import com.ralrorix.bookkeeping.bean.DeleteBean;
import com.ralrorix.bookkeeping.bean.LabelListBean;
import com.ralrorix.bookkeeping.bean.NoteDetailBean;
import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.bean.TimeListBean;
import com.ralrorix.bookkeeping.bean.UpdateListBean;
import com.ralrorix.bookkeeping.util.Helper;
import com.ralrorix.bookkeeping.util.rxjava.ApiCallback;
import com.ralrorix.bookkeeping.util.rxjava.SubscriberCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * model实现类
 */

public class NoteModel extends BaseModel implements INoteModel {
    //获取当前时间 yyyyMMddHHmmss; shared, so the methods that use it are synchronized
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Singleton holder, filled on the first getInstant call.
     */
    private static NoteModel noteModel = null;

    /**
     * Private, so instances come only from getInstant.
     */
    private NoteModel() {
    }

    /**
     * Returns the one shared instance and creates it lazily; every caller shares the subscriptions
     * held by this one BaseModel.
     */
    public static NoteModel getInstant() {
        if (noteModel == null) {
            noteModel = new NoteModel();
        }
        return noteModel;
    }

    /**
     * 获取记事本列表
     *
     * @param pageNo
     * @param callBack
     */
    @Override
    public void getNoteList(int pageNo, final CallBack callBack) throws Exception {

        // Only pageNo goes in, and getSignValue turns it into the string entry "pageNo" next to
        // the eight fixed fields.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", pageNo);
        addSubscription(apiStores.getNoteList(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<NoteListBean>() {
            @Override
            public void onSuccess(NoteListBean bean) {
                // Status 200 passes the bean and the server message on with isSuccees true. Any
                // other status becomes onFailure with that message, so this listener never reports
                // isSuccees false.
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures reported by SubscriberCallBack arrive here with a code, which is
                // discarded; only msg is forwarded.
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 添加便签
     *
     * @param tags     标签名称
     * @param title    便签标题
     * @param callBack
     */
    @Override
    public synchronized void getAddNoteInfo(String tags, String title, String content, final CallBack callBack) throws Exception {
        // The device and app values are passed positionally: IMEI, model, request time, uuid, 0,
        // version name, version code, 2. These match getSignValue's fixed entries in value and
        // order, and tags, title and content follow them. The request time is captured when this
        // method runs.
        addSubscription(apiStores.getAddNoteInfo(
                Helper.getIMEI(),
                Build.MODEL,
                timeFormat.format(Calendar.getInstance().getTime()),
                Helper.getMyUUID(),
                0,
                Helper.getVersionName(),
                Helper.getVersionCode(),
                2,
                tags,
                title,
                content), new SubscriberCallBack<>(new ApiCallback<NoteDetailBean>() {
            @Override
            public void onSuccess(NoteDetailBean bean) {
                // Success is judged by status 200, not just by the bean being present as in the
                // label methods.
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 编辑便签
     *
     * @param id       根据不同id找到相应数据，实现修改
     * @param tags     标签名称
     * @param title    便签标题
     * @param content  便签内容
     * @param callBack
     */
    @Override
    public synchronized void getEditNoteInfo(String id, String tags, String title, String content, final CallBack callBack) throws Exception {
        // Same positional header as getAddNoteInfo, with the note id placed between the fixed
        // values and tags.
        addSubscription(apiStores.getEditNoteInfo(
                Helper.getIMEI(),
                Build.MODEL,
                timeFormat.format(Calendar.getInstance().getTime()),
                Helper.getMyUUID(),
                0,
                Helper.getVersionName(),
                Helper.getVersionCode(),
                2,
                id,
                tags,
                title,
                content), new SubscriberCallBack<>(new ApiCallback<NoteDetailBean>() {
            @Override
            public void onSuccess(NoteDetailBean bean) {
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 删除便签
     *
     * @param Id
     * @param callBack
     */
    @Override
    public void getDeleteNoteInfo(String Id, final CallBack callBack) throws Exception {
        // The key is the capitalized "Id", and getSignValue copies it as a string into the request
        // map.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Id", Id);
        addSubscription(apiStores.getDeleteInfo(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<DeleteBean>() {
            @Override
            public void onSuccess(DeleteBean bean) {
                // Note deletes use the status 200 rule, while getDeleteLabel below applies the
                // non-null rule to the same DeleteBean type.
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 收藏/取消收藏
     *
     * @param Id           根据不同id找到相应数据，实现修改
     * @param iscollection 如果传递为1，表示收藏，0为取消收藏
     * @param callBack
     */
    @Override
    public synchronized void getIsCollection(String Id, int iscollection, final CallBack callBack) throws Exception {
        // Unlike the other positional calls, this one passes iscollection as an int after Id. Any
        // int is forwarded without a range check.
        addSubscription(apiStores.getIscollection(
                Helper.getIMEI(),
                Build.MODEL,
                timeFormat.format(Calendar.getInstance().getTime()),
                Helper.getMyUUID(),
                0,
                Helper.getVersionName(),
                Helper.getVersionCode(),
                2,
                Id,
                iscollection), new SubscriberCallBack<>(new ApiCallback<DeleteBean>() {
            @Override
            public void onSuccess(DeleteBean bean) {
                // Collection changes report through DeleteBean and the status 200 rule, as note
                // deletes do.
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 搜索
     *
     * @param pageNo   分页
     * @param Keyword  搜索关键字
     * @param callBack
     */
    @Override
    public void getQueryList(int pageNo, String Keyword, final CallBack callBack) throws Exception {
        // Both pageNo and Keyword are copied into the map. A null Keyword is not sent, because
        // JSONObject.put with a null value removes the key, so the request then carries only
        // pageNo and the fixed fields.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("Keyword", Keyword);
        addSubscription(apiStores.getQueryList(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<NoteListBean>() {
            @Override
            public void onSuccess(NoteListBean bean) {
                // Search results are NoteListBean and are checked by status, like the plain note
                // list.
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 显示所有收藏内容
     *
     * @param pageNo
     * @param callBack
     */
    @Override
    public void getCollectionList(int pageNo, final CallBack callBack) throws Exception {
        // Sends iscollection 1 next to pageNo, the value the interface documents for collected
        // items. The response is read as a NoteListBean, as with the plain note list.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("iscollection", 1);
        addSubscription(apiStores.getCollectionList(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<NoteListBean>() {
            @Override
            public void onSuccess(NoteListBean bean) {
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 检查更新
     *
     * @param packName
     * @param callBack
     */
    @Override
    public void getUpdateList(String packName, final CallBack callBack) throws Exception {
        // The type is the string "1" and the package comes from Helper.getAppPackgeName; both
        // reach the map as strings through getSignValue.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "1");
        jsonObject.put("package", Helper.getAppPackgeName());
        addSubscription(apiStores.getUpdateList(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<UpdateListBean>() {
            @Override
            public void onSuccess(UpdateListBean bean) {
                // This listener and the time and label ones only test that the bean is non-null.
                // They pass the fixed messages "succeed" or "fail" rather than the server message,
                // and never look at a status field.
                if (bean != null) {
                    callBack.onSuccess(bean, true, "succeed");
                } else {
                    callBack.onFailure("fail");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 意见反馈
     *
     * @param content  意见的内容
     * @param callBack
     */
    @Override
    public synchronized void getFeedback(String content, final CallBack callBack) throws Exception {
        // Positional header as in getAddNoteInfo, followed by the app's package name and then the
        // feedback content.
        addSubscription(apiStores.getFeedback(
                Helper.getIMEI(),
                Build.MODEL,
                timeFormat.format(Calendar.getInstance().getTime()),
                Helper.getMyUUID(),
                0,
                Helper.getVersionName(),
                Helper.getVersionCode(),
                2,
                Helper.getAppPackgeName(),
                content), new SubscriberCallBack<>(new ApiCallback<DeleteBean>() {
            @Override
            public void onSuccess(DeleteBean bean) {
                // Feedback replies reuse DeleteBean and the status 200 rule.
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 获取每月时间的列表
     *
     * @param Year     年份
     * @param Month    月份
     * @param callBack
     */
    @Override
    public void getTimeList(int Year, int Month, final CallBack callBack) throws Exception {
        // uuid is put here and then overwritten inside getSignValue, which writes its own uuid
        // after the caller's keys; both values are read from Helper.getMyUUID. Year and Month
        // become strings, so a Month of 3 is sent as "3".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid", Helper.getMyUUID());
        jsonObject.put("Year", Year);
        jsonObject.put("Month", Month);
        addSubscription(apiStores.getTimeList(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<TimeListBean>() {
            @Override
            public void onSuccess(TimeListBean bean) {
                // Any non-null bean goes to onSuccess with "succeed", whatever it contains.
                if (bean != null) {
                    callBack.onSuccess(bean, true, "succeed");
                } else {
                    callBack.onFailure("fail");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 获取每月时间的列表的便签列表
     *
     * @param created  时间
     * @param callBack
     */
    @Override
    public void getTimeNoteList(String created, final CallBack callBack) throws Exception {
        // created is forwarded unchanged as the only business key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("created", created);
        addSubscription(apiStores.getTimeNoteList(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<NoteListBean>() {
            @Override
            public void onSuccess(NoteListBean bean) {
                if (bean != null) {
                    callBack.onSuccess(bean, true, "succeed");
                } else {
                    callBack.onFailure("fail");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 获取标签列表
     *
     * @param callBack
     */
    @Override
    public void getLabelList(final CallBack callBack) throws Exception {
        // The object is empty, so getSignValue skips its copy loop and the request carries only
        // the eight fixed fields.
        JSONObject jsonObject = new JSONObject();
        addSubscription(apiStores.getLabelList(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<LabelListBean>() {
            @Override
            public void onSuccess(LabelListBean bean) {
                if (bean != null) {
                    callBack.onSuccess(bean, true, "succeed");
                } else {
                    callBack.onFailure("fail");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 删除标签
     *
     * @param id
     * @param callBack
     */
    @Override
    public void getDeleteLabel(String id, final CallBack callBack) throws Exception {
        // The label id goes under the capitalized key "Id", the same key getDeleteNoteInfo uses
        // for notes.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Id", id);
        addSubscription(apiStores.getDeleteLabel(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<DeleteBean>() {
            @Override
            public void onSuccess(DeleteBean bean) {
                // Unlike getDeleteNoteInfo, a DeleteBean here counts as success whenever it is
                // non-null.
                if (bean != null) {
                    callBack.onSuccess(bean, true, "succeed");
                } else {
                    callBack.onFailure("fail");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 编辑标签
     *
     * @param id
     * @param Name
     * @param ImgId
     * @param callBack
     */
    @Override
    public void getEditLabel(String id, String Name, String ImgId, final CallBack callBack) throws Exception {
        // Id, Name and ImgId are sent as strings. A null Name or ImgId drops that key, because
        // JSONObject.put removes keys set to null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Id", id);
        jsonObject.put("Name", Name);
        jsonObject.put("ImgId", ImgId);
        addSubscription(apiStores.getEditLabel(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<NoteDetailBean>() {
            @Override
            public void onSuccess(NoteDetailBean bean) {
                if (bean != null) {
                    callBack.onSuccess(bean, true, "succeed");
                } else {
                    callBack.onFailure("fail");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 添加标签
     *
     * @param Name
     * @param ImgId
     * @param callBack
     */
    @Override
    public void getAddLabel(String Name, String ImgId, final CallBack callBack) throws Exception {
        // Builds the same body as getEditLabel without the Id key and sends it through
        // apiStores.getEditLabel. The response is handled with the same non-null rule.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Name", Name);
        jsonObject.put("ImgId", ImgId);
        addSubscription(apiStores.getEditLabel(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<NoteDetailBean>() {
            @Override
            public void onSuccess(NoteDetailBean bean) {
                if (bean != null) {
                    callBack.onSuccess(bean, true, "succeed");
                } else {
                    callBack.onFailure("fail");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }

    /**
     * 获取属于该分类的便签列表
     *
     * @param pageNo
     * @param categoryId
     * @param callBack
     */
    @Override
    public void getCategoryList(int pageNo, String categoryId, final CallBack callBack) throws Exception {
        // Calls apiStores.getNoteList, the same call getNoteList uses, with categoryId added next
        // to pageNo. The listener keeps the status 200 rule.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("categoryId", categoryId);
        addSubscription(apiStores.getNoteList(BaseService.getSignValue(jsonObject)), new SubscriberCallBack<>(new ApiCallback<NoteListBean>() {
            @Override
            public void onSuccess(NoteListBean bean) {
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // As in the other listeners, only msg reaches the caller.
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        })
        );
    }
}
