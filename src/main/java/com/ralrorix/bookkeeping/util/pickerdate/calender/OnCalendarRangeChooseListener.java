/*
 * Callback that receives the start and end dates of a chosen calendar range.
 */
package com.ralrorix.bookkeeping.util.pickerdate.calender;

import java.util.Date;

public interface OnCalendarRangeChooseListener {
    void onRangeDate(Date startDate, Date endDate);
}
