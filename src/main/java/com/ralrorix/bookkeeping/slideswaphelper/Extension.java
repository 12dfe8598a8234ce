package com.ralrorix.bookkeeping.slideswaphelper;

/**
 * A swipeable row that tells how wide its revealed actions are.
 */
public interface Extension {
    float getActionWidth();
}
