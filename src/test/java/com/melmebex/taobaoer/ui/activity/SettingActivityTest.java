/*
 * Checks the feedback form. The type spinner must fill asynchronously with 3 entries. Non-empty
 * content must be sent and answered with the success toast, and empty content must end with the
 * failure toast.
 */
package com.melmebex.taobaoer.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void aFilledFormIsSentAndAnEmptyOneIsRefused() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Spinner type = (Spinner) activity.findViewById(R.id.type);
        // The spinner gets its adapter only once the types have loaded, so the test waits for it.
        Wait.until(() -> type.getAdapter() != null);
        assertEquals(3, type.getCount());
        EditText content = (EditText) activity.findViewById(R.id.content);
        content.setText("希望多一些居家好物");
        activity.findViewById(R.id.commit).performClick();
        // The answer arrives on the main looper, so the test waits on the toast text instead of
        // asserting at once.
        Wait.until(() -> "反馈成功~".equals(ShadowToast.getTextOfLatestToast()));
        content.setText("");
        activity.findViewById(R.id.commit).performClick();
        Wait.until(() -> "反馈失败~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
