package com.ralrorix.bookkeeping.bean;

import java.util.List;

/**
 * The newest version the server holds for the package. Field names are the JSON keys.
 */
public class UpdateListBean {
    private List<RecordsetBean> Recordset;

    public List<RecordsetBean> getRecordset() {
        return Recordset;
    }

    public static class RecordsetBean {
        private String Version;
        private String VersionCode;

        public String getVersion() {
            return Version;
        }

        public String getVersionCode() {
            return VersionCode;
        }
    }
}
