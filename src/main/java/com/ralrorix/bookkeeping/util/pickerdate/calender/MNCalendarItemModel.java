/*
 * Pairs one calendar cell's Date with its LunarBean. Both fields stay null until they are assigned
 * through the two-argument constructor or the setters.
 */
package com.ralrorix.bookkeeping.util.pickerdate.calender;

import com.ralrorix.bookkeeping.bean.LunarBean;

import java.util.Date;

public class MNCalendarItemModel {
    private Date mDate;
    private LunarBean mLunar;

    public MNCalendarItemModel() {

    }

    public MNCalendarItemModel(Date date, LunarBean lunar) {
        mDate = date;
        this.mLunar = lunar;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date mDate) {
        this.mDate = mDate;
    }

    public LunarBean getLunar() {
        return mLunar;
    }

    public void setLunar(LunarBean lunar) {
        this.mLunar = lunar;
    }
}
