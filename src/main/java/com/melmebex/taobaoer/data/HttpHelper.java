/*
 * Sends GET requests through one shared async client and keeps each response handler strongly
 * reachable until its answer has been delivered. The forwarding methods pass calls straight to
 * UserApi. The nested listener interfaces are how results return to screens: each gets an int code
 * plus the parsed data, and the activities shown act only on code 1.
 */
package com.melmebex.taobaoer.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.data.entity.LeftTypeData;
import com.melmebex.taobaoer.data.entity.MainData;
import com.melmebex.taobaoer.data.entity.TypeData;
import com.melmebex.taobaoer.data.http.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP access to the shop API over android-async-http, and the listeners its results go to.
 */
public class HttpHelper {
    /**
     * One client serves every request, so all calls share its connection pool and settings.
     */
    private AsyncHttpClient client = new AsyncHttpClient();
    // android-async-http holds a response handler only weakly while its answer waits on the main
    // looper, so a garbage collection there would lose the answer. Each handler is held here until
    // its request has finished and the answers it queued have been handled.
    private final HashMap<RequestHandle, JsonHttpResponseHandler> running = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns false both when no network is active (null info) and when one exists but is not
     * connected.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Each call first sweeps out finished requests, so the map holds only requests that are in
     * flight or have finished since the last call.
     */
    public void get(String url, HashMap<String, String> params, JsonHttpResponseHandler handler) {
        final ArrayList<JsonHttpResponseHandler> finished = new ArrayList<>();
        Iterator<Map.Entry<RequestHandle, JsonHttpResponseHandler>> it = running.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<RequestHandle, JsonHttpResponseHandler> entry = it.next();
            // Finished handlers move into a local list rather than being dropped, because their
            // answers may still be queued on the main looper.
            if (entry.getKey().isFinished()) {
                finished.add(entry.getValue());
                it.remove();
            }
        }
        // The main looper runs messages in order, so this runnable runs after any answer already
        // queued. The captured list keeps those handlers reachable until then.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finished.clear();
            }
        });
        // A null params map sends the URL with no query parameters. The handle returned by the
        // client is the key the next sweep uses to tell whether this request has finished.
        running.put(client.get(url, (params == null) ? null : new RequestParams(params), handler), handler);
    }

    public void mainData(Context context, ViewGroup viewGroup, onMainResultListener listener) {
        UserApi.mainData(context, viewGroup, listener);
    }

    public void addViewNum(Context context, long id, String mac) {
        UserApi.addViewNum(context, id, mac);
    }

    public void viewHistory(Context context, String mac, ViewGroup viewGroup, OnTypesDataListener listener) {
        UserApi.viewHistory(context, mac, viewGroup, listener);
    }

    /**
     * Listener for the side-menu category list. In MainActivity only code 1 fills the menu.
     */
    public interface OnLeftTypesListener {
        void onResult(int code, ArrayList<LeftTypeData> datas);
    }

    /**
     * Listener for the home-page payload of banners, goods and update text.
     */
    public interface onMainResultListener {
        void onResult(int code, MainData data);
    }

    /**
     * Listener for a plain goods list, used by the category screen and the view history.
     */
    public interface OnTypesDataListener {
        void onResult(int code, ArrayList<GoodInfoData> datas);
    }

    /**
     * Listener for a named group of goods. GoodsActivity uses both the name and the list.
     */
    public interface OnTypeGoodsListener {
        void onResult(int code, TypeData data);
    }

    /**
     * Listener for the feedback type names that fill the spinner in SettingActivity.
     */
    public interface OnFeedBackTypesListener {
        void onResult(int code, ArrayList<String> datas);
    }
}
