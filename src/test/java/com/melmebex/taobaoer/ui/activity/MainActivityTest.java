/*
 * End-to-end Robolectric tests of the home screen against the app's HTTP data. start() builds
 * MainActivity, waits until the home list holds more than its header, and unwraps the
 * MainListAdpter so rows can be built directly from adapter positions. Helpers read text, take the
 * next started intent, send a synthetic drag, and look for log lines tagged "test". The tests
 * cover the feed's contents and banner flipping, navigation from goods, banners and coupon
 * buttons, the side menu, and the view history, waiting on the main looper wherever answers arrive
 * asynchronously.
 */
package com.melmebex.taobaoer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.Wait;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.data.entity.MainData;
import com.melmebex.taobaoer.data.http.UserApi;
import com.melmebex.taobaoer.ui.adapter.MainListAdpter;
import com.melmebex.taobaoer.utils.Common;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.PlatformConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // Rows of the home list: section 0 header, banner, section 1 header, then the goods of `index`.
    private static final int BANNER = 1, UPDATE_HEADER = 2, GOOD_1 = 3, GROUP_7 = 4, GOOD_2 = 5;

    private MainActivity activity;
    private ListView list;
    private MainListAdpter adapter;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.main_list);
        // The HeaderViewListAdapter count includes the list header, so a count above 1 means the
        // feed data has arrived.
        Wait.until(() -> list.getAdapter().getCount() > 1);
        adapter = (MainListAdpter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private View row(int position) {
        // Each call inflates and binds a fresh row, with no recycled view, whatever is on screen.
        return adapter.getView(position, null, list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void drag(View target, float fromX, float fromY, float toX, float toY) {
        // All events share the down time t. Ten moves interpolate evenly between the two points at
        // 10 ms steps, and the up event follows at t + 120.
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++)
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private boolean logged(String message) {
        // A log line counts only if its whole message equals the given text.
        return ShadowLog.getLogsForTag("test").stream().anyMatch(item -> message.equals(item.msg));
    }

    @Test
    public void startsOnTheHomeFeed() {
        start();
        assertTrue(activity.findViewById(R.id.tab_main).isSelected());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(PlatformConfig.configs.size() > 0);
        // One list header, plus section 0 (header and banner), plus section 1 (header and six
        // goods), gives 10 rows.
        assertEquals(1 + (1 + 1) + (1 + 6), list.getAdapter().getCount());
    }

    @Test
    public void homeFeedShowsBannersUpdateHeaderAndGoodsAndReloadsOnPull() {
        start();
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.viewflow)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Three seconds of looper time must flip the banner to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.tab_history).performClick();
        // The page is still 1 after four more seconds on the history tab, so the banner must not
        // flip while the home tab is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());

        assertEquals("今日更新2款，共6款", text(row(UPDATE_HEADER), R.id.update_str));
        View good = row(GOOD_1);
        assertEquals("         纯棉短袖T恤女宽松百搭", text(good, R.id.name));
        assertEquals("￥19.9", text(good, R.id.price));
        assertEquals(View.VISIBLE, good.findViewById(R.id.get_yhq).getVisibility());
        assertEquals("共2款", text(row(GROUP_7), R.id.same));
        View limited = row(GOOD_2);
        // The baoyou and get_yhq views must be INVISIBLE, not GONE, on this row.
        assertEquals(View.INVISIBLE, limited.findViewById(R.id.baoyou).getVisibility());
        assertEquals(View.INVISIBLE, limited.findViewById(R.id.get_yhq).getVisibility());

        activity.findViewById(R.id.tab_main).performClick();
        // Empty data leaves only the list header (count 1). The downward drag is the pull gesture,
        // and it must reload all 10 rows.
        adapter.updataDatas(new MainData());
        Wait.until(() -> list.getAdapter().getCount() == 1);
        drag(list, 100, 60, 100, 400);
        Wait.until(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void aGoodWithAnIidOpensItsItemPageAndOneWithoutOpensItsGroup() {
        start();
        row(GOOD_1).performClick();
        // A good with an iid opens its item page as a view intent.
        assertEquals("https://item.taobao.com/item.htm?id=520001", nextStarted().getDataString());
        row(GROUP_7).performClick();
        Intent group = nextStarted();
        assertEquals(GoodsActivity.class.getName(), group.getComponent().getClassName());
        // The group intent is replayed into a real GoodsActivity to check that it loads two goods
        // and shows the group's title.
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, group).setup().get();
        ListView goodsList = (ListView) goods.findViewById(R.id.listview);
        Wait.until(() -> goodsList.getCount() == 2);
        assertEquals("夏季T恤专场", text(goods.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void bannerTapOpensItsItemPageOrItsGroup() {
        start();
        // The banner's ViewPager is the first child of viewflow. instantiateItem builds each
        // page's view directly, so no layout or scrolling is needed to click it.
        ViewPager pager = (ViewPager) ((ViewGroup) row(BANNER).findViewById(R.id.viewflow)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        assertEquals("https://item.taobao.com/item.htm?id=520004", nextStarted().getDataString());
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        // Page 1 has no item page and carries its group id 20 instead.
        assertEquals(20, nextStarted().getLongExtra("id", 0));
    }

    @Test
    public void couponButtonOpensTheCouponPage() {
        start();
        row(GOOD_1).findViewById(R.id.get_yhq).performClick();
        Intent coupon = nextStarted();
        assertEquals("领取优惠券", coupon.getStringExtra("title"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, coupon).setup().get();
        assertEquals("领取优惠券", text(web.getWindow().getDecorView(), R.id.title));
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=520001",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void sideMenuListsCategoriesOpensOnASwipeAndOpensACategory() {
        start();
        ListView sliding = (ListView) activity.findViewById(R.id.sliding);
        // The side menu must fill with 5 rows and also cache them to leftdatas.ser in the files
        // directory.
        Wait.until(() -> sliding.getCount() == 5);
        assertTrue(new File(activity.getFilesDir(), "leftdatas.ser").exists());

        Rect banner = new Rect();
        activity.findViewById(R.id.viewflow).getGlobalVisibleRect(banner);
        View content = activity.getWindow().getDecorView();
        // A swipe that starts on the banner must not open the menu. The same swipe starting at the
        // left edge below the banner must open it.
        drag(content, banner.left + 5, banner.centerY(), banner.left + 250, banner.centerY());
        assertEquals(View.GONE, sliding.getVisibility());
        drag(content, 5, banner.bottom + 60, 250, banner.bottom + 60);
        assertEquals(View.VISIBLE, sliding.getVisibility());

        // Tapping row 0 only closes the menu. Row 1 starts TypesActivity, which must show its
        // category title and load 3 rows.
        sliding.getAdapter().getView(0, null, sliding).findViewById(R.id.group).performClick();
        assertEquals(View.GONE, sliding.getVisibility());
        sliding.getAdapter().getView(1, null, sliding).findViewById(R.id.group).performClick();
        TypesActivity types = Robolectric.buildActivity(TypesActivity.class, nextStarted()).setup().get();
        assertEquals("女装", text(types.getWindow().getDecorView(), R.id.title));
        ListView typesList = (ListView) types.findViewById(R.id.listview);
        Wait.until(() -> typesList.getCount() == 3);
    }

    @Test
    public void historyShowsViewedGoodsAndClearingEmptiesItHereAndOnTheServer() {
        start();
        activity.findViewById(R.id.tab_history).performClick();
        ListView history = (ListView) activity.findViewById(R.id.listview);
        // Waits until the loading indicator has been removed, meaning the history request has
        // finished.
        Wait.until(() -> activity.findViewById(R.id.loading) == null);
        activity.findViewById(R.id.clear).performClick();
        Wait.until(() -> logged("清除成功！") && activity.findViewById(R.id.loading_none) != null);
        // Position 0 is not a good (position 1 below is the first one), so one row remains in an
        // empty history.
        assertEquals(1, history.getCount());

        activity.findViewById(R.id.tab_main).performClick();
        row(GOOD_1).performClick();
        // Opening a good must record a view, which is reported by the "added" log line.
        Wait.until(() -> logged("添加成功！"));
        activity.findViewById(R.id.tab_history).performClick();
        Wait.until(() -> history.getCount() > 1);
        assertEquals(1, ((GoodInfoData) history.getItemAtPosition(1)).getId());

        ShadowLog.clear();
        activity.findViewById(R.id.clear).performClick();
        // The list must drop to one row as soon as the button is tapped, before the server
        // confirms.
        assertEquals(1, history.getCount());
        Wait.until(() -> logged("清除成功！"));
        ArrayList<ArrayList<GoodInfoData>> server = new ArrayList<>();
        // Asks the server again with the same MAC address to confirm the history is empty there
        // too.
        UserApi.viewHistory(activity, Common.getMacAddress(activity), null, (code, datas) -> server.add(datas));
        Wait.until(() -> server.size() == 1);
        assertTrue(server.get(0).isEmpty());
    }
}
