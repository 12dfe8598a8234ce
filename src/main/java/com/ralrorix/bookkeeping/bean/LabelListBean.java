/*
 * Data holder for a list of labels, each with an id, name, image id, category type and total
 * count.
 */
package com.ralrorix.bookkeeping.bean;

import java.io.Serializable;
import java.util.List;

public class LabelListBean {

    /**
     * Field names keep their leading capitals, so any mapping by field name must match them
     * exactly.
     */
    private List<RecordsetBean> Recordset;

    public List<RecordsetBean> getRecordset() {
        return Recordset;
    }

    public void setRecordset(List<RecordsetBean> Recordset) {
        this.Recordset = Recordset;
    }

    /**
     * Serializable, so a single label can travel in an Intent or Bundle extra; the outer list
     * holder cannot.
     */
    public static class RecordsetBean implements Serializable {

        private String Id;
        private String Name;
        private String ImgId;
        private String Category_type;
        /**
         * Held as a string like every other field here, so callers must parse it before doing
         * arithmetic.
         */
        private String TotalCount;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getImgId() {
            return ImgId;
        }

        public void setImgId(String ImgId) {
            this.ImgId = ImgId;
        }

        public String getCategory_type() {
            return Category_type;
        }

        public void setCategory_type(String Category_type) {
            this.Category_type = Category_type;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }
    }
}
