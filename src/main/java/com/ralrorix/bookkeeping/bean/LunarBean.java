package com.ralrorix.bookkeeping.bean;

/**
 * 描述：农历日期的实体类
 */

public class LunarBean {
    /**
     * Plain lunar date; isLeap marks a leap month, which lunarMonth alone cannot tell.
     */
    public int lunarYear;//农历的年份
    public int lunarMonth;//农历的月份
    public int lunarDay;//农历的天
    public boolean isLeap;//是否是润月
}
