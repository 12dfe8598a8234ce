package com.ralrorix.bookkeeping.mvp.model;

/**
 * 主页面的Model接口
 */

public interface ICommentModel {
    /**
     * 获取H5界面信息
     *
     * @param callBack
     */
    public void geth5(String channel,CallBack callBack);

    /**
     * 获取特殊界面的状态
     *
     * @param callBack
     */
    void getAdType(int adTypeNumber, CallBack callBack);
}
