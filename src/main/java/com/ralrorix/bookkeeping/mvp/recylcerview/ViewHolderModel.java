/*
 * Base for item holders that bind from a typed Model: bindView is overridden with no body, and
 * subclasses provide bindModel.
 */
package com.ralrorix.bookkeeping.mvp.recylcerview;

import android.view.View;

import com.ralrorix.bookkeeping.base.holder.RecyclerItemHolder;

public abstract class ViewHolderModel<Model> extends RecyclerItemHolder {
    public ViewHolderModel(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindView() {
    }

    public abstract void bindModel(Model model);
}
