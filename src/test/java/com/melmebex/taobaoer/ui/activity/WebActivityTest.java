/*
 * Checks sharing from WebActivity. The share button must open a list dialog, and its first item
 * must start a chooser for a result. The wrapped send intent must carry the title, a space and the
 * URL. A RESULT_OK result for that chooser must produce the share-success toast.
 */
package com.melmebex.taobaoer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baicaibuy.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void aFinishedShareFromThePageSaysSo() {
        Intent page = new Intent().putExtra("title", "领取优惠券").putExtra("url", "https://uland.taobao.com/coupon");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        activity.findViewById(R.id.share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The chooser is started for a result, and the actual send intent is nested in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("领取优惠券 https://uland.taobao.com/coupon", send.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        // Runs the main looper so that work posted from the result is done before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
