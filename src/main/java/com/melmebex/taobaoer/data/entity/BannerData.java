/*
 * One home-page carousel entry as JsonParse fills it from the "banners" array: two ids, a flag
 * saying whether it points at goods, and the image URL that ImageCycleView pages load through the
 * listener's displayImage.
 */
package com.melmebex.taobaoer.data.entity;

// 首页轮播图 实体
public class BannerData {
    private long data_id;
    private long iid;
    private boolean isGoods;
    private String img_url;

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public long getIid() {
        return iid;
    }

    public void setIid(long iid) {
        this.iid = iid;
    }

    /**
     * The getter is named isGoods to match the JSON key, while the setter keeps the "Is" prefix.
     */
    public boolean isGoods() {
        return isGoods;
    }

    public void setIsGoods(boolean isGoods) {
        this.isGoods = isGoods;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
