/*
 * Bottom-sheet dialog that offers five category choices and a cancel button. The layout is
 * inflated and wired when the dialog is created. Each view gets its own instance of one click
 * listener, and that listener maps the clicked view id to the matching method of the
 * ClickListenerInterface set by the caller. The window is pinned to the bottom edge at full width.
 */
package com.ralrorix.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.ralrorix.bookkeeping.R;

public class LabelDialog extends Dialog {

    private Context context;

    /**
     * Must be set through setClicklistener before the user can tap, because onClick calls it
     * without a null check.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doTravel();
        void doWork();
        void doStudy();
        void doDiary();
        void doLive();
        void doCancel();
    }

    public LabelDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the first show, so views and listeners are wired once per dialog instance.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog, null);
        setContentView(view);

        FloatingActionButton fbCancel = (FloatingActionButton) view.findViewById(R.id.fb_cancel);
        TextView tvTravel = (TextView) view.findViewById(R.id.tv_travel);
        TextView tvWork = (TextView) view.findViewById(R.id.tv_work);
        TextView tvStudy = (TextView) view.findViewById(R.id.tv_study);
        TextView tvDiary = (TextView) view.findViewById(R.id.tv_diary);
        TextView tvLive = (TextView) view.findViewById(R.id.tv_live);

        fbCancel.setOnClickListener(new clickListener());
        tvTravel.setOnClickListener(new clickListener());
        tvWork.setOnClickListener(new clickListener());
        tvStudy.setOnClickListener(new clickListener());
        tvDiary.setOnClickListener(new clickListener());
        tvLive.setOnClickListener(new clickListener());
        Window dialogWindow =  getWindow();
        // Bottom gravity with full width and wrapped height pins the dialog to the lower edge,
        // spanning the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Reads the current attributes and writes them back unchanged.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }

    /**
     * Replaces any earlier listener; only the latest one receives clicks.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * Holds no state, and one class serves all six views by switching on the view id.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_travel:
                    clickListenerInterface.doTravel();
                    break;
                case R.id.tv_work:
                    clickListenerInterface.doWork();
                    break;
                case R.id.tv_study:
                    clickListenerInterface.doStudy();
                    break;
                case R.id.tv_diary:
                    clickListenerInterface.doDiary();
                    break;
                case R.id.tv_live:
                    clickListenerInterface.doLive();
                    break;
                case R.id.fb_cancel:
                    clickListenerInterface.doCancel();
                    break;
                // Ids not listed above are ignored.
                default:
                    break;
            }
        }
    }
}
