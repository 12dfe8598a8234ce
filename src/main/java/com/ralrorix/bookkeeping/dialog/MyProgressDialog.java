/*
 * Simple progress dialog that shows a message; the caller decides whether it can be cancelled.
 */
package com.ralrorix.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralrorix.bookkeeping.R;

public class MyProgressDialog extends Dialog {
    private TextView tvMessage;
    public MyProgressDialog(@NonNull Context context, String message, boolean canCancel) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.dialog_progress_simple);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        // canCancel controls whether the back key dismisses the dialog.
        setCancelable(canCancel);
        // A null or empty message falls back to the built-in loading text.
        tvMessage.setText(TextUtils.isEmpty(message) ? "玩命加载中..." : message);
    }
}
