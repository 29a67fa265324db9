/*
 * A titled group of goods. JsonParse.parseTypeData gives a "" name and an empty, non-null goods
 * list when the keys are missing.
 */
package com.melmebex.taobaoer.data.entity;

import java.util.ArrayList;

// 专场 实体
public class TypeData {
    private String name;
    private ArrayList<GoodInfoData> goods;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<GoodInfoData> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<GoodInfoData> goods) {
        this.goods = goods;
    }
}
