/*
 * Robolectric tests of the two dialogs, run on a bare Activity. The first checks that LabelDialog
 * sends each button to its own listener method. The second checks that SelectLabelDialog refuses
 * to confirm until a name and an icon are given, and then reports the icon's 1-based position with
 * the name. The third checks that the name and icon name passed to setList appear when the dialog
 * opens. calls records callbacks in order, so one string assertion checks both which methods ran
 * and in what order.
 */
package com.ralrorix.bookkeeping;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrorix.bookkeeping.bean.SelectLabelBean;
import com.ralrorix.bookkeeping.dialog.LabelDialog;
import com.ralrorix.bookkeeping.dialog.SelectLabelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Robolectric builds and sets up a plain Activity as the dialogs' context. JUnit makes a new
     * test instance for each test, so each test gets a fresh activity and an empty calls.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void labelDialogHandsEachTapToItsListener() {
        LabelDialog dialog = new LabelDialog(activity);
        dialog.setClicklistener(new LabelDialog.ClickListenerInterface() {
            public void doTravel() { calls.append("travel "); }
            public void doWork() { calls.append("work "); }
            public void doStudy() { calls.append("study "); }
            public void doDiary() { calls.append("diary "); }
            public void doLive() { calls.append("live "); }
            public void doCancel() { calls.append("cancel"); }
        });
        dialog.show();
        // Clicks run in this order, and the expected string lists them in the same order.
        int[] ids = {R.id.tv_live, R.id.tv_travel, R.id.tv_diary, R.id.tv_work, R.id.tv_study, R.id.fb_cancel};
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        assertEquals("live travel diary work study cancel", calls.toString());
    }

    @Test
    public void selectLabelDialogRefusesAnEmptyNameAndAMissingIconThenReturnsTheOneBasedIcon() {
        List<SelectLabelBean> icons = new ArrayList<>();
        // All three icons share one drawable, because only their grid positions matter here.
        for (String name : new String[]{"生活", "旅行", "日记"}) {
            SelectLabelBean bean = new SelectLabelBean();
            bean.setName(name);
            bean.setImgLabel(R.mipmap.ic_live);
            icons.add(bean);
        }
        SelectLabelDialog dialog = new SelectLabelDialog(activity);
        dialog.setList(icons, "", "");
        dialog.setDialogCallback(new SelectLabelDialog.DialogCallback() {
            @Override
            public void onClickRadioButton(String result, String labelName) {
                calls.append(result).append(' ').append(labelName);
            }
        });
        dialog.show();
        // Confirming with an empty name must show the name toast.
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入标签名称!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_label_name)).setText("读书");
        dialog.findViewById(R.id.btn_sure).performClick();
        // With a name but no icon, confirming must show the icon toast instead.
        assertEquals("请选择图标!", ShadowToast.getTextOfLatestToast());
        // Neither refused confirm may reach the callback.
        assertEquals("", calls.toString());

        GridView grid = (GridView) dialog.findViewById(R.id.gridView);
        // Selects the third icon, at position 2.
        grid.performItemClick(null, 2, 2);
        // Runs any work the click posted to the main looper before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_sure).performClick();
        // Position 2 is reported as "3", followed by the typed name.
        assertEquals("3 读书", calls.toString());
    }

    @Test
    public void selectLabelDialogMadeCancelableOpensWithThePresetNameAndIcon() {
        SelectLabelBean icon = new SelectLabelBean();
        icon.setName("旅行");
        icon.setImgLabel(R.mipmap.ic_travel);
        // The empty anonymous subclass creates the dialog through its cancelable constructor, with
        // no cancel listener.
        SelectLabelDialog dialog = new SelectLabelDialog(activity, true, null) {};
        // The second argument prefills the name field and the third sets the shown icon name.
        dialog.setList(Collections.singletonList(icon), "出差", "旅行");
        dialog.show();
        assertEquals("出差", ((EditText) dialog.findViewById(R.id.et_label_name)).getText().toString());
        assertEquals("旅行", ((TextView) dialog.findViewById(R.id.tv_icon_name)).getText().toString());
    }
}
