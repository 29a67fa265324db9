/*
 * Thin static wrappers over the Taobao trade, login and session SDK calls: the item detail page,
 * order list, sign-in state and signed-in user. showLogin is the one place that reports back:
 * after a successful sign-in it refreshes the user tab, but only when called from MainActivity.
 */
package com.melmebex.taobaoer.ui.view;

import android.app.Activity;

import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.Session;
import com.alibaba.sdk.android.session.model.User;
import com.alibaba.sdk.android.trade.TradeService;
import com.melmebex.taobaoer.ui.activity.MainActivity;

/**
 * Taobao SDK calls: sign-in, the signed-in user, the item page and the order list.
 */
public class TbHelper {

    public static void showItemDetailPage(Activity activity, long iid) {
        // iid is the item id that the goods and banner entities carry.
        TradeService.showItemDetailPage(activity, iid);
    }

    public static boolean isLogin() {
        return Session.isLogin();
    }

    /**
     * Read this only after isLogin returns true.
     */
    public static User getTbUser() {
        return Session.getUser();
    }

    /**
     * After sign-in the user tab shows the new nick and avatar.
     */
    public static void showLogin(final Activity activity) {
        // The activity is captured so it can be updated after the login UI finishes.
        LoginService.showLogin(activity, new LoginService.LoginCallback() {
            @Override
            public void onSuccess(User user) {
                // Called from any other activity, a successful sign-in updates nothing on screen.
                if (activity instanceof MainActivity)
                    ((MainActivity) activity).updateLogin();
            }
        });
    }

    public static void openOrder(Activity activity) {
        TradeService.showOrders(activity);
    }
}
