/*
 * The whole home-page response. After JsonParse.parseMainData, banners and goods are both non-null
 * lists (possibly empty), and updateStr is "" when the server sends none.
 */
package com.melmebex.taobaoer.data.entity;

import java.util.ArrayList;

// 首页数据 实体
public class MainData {
    private ArrayList<BannerData> banners;
    private ArrayList<GoodInfoData> goods;
    private String updateStr;

    public ArrayList<BannerData> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<BannerData> banners) {
        this.banners = banners;
    }

    public ArrayList<GoodInfoData> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<GoodInfoData> goods) {
        this.goods = goods;
    }

    public String getUpdateStr() {
        return updateStr;
    }

    public void setUpdateStr(String updateStr) {
        this.updateStr = updateStr;
    }
}
