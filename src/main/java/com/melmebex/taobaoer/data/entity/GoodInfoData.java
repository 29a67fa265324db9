/*
 * Holds one product's display fields as plain getters and setters, with all price and count text
 * kept as strings, plus a test factory that fills a list with identical sample goods. Nothing
 * validates or converts the values, so callers read them back exactly as they were set.
 */
package com.melmebex.taobaoer.data.entity;

import java.util.ArrayList;

// 具体商品 实体
public class GoodInfoData {
    /**
     * id and iid are separate numeric keys, and both stay 0 until set.
     */
    private long id;
    private long iid;
    private String img_url;
    private String youhui;
    // 商品名
    private String name;
    // 原价
    private String old_price;
    // 卖价
    private String price;
    // 近期人气
    private String renqi;
    /**
     * Stays 0 when never set.
     */
    private int same_cnt;

    /**
     * All three flags default to false. Their setters are named setIsX while the getters are named
     * isX.
     */
    private boolean isLimitTime;
    private boolean isToday;
    private boolean isTmail;

    /**
     * url and yhqUrl stay null unless set, and test never sets them.
     */
    private String url;
    private String yhqUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getIid() {
        return iid;
    }

    public void setIid(long iid) {
        this.iid = iid;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }


    public String getYouhui() {
        return youhui;
    }

    public void setYouhui(String youhui) {
        this.youhui = youhui;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRenqi() {
        return renqi;
    }

    public void setRenqi(String renqi) {
        this.renqi = renqi;
    }

    public int getSame_cnt() {
        return same_cnt;
    }

    public void setSame_cnt(int same_cnt) {
        this.same_cnt = same_cnt;
    }

    public boolean isLimitTime() {
        return isLimitTime;
    }

    public void setIsLimitTime(boolean isLimitTime) {
        this.isLimitTime = isLimitTime;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    /**
     * Builds cnt goods, each a fresh object with the same sample values, so changing one does not
     * affect the others. A cnt of 0 or less returns an empty list. The sample never sets id, iid,
     * url, yhqUrl or isTmail, so they keep their default values.
     */
    public static ArrayList<GoodInfoData> test(int cnt) {
        ArrayList<GoodInfoData> goods = new ArrayList<>();

        for (int i = 0; i < cnt; i++) {
            GoodInfoData good = new GoodInfoData();
            good.setImg_url("http://shop.example//data//upload//banner//1605//18//573c38a580b19.jpg");
            good.setYouhui("包邮");
            good.setIsLimitTime(false);
            good.setIsToday(true);
            good.setName("春季爆款衣服真是非常漂亮好看让你无法拒绝");
            good.setPrice("10.8");
            good.setOld_price("299.99f");
            good.setSame_cnt(10);
            good.setRenqi("500");

            goods.add(good);
        }

        return goods;
    }

    public boolean isTmail() {
        return isTmail;
    }

    public void setIsTmail(boolean isTmail) {
        this.isTmail = isTmail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getYhqUrl() {
        return yhqUrl;
    }

    public void setYhqUrl(String yhqUrl) {
        this.yhqUrl = yhqUrl;
    }
}
