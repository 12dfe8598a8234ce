package com.ralrorix.bookkeeping.bean;

import java.util.List;

/**
 * The days of a month that have notes, each with its number of notes. Field names are the JSON
 * keys.
 */
public class TimeListBean {
    private List<RecordsetBean> Recordset;

    public List<RecordsetBean> getRecordset() {
        return Recordset;
    }

    public static class RecordsetBean {
        private String Created;
        private String TotalCount;

        public String getCreated() {
            return Created;
        }

        public String getTotalCount() {
            return TotalCount;
        }
    }
}
