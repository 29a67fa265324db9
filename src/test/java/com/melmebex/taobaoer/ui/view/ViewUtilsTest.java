/*
 * Exercises ViewUtils and Loading against the project's own layouts and resources. The wait dialog
 * must show its text and refuse cancelling. The no-data view must be findable by NODATA_TAG.
 * Loading must add one indicator however often it is started, and the cleanup calls must leave the
 * parent empty. Compound drawables must be set from a resource and cleared by id 0. Toast duration
 * must follow message length.
 */
package com.melmebex.taobaoer.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baicaibuy.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void helpersBuildTheirViewsFromTheProjectResources() {
        Dialog wait = ViewUtils.buildWating(context, "提交中");
        assertEquals("提交中", ((TextView) wait.findViewById(R.id.txt)).getText().toString());
        assertEquals(false, shadowOf(wait).isCancelable());

        RelativeLayout parent = new RelativeLayout(context);
        ViewUtils.addNoDataAtCenter(context, parent, "暂无数据");
        assertNotNull(parent.findViewWithTag(ViewUtils.NODATA_TAG));
        ViewUtils.removeNoData(parent);
        Loading.start(context, parent);
        // A second start must not add another indicator; the parent still holds one child.
        Loading.start(context, parent);
        assertEquals(1, parent.getChildCount());
        Loading.finish(parent);
        Loading.LoadNone(context, parent);
        assertNotNull(parent.findViewById(R.id.loading_none));
        Loading.removeNoneIfNeed(parent);
        // After finish and removeNoneIfNeed, both the loading and loading_none views must be gone.
        assertEquals(0, parent.getChildCount());

        TextView text = new TextView(context);
        ViewUtils.tvLeftImg(context, text, R.mipmap.apk_mine_photo);
        assertNotNull(text.getCompoundDrawables()[0]);
        // Resource id 0 must leave the right drawable unset.
        ViewUtils.tvRightImg(context, text, 0);
        assertNull(text.getCompoundDrawables()[2]);

        ViewUtils.showToast(context, "这是一条超过十五个字的很长很长的提示");
        // A long message must show as LENGTH_LONG, and the short resource string below as
        // LENGTH_SHORT.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        ViewUtils.showToast(context, R.string.error_network);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
