package com.ralrorix.bookkeeping.util;

import com.ralrorix.bookkeeping.R;

public class Constant {
    /**
     * The guide pages' images, in page order.
     */
    public static final int[] images = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3,
            R.mipmap.guide_4, R.mipmap.guide_5};
}
