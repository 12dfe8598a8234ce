/*
 * Holds one choice for the label dialog's icon grid: a display name, a drawable resource id and a
 * selected flag.
 */
package com.ralrorix.bookkeeping.bean;

/**
 * One choice in the label icon grid.
 */
public class SelectLabelBean {
    private String name;
    /**
     * A drawable resource id, such as R.mipmap.ic_live.
     */
    private int imgLabel;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgLabel() {
        return imgLabel;
    }

    public void setImgLabel(int imgLabel) {
        this.imgLabel = imgLabel;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
