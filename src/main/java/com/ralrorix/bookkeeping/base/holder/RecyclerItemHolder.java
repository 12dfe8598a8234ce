/*
 * List row holder that calls bindView from its constructor so subclasses look up their child views
 * once.
 */
package com.ralrorix.bookkeeping.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemHolder extends RecyclerView.ViewHolder {

    public RecyclerItemHolder(View itemView) {
        super(itemView);
        bindView();
    }
    /**
     * Runs inside the base constructor, before subclass field initializers have run.
     */
    protected void bindView(){
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }
}
