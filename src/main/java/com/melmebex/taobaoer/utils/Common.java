/*
 * Static helpers: a short current-time string for the refresh label, the device's Wi-Fi MAC
 * address, and conversion from dp to pixels.
 */
package com.melmebex.taobaoer.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Common {

    /**
     * 当前时间, 用于刷新时间的显示
     * */
    public static String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 本机的 MAC 地址, 用作浏览记录和反馈的用户标识
     * */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static int Dp2Px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 60 dp at density
        // 2.625 is 157.5 + 0.5 = 158 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
