/*
 * Generic listener through which the model classes report each request's result.
 */
package com.ralrorix.bookkeeping.mvp.model;

public interface CallBack <T>{
    //业务逻辑成功了
    void onSuccess(T t,boolean isSuccees,String msg);

    //业务逻辑失败了
    void onFailure(String msg);
}
