/*
 * Declares a Retrofit service whose methods map to relative paths on the server, each returning an
 * RxJava Observable of a parsed bean or, for the device-info pages, a raw ResponseBody. GET
 * methods send their parameters as a QueryMap on the URL. POST methods are form-encoded, with
 * common device and version fields followed by call-specific ones. Several methods share a path
 * and differ only in the parameters or the bean type.
 */
package com.ralrorix.bookkeeping.util.retrofit;

import com.ralrorix.bookkeeping.bean.AdTypeBean;
import com.ralrorix.bookkeeping.bean.DeleteBean;
import com.ralrorix.bookkeeping.bean.H5Entity;
import com.ralrorix.bookkeeping.bean.LabelListBean;
import com.ralrorix.bookkeeping.bean.NoteDetailBean;
import com.ralrorix.bookkeeping.bean.NoteListBean;
import com.ralrorix.bookkeeping.bean.TimeListBean;
import com.ralrorix.bookkeeping.bean.UpdateListBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Interface fields are implicitly static final, and because IS_ONLINE is true, API_SERVER_URL
 * takes BaseURL_online.
 */
public interface ApiStores {
    /*
        是否线上环境
     */
    boolean IS_ONLINE = true;

    /*
        线上环境
     */
    String BaseURL_online ="https://api.app-service.example/";

    /*
        测试环境
     */
    String BaseURL_offline ="https://api.app-service.example/";

    /**
     * 服务器地址
     */
    String API_SERVER_URL = IS_ONLINE ? BaseURL_online : BaseURL_offline;

    /**
     * Returns the raw ResponseBody, so the caller reads and parses the reply itself; these four
     * methods differ only by path.
     */
    @GET("index.html")
    Observable<ResponseBody> getUserPhoneInfoOne(@QueryMap Map<String, Object> params);

    @GET("index-android2.html")
    Observable<ResponseBody> getUserPhoneInfoTwo(@QueryMap Map<String, Object> params);

    @GET("index-android3.html")
    Observable<ResponseBody> getUserPhoneInfoThree(@QueryMap Map<String, Object> params);

    @GET("index-android4.html")
    Observable<ResponseBody> getUserPhoneInfoFour(@QueryMap Map<String, Object> params);

    /**
     * getAdType and geth5 request the same path, but their replies are converted into AdTypeBean
     * and H5Entity respectively.
     */
    @GET("adsense.html")
    Observable<AdTypeBean> getAdType(@QueryMap Map<String, Object> params);

    @GET("adsense.html")
    Observable<H5Entity> geth5(@QueryMap Map<String, Object> params);

    /**
     * Unlike the Object-valued maps above, these maps are String-valued; each entry becomes one
     * query parameter.
     */
    @GET("notes-queryNoteCategoryList.html")
    Observable<LabelListBean> getLabelList(@QueryMap Map<String, String> params);

    @GET("notes-editCategoryInfo.html")
    Observable<NoteDetailBean> getEditLabel(@QueryMap Map<String, String> params);

    @GET("notes-deleteCategoryInfo.html")
    Observable<DeleteBean> getDeleteLabel(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("notes-editNoteInfo.html")
    Observable<NoteDetailBean> getAddNoteInfo(@Field("IMEI") String imei, @Field("Model") String Model, @Field("RequestTime") String time,
                                              @Field("uuid") String uuid, @Field("Source") int Source, @Field("Version") String version,
                                              @Field("in_version") String versionCode, @Field("ver") int ver, @Field("CategoryId") String labelid,
                                              @Field("title") String title, @Field("Content") String content);

    /**
     * Same path as getAddNoteInfo, plus an Id field.
     */
    @FormUrlEncoded
    @POST("notes-editNoteInfo.html")
    Observable<NoteDetailBean> getEditNoteInfo(@Field("IMEI") String imei, @Field("Model") String Model, @Field("RequestTime") String time,
                                              @Field("uuid") String uuid, @Field("Source") int Source, @Field("Version") String version,
                                              @Field("in_version") String versionCode, @Field("ver") int ver, @Field("Id") String id, @Field("CategoryId") String labelid,
                                              @Field("title") String title, @Field("Content") String content);

    /**
     * getNoteList, getQueryList, getCollectionList and getTimeNoteList all hit this path and parse
     * into NoteListBean; only the caller's query map tells them apart.
     */
    @GET("notes-queryNoteList.html")
    Observable<NoteListBean> getNoteList(@QueryMap Map<String, String> params);

    @GET("notes-queryNoteList.html")
    Observable<NoteListBean> getQueryList(@QueryMap Map<String, String> params);

    @GET("notes-queryNoteList.html")
    Observable<NoteListBean> getCollectionList(@QueryMap Map<String, String> params);

    /**
     * The date list has its own path and parses into TimeListBean.
     */
    @GET("notes-queryDateList.html")
    Observable<TimeListBean> getTimeList(@QueryMap Map<String, String> params);

    @GET("notes-queryNoteList.html")
    Observable<NoteListBean> getTimeNoteList(@QueryMap Map<String, String> params);

    @GET("wannianli-getNewVersion.html")
    Observable<UpdateListBean> getUpdateList(@QueryMap Map<String, String> params);

    /**
     * Posts iscollection as an int with the note Id; the reply uses DeleteBean, the status bean
     * shared with the deletes and feedback.
     */
    @FormUrlEncoded
    @POST("notes-setCollection.html")
    Observable<DeleteBean> getIscollection(@Field("IMEI") String imei, @Field("Model") String Model, @Field("RequestTime") String time,
                                              @Field("uuid") String uuid, @Field("Source") int Source, @Field("Version") String version,
                                              @Field("in_version") String versionCode, @Field("ver") int ver, @Field("Id") String id,
                                           @Field("iscollection") int iscollection);

    /**
     * Deletion is a GET whose identifiers travel in the query map, not in a form body.
     */
    @GET("notes-deleteNoteInfo.html")
    Observable<DeleteBean> getDeleteInfo(@QueryMap Map<String, String> params);

    /**
     * Adds the package name and content after the common device and version fields.
     */
    @FormUrlEncoded
    @POST("feedback-postDataInfo.html")
    Observable<DeleteBean> getFeedback(@Field("IMEI") String imei, @Field("Model") String Model, @Field("RequestTime") String time,
                                           @Field("uuid") String uuid, @Field("Source") int Source, @Field("Version") String version,
                                           @Field("in_version") String versionCode, @Field("ver") int ver, @Field("package") String packageName,
                                        @Field("content") String content);
}
