package com.ralrorix.bookkeeping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of notes; TotalCount is the number of notes that match, over all pages. Field names are
 * the JSON keys.
 */
public class NoteListBean {
    private int status;
    private String message;
    private int TotalCount;
    private List<RecordsetBean> Recordset;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsetBean> getRecordset() {
        return Recordset;
    }

    /**
     * Serializable, so a note can travel in an Intent extra. CreateDate is yyyy-MM-dd, CreateTime
     * HH:mm, Iscollection "0" or "1".
     */
    public static class RecordsetBean implements Serializable {
        private String Id;
        private String Title;
        private String Content;
        private String CategoryId;
        private String CreateDate;
        private String CreateTime;
        private String Iscollection;

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getIscollection() {
            return Iscollection;
        }

        public void setIscollection(String Iscollection) {
            this.Iscollection = Iscollection;
        }
    }
}
