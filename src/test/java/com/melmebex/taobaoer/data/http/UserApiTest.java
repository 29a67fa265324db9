/*
 * Robolectric tests of UserApi's callback codes and JsonParse's defaults. They pin down three
 * rules: with no active network every call shows the network-error toast and calls back at once
 * with code 100; a refused request ends with code 101; and missing JSON fields parse to null or to
 * empty lists instead of failing.
 */
package com.melmebex.taobaoer.data.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.Wait;
import com.melmebex.taobaoer.data.JsonParse;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.data.entity.MainData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withNoNetworkEachCallShowsTheErrorAndHandsOnCode100() {
        // Clearing the active network info makes the connectivity check find no network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int[] codes = new int[5];
        UserApi.leftDatas(context, (code, datas) -> codes[0] = code);
        UserApi.mainData(context, null, (code, data) -> codes[1] = code);
        UserApi.typesList(context, 1, null, (code, datas) -> codes[2] = code);
        UserApi.typeGoodsList(context, 7, null, (code, data) -> codes[3] = code);
        UserApi.viewHistory(context, "mac", null, (code, datas) -> codes[4] = code);
        // The codes are checked straight after the calls, with no waiting, so the no-network path
        // must call back synchronously.
        assertArrayEquals(new int[] { 100, 100, 100, 100, 100 }, codes);
        // Each of the five calls shows one toast.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals(context.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRequestHandsOnCode101() {
        int[] codes = new int[1];
        // This request must end refused. The answer arrives on the main looper, so the test waits
        // for it.
        UserApi.typeGoodsList(context, 999, null, (code, data) -> codes[0] = code);
        // The codes start at 0, so any callback ends the wait.
        Wait.until(() -> codes[0] != 0);
        assertEquals(101, codes[0]);
    }

    @Test
    public void parsingKeepsAMissingCouponNullAndMissingListsEmpty() throws Exception {
        ArrayList<GoodInfoData> goods = JsonParse.parseGoodsList(
                new JSONArray("[{\"id\":1,\"same_cnt\":3,\"isToday\":true},{\"id\":2,\"yhqUrl\":\"http://q\"}]"));
        assertNull(goods.get(0).getYhqUrl());
        assertEquals("http://q", goods.get(1).getYhqUrl());
        assertTrue(goods.get(0).isToday());
        assertEquals(3, goods.get(0).getSame_cnt());
        // Only updateStr is given, so banners and goods must both default to empty lists rather
        // than null.
        MainData main = JsonParse.parseMainData(new JSONObject("{\"updateStr\":\"x\"}"));
        assertTrue(main.getBanners().isEmpty());
        assertTrue(main.getGoods().isEmpty());
    }
}
