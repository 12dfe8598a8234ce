/*
 * Keeps one shared progress dialog in a static field. show creates it on first use, rebuilds it
 * when called with a different context, and shows it if it is hidden. cancel dismisses the dialog
 * and forgets it.
 */
package com.ralrorix.bookkeeping.dialog;

import android.content.Context;

public class ProgressDialogUtil {
        private static MyProgressDialog dialog;

        public static void show(Context context, String message, boolean canCancel) {
            if (dialog == null) {
                ProgressDialogUtil.initProgressDialog(context, message, canCancel);
            } else if(dialog.getContext() != context) {
                ProgressDialogUtil.cancel();
                ProgressDialogUtil.initProgressDialog(context, message, canCancel);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        private static void initProgressDialog(Context context, String message, boolean canCancel) {
            dialog = new MyProgressDialog(context, message, canCancel);
            dialog.setCanceledOnTouchOutside(false); // 点击外部不能取消
        }

        public static void cancel() {
            // Dismisses the dialog if it is still showing, and always clears the reference, so one
            // closed another way does not keep its context.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        public static boolean isShow() {
            return dialog != null && dialog.isShowing();
        }
    }
