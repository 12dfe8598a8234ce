/*
 * Wraps the support CircularProgressDrawable. The constructor passes only the context on, and
 * updateSizes sets LARGE or DEFAULT through setStyle.
 */
package com.ralrorix.bookkeeping.widget;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

public class MaterialProgressDrawable extends CircularProgressDrawable {
    public MaterialProgressDrawable(Context context, View parent) {
        super(context);
    }

    /**
     * @param size CircularProgressDrawable.LARGE or DEFAULT
     */
    public void updateSizes(int size) {
        setStyle(size);
    }
}
