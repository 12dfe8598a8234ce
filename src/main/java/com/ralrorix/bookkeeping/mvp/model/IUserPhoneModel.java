package com.ralrorix.bookkeeping.mvp.model;

import android.content.Context;

/**
 * Each of the four parts is a separate call with its own callback, and each may throw any
 * Throwable.
 */
public interface IUserPhoneModel {
    /**
     * 获取手机信息（第一部分）
     * @param mContext
     * @param callBack
     */
    void getUserPhoneInfoOne(Context mContext, CallBack callBack) throws Throwable;

    /**
     * 获取手机信息（第二部分）
     * @param mContext
     * @param callBack
     */
    void getUserPhoneInfoTwo(Context mContext, CallBack callBack) throws Throwable;

    /**
     * 获取手机信息（第三部分）
     * @param mContext
     * @param callBack
     */
    void getUserPhoneInfoThree(Context mContext, CallBack callBack) throws Throwable;

    /**
     * 获取手机信息（第四部分）
     * @param mContext
     * @param callBack
     */
    void getUserPhoneInfoFour(Context mContext, CallBack callBack) throws Throwable;
}
