package com.melmebex.taobaoer.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.data.entity.LeftTypeData;
import com.melmebex.taobaoer.data.entity.MainData;
import com.melmebex.taobaoer.data.entity.TypeData;
import com.melmebex.taobaoer.data.http.UserApi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * HTTP access to the shop API over android-async-http, and the listeners its results go to.
 */
public class HttpHelper {
    private AsyncHttpClient client = new AsyncHttpClient();

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void get(String url, HashMap<String, String> params, JsonHttpResponseHandler handler) {
        client.get(url, (params == null) ? null : new RequestParams(params), handler);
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

    public interface OnLeftTypesListener {
        void onResult(int code, ArrayList<LeftTypeData> datas);
    }

    public interface onMainResultListener {
        void onResult(int code, MainData data);
    }

    public interface OnTypesDataListener {
        void onResult(int code, ArrayList<GoodInfoData> datas);
    }

    public interface OnTypeGoodsListener {
        void onResult(int code, TypeData data);
    }

    public interface OnFeedBackTypesListener {
        void onResult(int code, ArrayList<String> datas);
    }
}
