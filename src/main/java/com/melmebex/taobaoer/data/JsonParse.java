/*
 * Converts shop API JSON into entity objects using org.json's opt* getters, so a missing key never
 * throws. Absent numbers become 0, booleans false, and strings "" (or null through the local
 * optString helper). A missing or null array gives an empty list, never null, so callers can bind
 * the result directly. parseMainData and parseTypeData both reuse parseGoodsList for their "goods"
 * arrays.
 */
package com.melmebex.taobaoer.data;

import com.melmebex.taobaoer.data.entity.BannerData;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.data.entity.LeftTypeData;
import com.melmebex.taobaoer.data.entity.MainData;
import com.melmebex.taobaoer.data.entity.TypeData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the shop API's JSON into entities. The JSON keys are the entity field names; a missing
 * array gives an empty list.
 */
public class JsonParse {

    /**
     * Builds side-menu categories from an array of {id, name, icon} objects, keeping the array's
     * order.
     */
    public static ArrayList<LeftTypeData> parseFenleis(JSONArray array) {
        ArrayList<LeftTypeData> datas = new ArrayList<>();
        // The null check is part of the loop condition, so a null array skips the loop and returns
        // the empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            LeftTypeData data = new LeftTypeData();
            // Each opt* getter falls back to a default for a missing key: id becomes 0, while name
            // and icon become "".
            data.setId(obj.optLong("id"));
            data.setName(obj.optString("name"));
            data.setIcon(obj.optString("icon"));
            datas.add(data);
        }
        return datas;
    }

    /**
     * Banners are parsed inline here. Goods and updateStr fill the rest, with updateStr "" when
     * absent.
     */
    public static MainData parseMainData(JSONObject obj) {
        MainData data = new MainData();
        ArrayList<BannerData> banners = new ArrayList<>();
        JSONArray array = obj.optJSONArray("banners");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            BannerData banner = new BannerData();
            // isGoods decides how a banner click is handled elsewhere; data_id and iid are copied
            // exactly as sent.
            banner.setData_id(item.optLong("data_id"));
            banner.setIid(item.optLong("iid"));
            banner.setIsGoods(item.optBoolean("isGoods"));
            banner.setImg_url(item.optString("img_url"));
            banners.add(banner);
        }
        data.setBanners(banners);
        data.setGoods(parseGoodsList(obj.optJSONArray("goods")));
        data.setUpdateStr(obj.optString("updateStr"));
        return data;
    }

    /**
     * optString also converts non-string values. For example, {"price":12} gives price "12" and
     * {"old_price":9.9} gives "9.9", so the price fields are always text.
     */
    public static ArrayList<GoodInfoData> parseGoodsList(JSONArray array) {
        ArrayList<GoodInfoData> goods = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            GoodInfoData good = new GoodInfoData();
            good.setId(obj.optLong("id"));
            good.setIid(obj.optLong("iid"));
            good.setName(obj.optString("name"));
            good.setImg_url(obj.optString("img_url"));
            // youhui and url use the local helper, so absence stays null rather than becoming "",
            // unlike name or price.
            good.setYouhui(optString(obj, "youhui"));
            good.setOld_price(obj.optString("old_price"));
            good.setPrice(obj.optString("price"));
            good.setRenqi(obj.optString("renqi"));
            // A missing same_cnt reads as 0.
            good.setSame_cnt(obj.optInt("same_cnt"));
            good.setIsLimitTime(obj.optBoolean("isLimitTime"));
            good.setIsToday(obj.optBoolean("isToday"));
            good.setIsTmail(obj.optBoolean("isTmail"));
            good.setUrl(optString(obj, "url"));
            // The lists show the coupon button only for a non-null yhqUrl.
            good.setYhqUrl(optString(obj, "yhqUrl"));
            goods.add(good);
        }
        return goods;
    }

    /**
     * A missing name gives "", and a missing goods array gives an empty list.
     */
    public static TypeData parseTypeData(JSONObject obj) {
        TypeData data = new TypeData();
        data.setName(obj.optString("name"));
        data.setGoods(parseGoodsList(obj.optJSONArray("goods")));
        return data;
    }

    // null for a missing or null key, where optString would give "".
    private static String optString(JSONObject obj, String key) {
        return obj.isNull(key) ? null : obj.optString(key);
    }
}
