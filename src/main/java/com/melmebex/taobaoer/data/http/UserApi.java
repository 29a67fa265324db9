/*
 * Wraps each server endpoint as a static method that sends an asynchronous GET through
 * Data.http(), parses the JSON reply with JsonParse and reports back through a listener callback.
 * Most methods first check connectivity; when offline they show a toast and return code 100
 * without sending any request. On a reply they pass code 1 with the parsed data, and on failure
 * they pass code 101 with null. When a ViewGroup is given, Loading.start runs before the request
 * and Loading.finish runs in both callbacks, so every path that starts the indicator also finishes
 * it. The fire-and-forget calls only log or toast their outcome.
 */
package com.melmebex.taobaoer.data.http;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.baicaibuy.androidapp.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.melmebex.taobaoer.data.Data;
import com.melmebex.taobaoer.data.HttpHelper;
import com.melmebex.taobaoer.data.JsonParse;
import com.melmebex.taobaoer.data.entity.FeedbackData;
import com.melmebex.taobaoer.data.entity.LeftTypeData;
import com.melmebex.taobaoer.ui.view.Loading;
import com.melmebex.taobaoer.ui.view.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserApi {

    /**
     * Loads the category list, caches it to leftdatas.ser and hands it to the listener. It shows
     * no loading indicator.
     */
    public static void leftDatas(final Context context, final HttpHelper.OnLeftTypesListener listener) {
        if (!Data.http().isNetworkConnected(context)) {
            ViewUtils.showToast(context, R.string.error_network);
            // The listener is optional in every method here; a null listener just skips the
            // callback.
            if (listener != null)
                listener.onResult(100, null);
            return;
        }

        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=fenlei", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONArray response) {
                if (listener != null) {
                    // Parsing and caching happen only when a listener exists, so with a null
                    // listener the reply is discarded and the cache is not refreshed.
                    ArrayList<LeftTypeData> datas = JsonParse.parseFenleis(response);
                    try {
                        Data.save().saveObject(context, datas, "leftdatas.ser");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    listener.onResult(1, datas);
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                if (listener != null)
                    listener.onResult(101, null);
            }
        });
    }


    public static void mainData(final Context context, final ViewGroup viewGroup, final HttpHelper.onMainResultListener listener) {
        if (!Data.http().isNetworkConnected(context)) {
            ViewUtils.showToast(context, R.string.error_network);
            if (listener != null)
                listener.onResult(100, null);
            return;
        }
        // The indicator starts only after the connectivity check passes, so the offline path never
        // needs a matching finish.
        if (viewGroup != null)
            Loading.start(context, viewGroup);
        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=index", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (listener != null) {
                    // The listener runs before Loading.finish, so it still sees the indicator
                    // attached.
                    listener.onResult(1, JsonParse.parseMainData(response));
                }
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                if (listener != null) {
                    listener.onResult(101, null);
                }
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }
        });
    }

    /**
     * Fetches the goods for one category id, sent as the id query parameter, and parses the array
     * reply into a goods list.
     */
    public static void typesList(final Context context, long id, final ViewGroup viewGroup, final HttpHelper.OnTypesDataListener listener) {
        if (!Data.http().isNetworkConnected(context)) {
            ViewUtils.showToast(context, R.string.error_network);
            if (listener != null)
                listener.onResult(100, null);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // The id is sent as decimal text; for example, 42 is sent as "42".
        params.put("id", String.valueOf(id));

        if (viewGroup != null)
            Loading.start(context, viewGroup);

        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=fenlei_shangping_list", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONArray response) {
                if (listener != null)
                    listener.onResult(1, JsonParse.parseGoodsList(response));
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                if (listener != null)
                    listener.onResult(101, null);
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }
        });
    }

    /**
     * Follows the same flow as typesList but expects an object reply, parses it with
     * JsonParse.parseTypeData and reports through OnTypeGoodsListener.
     */
    public static void typeGoodsList(final Context context, long id, final ViewGroup viewGroup, final HttpHelper.OnTypeGoodsListener listener) {
        if (!Data.http().isNetworkConnected(context)) {
            ViewUtils.showToast(context, R.string.error_network);
            if (listener != null)
                listener.onResult(100, null);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        if (viewGroup != null)
            Loading.start(context, viewGroup);

        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=zhuanchang_shangpin_list", params, new JsonHttpResponseHandler() {
            // This override handles an object body, whereas typesList's handler overrides the
            // array form.
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (listener != null)
                    listener.onResult(1, JsonParse.parseTypeData(response));
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                if (listener != null)
                    listener.onResult(101, null);
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }
        });
    }

    /**
     * Records a view of item id for the given mac. There is no callback, and the result is only
     * logged under the tag test, so callers cannot learn whether it succeeded.
     */
    public static void addViewNum(final Context context, long id, String mac) {
        if (!Data.http().isNetworkConnected(context)) {
            ViewUtils.showToast(context, R.string.error_network);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // A null mac leaves out userid instead of sending it.
        if (mac != null)
            params.put("userid", mac);

        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=add_view_num", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.w("test", "添加成功！");
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                Log.w("test", "添加失败！");
            }
        });
    }

    /**
     * Asks the server to delete the view history for mac. With a null mac, the request goes out
     * with no parameters at all.
     */
    public static void clearHistory(final Context context, String mac) {
        if (!Data.http().isNetworkConnected(context)) {
            ViewUtils.showToast(context, R.string.error_network);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        if (mac != null)
            params.put("mac_address", mac);

        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=del_view_history", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.w("test", "清除成功！");
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                Log.w("test", "清除失败！");
            }
        });
    }


    /**
     * Fetches the viewed goods for mac. It reuses OnTypesDataListener and parseGoodsList, so
     * callers handle the result like a category list.
     */
    public static void viewHistory(final Context context, String mac, final ViewGroup viewGroup, final HttpHelper.OnTypesDataListener listener) {
        if (!Data.http().isNetworkConnected(context)) {
            ViewUtils.showToast(context, R.string.error_network);
            if (listener != null)
                listener.onResult(100, null);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Unlike addViewNum, this method always sends mac: String.valueOf turns a null mac into
        // the text "null".
        params.put("userid", String.valueOf(mac));
        if (viewGroup != null)
            Loading.start(context, viewGroup);

        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=view_history", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONArray response) {
                if (listener != null)
                    listener.onResult(1, JsonParse.parseGoodsList(response));
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                if (listener != null)
                    listener.onResult(101, null);
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }
        });
    }

    /**
     * Unlike the other listener methods, this one skips the connectivity check. When offline it
     * shows no toast, never reports code 100, and still attempts the request.
     */
    public static void feedbackTypes(Context context, final ViewGroup viewGroup, final HttpHelper.OnFeedBackTypesListener listener) {
        if (viewGroup != null)
            Loading.start(context, viewGroup);
        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=fankui_leixing", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONArray response) {
                // A null or empty array yields a null list, not an empty one, and is still
                // reported with code 1, so listeners must null-check even on success.
                ArrayList<String> arrayList = null;
                if (response != null && response.length() > 0) {
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < response.length(); i++) {
                        // optString reads each element as text, so a numeric entry such as 3
                        // arrives as "3".
                        String str = response.optString(i);
                        arrayList.add(str);
                    }
                }
                if (listener != null)
                    listener.onResult(1, arrayList);
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                if (listener != null)
                    listener.onResult(101, null);
                if (viewGroup != null)
                    Loading.finish(viewGroup);
            }
        });
    }

    /**
     * Sends feedback and reports the outcome only by toast. When online, data must be non-null
     * because its getters are called before the request is built.
     */
    public static void commitFeedback(final Context context, FeedbackData data) {
        if (!Data.http().isNetworkConnected(context)) {
            ViewUtils.showToast(context, R.string.error_network);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Each field is added only when it is non-null, so absent values are left out of the query
        // rather than sent as "null".
        if (data.getMac() != null)
            params.put("userid", String.valueOf(data.getMac()));
        if (data.getType() != null)
            params.put("type", String.valueOf(data.getType()));
        if (data.getContent() != null)
            params.put("content", String.valueOf(data.getContent()));
        if (data.getQq() != null)
            params.put("qq", String.valueOf(data.getQq()));
        if (data.getPhone() != null)
            params.put("phone", String.valueOf(data.getPhone()));

        Data.http().get("http://shop.example/index.php?g=api&m=newindex&a=fankui", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Success requires a code field equal to success. A null reply, or any other code,
                // shows the failure toast; a missing code counts as failure because optString
                // reads it as empty text.
                if (response == null || !response.optString("code").equals("success"))
                    ViewUtils.showToast(context, "反馈失败~");
                else
                    ViewUtils.showToast(context, "反馈成功~");
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                // A failed request shows a generic network toast, and no result code is reported
                // because this method has no listener.
                ViewUtils.showToast(context, "请求失败,请检查你的网络~");
            }
        });
    }
}
