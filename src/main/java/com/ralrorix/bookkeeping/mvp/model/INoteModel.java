package com.ralrorix.bookkeeping.mvp.model;

/**
 * 记事的Model接口
 */

public interface INoteModel {

    /**
     * 获取记事本列表
     *
     * @param pageNo
     * @param callBack
     */
    void getNoteList(int pageNo, CallBack callBack) throws Exception;

    /**
     * 添加便签
     *
     * @param tags     标签名称
     * @param title    便签标题
     * @param callBack
     */
    void getAddNoteInfo(String tags, String title, String content, CallBack callBack) throws Exception;

    /**
     * 编辑便签
     *
     * @param id       根据不同id找到相应数据，实现修改
     * @param tags     标签名称
     * @param title    便签标题
     * @param content  便签内容
     * @param callBack
     */
    void getEditNoteInfo(String id, String tags, String title, String content, CallBack callBack) throws Exception;

    /**
     * 删除便签
     *
     * @param Id
     * @param callBack
     */
    void getDeleteNoteInfo(String Id, CallBack callBack) throws Exception;

    /**
     * 收藏/取消收藏
     *
     * @param Id           根据不同id找到相应数据，实现修改
     * @param iscollection 如果传递为1，表示收藏，0为取消收藏
     * @param callBack
     */
    void getIsCollection(String Id, int iscollection, CallBack callBack) throws Exception;

    /**
     * 搜索
     *
     * @param pageNo   分页
     * @param Keyword  搜索关键字
     * @param callBack
     */
    void getQueryList(int pageNo, String Keyword, CallBack callBack) throws Exception;

    /**
     * 显示所有收藏内容
     *
     * @param pageNo
     * @param callBack
     */
    void getCollectionList(int pageNo, CallBack callBack) throws Exception;

    /**
     * 检查更新
     *
     * @param packName
     * @param callBack
     */
    void getUpdateList(String packName, CallBack callBack) throws Exception;

    /**
     * 意见反馈
     *
     * @param content  意见的内容
     * @param callBack
     */
    void getFeedback(String content, CallBack callBack) throws Exception;

    /**
     * 获取每月时间的列表
     *
     * @param Year     年份
     * @param Month    月份
     * @param callBack
     */
    void getTimeList(int Year, int Month, CallBack callBack) throws Exception;

    /**
     * 获取每月时间的列表的便签列表
     *
     * @param created  时间
     * @param callBack
     */
    void getTimeNoteList(String created, CallBack callBack) throws Exception;

    /**
     * 获取标签列表
     *
     * @param callBack
     */
    void getLabelList(CallBack callBack) throws Exception;

    /**
     * 删除标签
     *
     * @param id
     * @param callBack
     */
    void getDeleteLabel(String id, CallBack callBack) throws Exception;

    /**
     * 编辑标签
     *
     * @param id
     * @param Name
     * @param ImgId
     * @param callBack
     */
    void getEditLabel(String id, String Name, String ImgId, CallBack callBack) throws Exception;

    /**
     * 添加标签
     *
     * @param Name
     * @param ImgId
     * @param callBack
     */
    void getAddLabel(String Name, String ImgId, CallBack callBack) throws Exception;

    /**
     * 获取属于该分类的便签列表
     *
     * @param pageNo
     * @param categoryId
     * @param callBack
     */
    void getCategoryList(int pageNo, String categoryId, CallBack callBack) throws Exception;
}
