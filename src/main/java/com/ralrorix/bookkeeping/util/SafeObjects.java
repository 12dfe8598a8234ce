/*
 * Counts a null list as empty, so callers need no null check.
 */
package com.ralrorix.bookkeeping.util;

import java.util.List;

public class SafeObjects {
    public static int listSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
