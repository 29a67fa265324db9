/*
 * The main screen. Three tab fragments share one container and are switched with hide and show, so
 * each keeps its view and scroll state. A side-menu list of categories is loaded once from the
 * server. dispatchTouchEvent sees every touch before any child and opens the menu on a mostly
 * horizontal right swipe, unless the swipe began on a view registered through addIgnoredView.
 * Fragments call back in through openSilding, closeSilding, exeDelay and updateLogin.
 */
package com.melmebex.taobaoer.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.data.HttpHelper;
import com.melmebex.taobaoer.data.entity.LeftTypeData;
import com.melmebex.taobaoer.data.http.UserApi;
import com.melmebex.taobaoer.ui.adapter.SlidingListAdpter;
import com.melmebex.taobaoer.ui.fragment.MainFragment;
import com.melmebex.taobaoer.ui.fragment.ShequFragment;
import com.melmebex.taobaoer.ui.fragment.UserFragment;
import com.melmebex.taobaoer.utils.Common;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The start: the home, history and user tabs, switched by show and hide, and a side menu of
 * categories, opened by the menu button or a swipe to the right that does not start on an ignored
 * view.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Index i of this array is tab button i for tabs[i], so the two arrays must keep the same
     * order.
     */
    private static final int[] TAB_IDS = { R.id.tab_main, R.id.tab_history, R.id.tab_user };

    /**
     * Created on the UI thread, so exeDelay runs runnables there.
     */
    private final Handler handler = new Handler();
    private final ArrayList<View> ignoredViews = new ArrayList<>();
    private Fragment[] tabs;
    private Fragment current;
    private ShequFragment shequFragment;
    private UserFragment userFragment;
    private ListView sliding;
    private View clear;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared on ACTION_UP to measure the swipe.
     */
    private float downX;
    private float downY;
    private boolean downOnIgnored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        shequFragment = ShequFragment.create();
        userFragment = UserFragment.create();
        // The history tab (index 1) is shequFragment; showTab relies on that identity to show the
        // clear button.
        tabs = new Fragment[] { MainFragment.create(), shequFragment, userFragment };
        for (int id : TAB_IDS)
            findViewById(id).setOnClickListener(this);
        findViewById(R.id.menu).setOnClickListener(this);
        clear = findViewById(R.id.clear);
        clear.setOnClickListener(this);

        final SlidingListAdpter adpter = new SlidingListAdpter(this);
        sliding = (ListView) findViewById(R.id.sliding);
        sliding.setAdapter(adpter);
        // Until code 1 arrives the menu list stays empty. A failed load is not retried here.
        UserApi.leftDatas(this, new HttpHelper.OnLeftTypesListener() {
            @Override
            public void onResult(int code, ArrayList<LeftTypeData> datas) {
                if (code == 1)
                    adpter.updateDatas(datas);
            }
        });
        // Adds the home fragment on first launch and marks its button selected.
        showTab(0);
    }

    private void showTab(int index) {
        Fragment fragment = tabs[index];
        // Tapping the current tab skips the transaction but still refreshes the selection and the
        // clear button below.
        if (fragment != current) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (current != null)
                ft.hide(current);
            // A fragment is added only the first time; after that it is shown again, so its view
            // is not rebuilt.
            if (fragment.isAdded())
                ft.show(fragment);
            else
                ft.add(R.id.container, fragment);
            ft.commit();
            // The tab's view is there before its buttons can be used.
            getSupportFragmentManager().executePendingTransactions();
            current = fragment;
        }
        for (int i = 0; i < TAB_IDS.length; i++)
            findViewById(TAB_IDS[i]).setSelected(i == index);
        // The clear-history button exists only while the history tab is in front.
        clear.setVisibility((fragment == shequFragment) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tab_main:
            showTab(0);
            break;
        case R.id.tab_history:
            showTab(1);
            break;
        case R.id.tab_user:
            showTab(2);
            break;
        case R.id.menu:
            // The menu button toggles the menu: it fades out if visible and fades in otherwise.
            if (sliding.getVisibility() == View.VISIBLE)
                closeSilding(true);
            else
                openSilding();
            break;
        case R.id.clear:
            // Clears the history on the server under this device's MAC, then empties the local
            // list straight away without waiting for an answer.
            UserApi.clearHistory(this, Common.getMacAddress(this));
            shequFragment.clearHistory();
            break;
        default:
            break;
        }
    }

    public void openSilding() {
        sliding.setVisibility(View.VISIBLE);
        sliding.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_in));
    }

    /**
     * The menu becomes GONE at once, whether or not the fade-out animation is started first.
     */
    public void closeSilding(boolean animate) {
        if (animate)
            sliding.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_out));
        sliding.setVisibility(View.GONE);
    }

    /**
     * A swipe that starts on one of these views does not open the menu.
     */
    public void addIgnoredView(View view) {
        // The home list builds a new banner on every bind: banners it has let go are dropped.
        Iterator<View> it = ignoredViews.iterator();
        // A view without a window token is detached, so the list does not keep dropped banners or
        // test touches against them.
        while (it.hasNext()) {
            if (it.next().getWindowToken() == null)
                it.remove();
        }
        ignoredViews.add(view);
    }

    /**
     * Posts onto the main looper after delay ms. Nothing removes it when the activity goes away.
     */
    public void exeDelay(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * Shows the signed-in user on the user tab.
     */
    public void updateLogin() {
        userFragment.updateLogin();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture resets downOnIgnored and tests the touch point against every ignored
        // view that is currently shown.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            downOnIgnored = false;
            Rect rect = new Rect();
            for (View view : ignoredViews) {
                // getGlobalVisibleRect gives window coordinates, which are compared with the raw
                // touch point, so a partly hidden view counts only where it is visible.
                if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) downX, (int) downY))
                    downOnIgnored = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getRawX() - downX;
            // The swipe must move more than 80 dp, as given by Common.Dp2Px, to the right, and
            // more than twice its vertical travel. For example, dx 200 px with dy 90 px opens the
            // menu (200 > 180), but dy 110 px does not.
            if (!downOnIgnored && dx > Common.Dp2Px(this, 80) && dx > 2 * Math.abs(ev.getRawY() - downY))
                openSilding();
        }
        // The event always continues to the children, so a swipe that opens the menu still reaches
        // the view under it.
        return super.dispatchTouchEvent(ev);
    }
}
