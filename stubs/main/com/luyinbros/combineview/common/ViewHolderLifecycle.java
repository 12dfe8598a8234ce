package com.luyinbros.combineview.common;

/**
 * Stand-in for the combineview library, which no registry serves: a holder that implements this is
 * told by MixCellListAdapter when its view is attached to or detached from the window.
 */
public interface ViewHolderLifecycle {
    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();
}
