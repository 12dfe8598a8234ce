/*
 * Fetches two kinds of remote data: H5 page information for a channel, and the state for an ad
 * type number. Each method builds a Map<String, Object> body, logs it as JSON, and passes the call
 * from the inherited apiStores to addSubscription. A listener then turns the response into a
 * CallBack result. Callers get the single instance through getInstant.
 */
package com.ralrorix.bookkeeping.mvp.model;

import android.util.Log;

import com.google.gson.Gson;
import com.ralrorix.bookkeeping.base.BaseApplication;
import com.ralrorix.bookkeeping.base.BaseModel;
import com.ralrorix.bookkeeping.bean.AdTypeBean;
import com.ralrorix.bookkeeping.bean.H5Entity;
import com.ralrorix.bookkeeping.util.Helper;
import com.ralrorix.bookkeeping.util.rxjava.ApiCallback;
import com.ralrorix.bookkeeping.util.rxjava.SubscriberCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * model实现类
 */

public class CommentModel extends BaseModel implements ICommentModel {
    private static CommentModel commentModel = null;

    private CommentModel() {
    }

    /**
     * Creates the instance lazily on the first call, and every later call returns that same
     * object, so both methods subscribe through one BaseModel.
     */
    public static CommentModel getInstant() {
        if (commentModel == null) {
            commentModel = new CommentModel();
        }
        return commentModel;
    }

    /**
     * 获取H5界面信息
     *
     * @param callBack
     */
    @Override
    public void geth5(String channel, final CallBack callBack){
        Map<String, Object> tMap = new HashMap<>();
        tMap.put("package", BaseApplication.getInstance().context.getPackageName());
        // The ad type is fixed at 4 here, whereas getAdType takes it from the caller.
        tMap.put("adtype", 4);
        tMap.put("channel", channel);
        tMap.put("versionCode", Helper.getVersionCode());
        // Logs the body under the tag H5Info before the request is handed off.
        Log.i("H5Info",new Gson().toJson(tMap));
        addSubscription(apiStores.geth5(tMap), new SubscriberCallBack<>(new ApiCallback<H5Entity>() {
                        /**
                         * 业务逻辑成功了
                         *
                         * @param bean
                         */
                        @Override
                        public void onSuccess(H5Entity bean) {
                            // Only a status of 200 counts as success. Any other status becomes
                            // onFailure with the server's message, so this path never calls
                            // onSuccess with isSuccees false.
                            if (bean.getStatus() == 200) {
                                callBack.onSuccess(bean, true, bean.getMessage());
                            } else {
                                callBack.onFailure(bean.getMessage());
                            }
                        }

                        /**
                         * 业务逻辑失败了
                         *
                         * @param code
                         * @param msg
                         */
                        @Override
                        public void onFailure(int code, String msg) {
                            // The numeric code is dropped, and callers receive only the message
                            // text.
                            callBack.onFailure(msg);
                        }

                        /**
                         * 请求完成了
                         */
                        @Override
                        public void onCompleted() {

                        }
                    })
        );
    }

    /**
     * 获取特殊界面的状态
     *
     * @param callBack
     */
    @Override
    public void getAdType(int adTypeNumber, final CallBack callBack) {
        // Sends only package and adtype; unlike geth5 there is no channel or versionCode.
        Map<String, Object> tMap = new HashMap<>();
        tMap.put("package", BaseApplication.getInstance().context.getPackageName());
        tMap.put("adtype", adTypeNumber);
        Log.i("AdTypeInfo",new Gson().toJson(tMap));
        addSubscription(apiStores.getAdType(tMap), new SubscriberCallBack<>(new ApiCallback<AdTypeBean>() {
            /**
             * 业务逻辑成功了
             *
             * @param bean
             */
            @Override
            public void onSuccess(AdTypeBean bean) {
                // Same rule as geth5: status 200 succeeds and any other status fails with the
                // server message.
                if (bean.getStatus() == 200) {
                    callBack.onSuccess(bean, true, bean.getMessage());
                } else {
                    callBack.onFailure(bean.getMessage());
                }
            }

            /**
             * 业务逻辑失败了
             *
             * @param code
             * @param msg
             */
            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            /**
             * 请求完成了
             */
            @Override
            public void onCompleted() {

            }
        }));
    }
}
