// Stand-in for the Taobao SDK's item and order pages (the SDK, a sign-in service, is not served):
// each opens its web address in an ACTION_VIEW intent.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TradeService {

    public static void showItemDetailPage(Activity activity, long iid) {
        open(activity, "https://item.taobao.com/item.htm?id=" + iid);
    }

    public static void showOrders(Activity activity) {
        open(activity, "https://h5.m.taobao.com/mlapp/olist.html");
    }

    private static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
