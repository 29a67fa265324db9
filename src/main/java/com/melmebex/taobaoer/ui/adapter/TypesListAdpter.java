/*
 * Feeds a single list of goods for a category, using the view_item_types row layout and the same
 * binding steps as the goods rows of MainListAdpter. updataDatas replaces the list and addDatas
 * appends a page to it, and both trigger a redraw. getView restamps each row with the current
 * good. Taps on a row or its coupon button reach onClick, which opens the item detail page,
 * GoodsActivity or a WebActivity with the coupon URL, and reports views through Data.http(). The
 * context must be an Activity for the detail-page cast.
 */
package com.melmebex.taobaoer.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baicaibuy.androidapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melmebex.taobaoer.data.Data;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.ui.activity.GoodsActivity;
import com.melmebex.taobaoer.ui.activity.WebActivity;
import com.melmebex.taobaoer.ui.view.TbHelper;
import com.melmebex.taobaoer.utils.Common;

import java.util.ArrayList;

public class TypesListAdpter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater factory;
    private Context context;
    private ArrayList<GoodInfoData> goods;
    private DisplayImageOptions options;
    public TypesListAdpter(Context $context) {
        factory = LayoutInflater.from($context);
        context = $context;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_loading)
                .showImageForEmptyUri(R.mipmap.default_loading)
                .showImageOnFail(R.mipmap.default_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Keeps the caller's list itself as the data; a null list empties the view.
     */
    public void updataDatas(ArrayList<GoodInfoData> $goods) {
        goods = $goods;
        notifyDataSetChanged();
    }

    /**
     * With nothing loaded, the first page becomes the list itself; later pages are appended to it,
     * so 20 goods and then 20 more give 40 rows. Because the first list is held by reference,
     * appending also changes the caller's list, and a null page throws once goods is set.
     */
    public void addDatas(ArrayList<GoodInfoData> $goods) {
        if (goods == null) {
            goods = $goods;
        } else {
            goods.addAll($goods);
        }
        notifyDataSetChanged();
    }
    /**
     * Fills every holder view from one good, and a null good leaves the row untouched; each
     * optional view is shown or hidden in both branches, so a reused row drops the state of its
     * previous good.
     */
    public void setDatas(ViewHolder holder, GoodInfoData data) {
        if (data != null) {
            ImageLoader.getInstance().displayImage(data.getImg_url(), holder.imageView, options);

            if (!data.isToday()) {
                holder.today.setVisibility(View.INVISIBLE);
                holder.name.setText(data.getName());
            } else {
                holder.today.setVisibility(View.VISIBLE);
                // While the today view is shown, nine leading spaces shift the name text to the
                // right.
                holder.name.setText("         " + data.getName());
            }

            holder.price.setText("￥" + data.getPrice());

            // The baoyou view is hidden for a null or empty youhui or for the literal 不包邮;
            // otherwise it shows youhui unchanged.
            if (data.getYouhui() == null || data.getYouhui().equals("") || data.getYouhui().equals("不包邮")) {
                holder.baoyou.setVisibility(View.INVISIBLE);
            } else {
                holder.baoyou.setVisibility(View.VISIBLE);
                holder.baoyou.setText(data.getYouhui());
            }

            String oldprice_str = "￥" + data.getOld_price();
            holder.old_price.setText(oldprice_str);

            // Text, color, background and size are all set in both branches, and background
            // resource 0 removes the tag drawable when a row switches back from limit-time.
            if (!data.isLimitTime()) {
                holder.renqi.setText(data.getRenqi() + "人已购");
                holder.renqi.setTextColor(context.getResources().getColor(R.color.color_txt_9));
                holder.renqi.setBackgroundResource(0);
                holder.renqi.setTextSize(14);
            } else {
                holder.renqi.setText(data.getRenqi() + "人已购");
                holder.renqi.setTextColor(context.getResources().getColor(R.color.color_update_red));
                holder.renqi.setBackgroundResource(R.drawable.apk_b2c_tag_miaosha);
                holder.renqi.setTextSize(12);
            }

            // A same_cnt of 5 shows 共5款; zero or less hides the view.
            if (data.getSame_cnt() > 0) {
                holder.same.setVisibility(View.VISIBLE);
                holder.same.setText("共" + data.getSame_cnt() + "款");
            } else {
                holder.same.setVisibility(View.INVISIBLE);
            }

            // A non-null coupon URL becomes the get_yhq button's plain tag, which onClick reads
            // back when the button is tapped.
            if (data.getYhqUrl() != null) {
                holder.yhq.setAlpha(0.8f);
                holder.yhq.setVisibility(View.VISIBLE);
                holder.get_yhq.setVisibility(View.VISIBLE);
                holder.get_yhq.setOnClickListener(this);
                holder.get_yhq.setTag(data.getYhqUrl());
            } else {
                holder.yhq.setVisibility(View.INVISIBLE);
                holder.get_yhq.setVisibility(View.INVISIBLE);
            }
        }
    }
    @Override
    public int getCount() {
        // Returns zero before any data arrives, so getItem and getView are never asked for a row
        // while goods is null.
        return (goods == null) ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodInfoData data = goods.get(position);
        // Builds a row and its holder when there is nothing to reuse; two photopicker animation
        // resource ids serve only as distinct tag keys for the holder and the good.
        if (convertView == null || convertView.getTag() == null) {
            convertView = factory.inflate(R.layout.view_item_types, null);
            convertView.setOnClickListener(this);
            ViewHolder holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.today = (TextView) convertView.findViewById(R.id.today);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.baoyou = (TextView) convertView.findViewById(R.id.baoyou);
            holder.old_price = (TextView) convertView.findViewById(R.id.old_price);
            // Strikes through the old price while keeping anti-aliasing on.
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.renqi = (TextView) convertView.findViewById(R.id.renqi);
            holder.same = (TextView) convertView.findViewById(R.id.same);
            holder.yhq = (ImageView) convertView.findViewById(R.id.yhq);
            holder.get_yhq = (Button) convertView.findViewById(R.id.get_yhq);
            convertView.setTag(me.iwf.photopicker.R.anim.abc_fade_in, holder);
            convertView.setTag(me.iwf.photopicker.R.anim.abc_fade_out, data);
            setDatas(holder, data);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag(me.iwf.photopicker.R.anim.abc_fade_in);
            // A reused row keeps its holder but is restamped with the current good, so a tap opens
            // what the row now shows.
            convertView.setTag(me.iwf.photopicker.R.anim.abc_fade_out, data);
            setDatas(holder, data);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Coupon button taps are told apart by id; any other tap is a row whose good sits under
        // the fade_out key.
        if(v.getId()==R.id.get_yhq){
            String url=(String)v.getTag();
            Intent dispatcherIntent = new Intent(context, WebActivity.class);
            dispatcherIntent.putExtra("title", "领取优惠券");
            dispatcherIntent.putExtra("url", url);
            context.startActivity(dispatcherIntent);
        }else{
            GoodInfoData data = (GoodInfoData) v.getTag(me.iwf.photopicker.R.anim.abc_fade_out);
            if (data != null) {
                // A positive iid opens the item detail page and reports the view with the device
                // MAC address; otherwise GoodsActivity opens by id and the view is reported with
                // null in that place.
                if (data.getIid() > 0) {
                    TbHelper.showItemDetailPage((Activity) context, data.getIid());
                    Data.http().addViewNum(context, data.getId(), Common.getMacAddress(context));
                } else {
                    Intent dispatcherIntent = new Intent(context, GoodsActivity.class);
                    dispatcherIntent.putExtra("id", data.getId());
                    context.startActivity(dispatcherIntent);
                    Data.http().addViewNum(context, data.getId(), null);
                }
            }
        }

    }

    /**
     * Caches the row's child views so setDatas can rebind a reused row without looking them up
     * again.
     */
    private static class ViewHolder {
        TextView name;
        ImageView yhq;
        TextView price;
        TextView baoyou;
        TextView old_price;
        TextView today;
        TextView renqi;
        ImageView imageView;
        TextView same;
        Button get_yhq;
    }
}
