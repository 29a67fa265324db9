/*
 * Feeds a two-section list: section 0 holds a single auto-cycling banner row, and section 1 holds
 * one row per good under a header that shows the update text. Data arrives through updataDatas,
 * which replaces the banners, goods and header text together and triggers a redraw. Until then
 * goods is null and the list shows no sections at all. Taps on a row and on its coupon button both
 * reach onClick, which tells them apart by view id and reads back the good or URL that getItemView
 * and setDatas stored on the view. The context must be a MainActivity, because banner setup casts
 * it.
 */
package com.melmebex.taobaoer.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baicaibuy.androidapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melmebex.taobaoer.data.Data;
import com.melmebex.taobaoer.data.entity.BannerData;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.data.entity.MainData;
import com.melmebex.taobaoer.ui.activity.GoodsActivity;
import com.melmebex.taobaoer.ui.activity.MainActivity;
import com.melmebex.taobaoer.ui.activity.WebActivity;
import com.melmebex.taobaoer.ui.view.TbHelper;
import com.melmebex.taobaoer.ui.view.bannerview1.ImageCycleView;
import com.melmebex.taobaoer.ui.view.widget.SectionedBaseAdapter;
import com.melmebex.taobaoer.utils.Common;

import java.util.ArrayList;

public class MainListAdpter extends SectionedBaseAdapter implements View.OnClickListener {
    private LayoutInflater factory;
    private Context context;
    private ArrayList<BannerData> banners;
    private ArrayList<GoodInfoData> goods;
    private String updateStr;
    /**
     * Image options for good thumbnails, built once in the constructor; the banner builds its own
     * options with a different placeholder.
     */
    private DisplayImageOptions options;

    /**
     * The banner view most recently built by initBanner; it stays null until section 0 is first
     * drawn, so startImageCycle and pauseImageCycle check it first.
     */
    private ImageCycleView banner;

    /**
     * Only prepares the inflater and the image options; no list data is held until updataDatas is
     * called.
     */
    public MainListAdpter(Context $context) {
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
     * Gets banner clicks and image loads from the ImageCycleView; a banner flagged as a good opens
     * the item detail page by its iid, and any other banner opens GoodsActivity with its data_id
     * as the id extra.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(BannerData info, int position, View imageView) {
            if (info.isGoods()) {
                TbHelper.showItemDetailPage((Activity) context, info.getIid());
            } else {
                Intent intent = new Intent(context, GoodsActivity.class);
                intent.putExtra("id", info.getData_id());
                context.startActivity(intent);
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Builds fresh options on every call, with ban_4 as the loading, empty-URI and failure
            // image, and caches in memory and on disk like the thumbnail options.
            ImageLoader.getInstance().displayImage(imageURL, imageView, new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.mipmap.ban_4)
                            .showImageForEmptyUri(R.mipmap.ban_4)
                            .showImageOnFail(R.mipmap.ban_4)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .build()
                    , null);
        }
    };

    /**
     * Binds the current banners to the cycle view in a freshly inflated banner row, starts cycling
     * and registers the view as ignored with the MainActivity; the cast fails for any other kind
     * of context.
     */
    private void initBanner(View baseView) {
        banner = (ImageCycleView) baseView.findViewById(R.id.viewflow);
        banner.setImageResources(banners, mAdCycleViewListener);
        banner.startImageCycle();
        ((MainActivity) context).addIgnoredView(banner);
    }

    /**
     * Lets the host restart cycling; does nothing before the first banner row has been built.
     */
    public void startImageCycle() {
        if (banner != null) {
            banner.startImageCycle();
        }
    }

    /**
     * Stops cycling through the ImageCycleView's pushImageCycle; like startImageCycle, it is a
     * no-op while no banner exists.
     */
    public void pauseImageCycle() {
        if (banner != null) {
            banner.pushImageCycle();
        }
    }

    /**
     * Replaces all three inputs at once from mainData, which must be non-null; a null goods list
     * from it hides both sections again.
     */
    public void updataDatas(MainData mainData) {
        banners = mainData.getBanners();
        goods = mainData.getGoods();
        updateStr = mainData.getUpdateStr();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        return section;
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public int getSectionCount() {
        // There are two sections whenever goods is set, even if it is empty: then only the banner
        // row and the header remain.
        return (goods == null) ? 0 : 2;
    }

    @Override
    public int getCountForSection(int section) {
        // Section 0 always reports one row for the banner, and section 1 one row per good, so 20
        // goods give 21 rows in total.
        return (section == 0) ? 1 : ((goods == null) ? 0 : goods.size());
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        View view;
        if (section == 0) {
            // The banner row is inflated anew on every call and convertView is ignored; initBanner
            // then points the banner field at this newest view.
            view = factory.inflate(R.layout.view_banner, null);
            initBanner(view);
        } else {
            // position must be below goods.size(), which getCountForSection guarantees for section
            // 1.
            GoodInfoData data = goods.get(position);
            // Builds a row and its holder when there is nothing to reuse; the ids of two
            // photopicker animation resources serve only as distinct keys for the holder and the
            // good.
            if (convertView == null || convertView.getTag() == null) {
                view = factory.inflate(R.layout.view_item_types, null);
                // The whole row is clickable, and onClick finds its good under the fade_out key.
                view.setOnClickListener(this);
                ViewHolder holder = new ViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.img);
                holder.today = (TextView) view.findViewById(R.id.today);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.price = (TextView) view.findViewById(R.id.price);
                holder.baoyou = (TextView) view.findViewById(R.id.baoyou);
                holder.old_price = (TextView) view.findViewById(R.id.old_price);
                // Draws the old price struck through while keeping anti-aliasing on.
                holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.renqi = (TextView) view.findViewById(R.id.renqi);
                holder.same = (TextView) view.findViewById(R.id.same);
                holder.yhq = (ImageView) view.findViewById(R.id.yhq);
                holder.get_yhq = (Button) view.findViewById(R.id.get_yhq);
                view.setTag(me.iwf.photopicker.R.anim.abc_fade_in, holder);
                view.setTag(me.iwf.photopicker.R.anim.abc_fade_out, data);
                setDatas(holder, data);
            } else {
                view = convertView;
                ViewHolder holder = (ViewHolder) convertView.getTag(me.iwf.photopicker.R.anim.abc_fade_in);
                // A reused row keeps its holder but must be restamped with the new good, or a tap
                // would open the good it showed before.
                convertView.setTag(me.iwf.photopicker.R.anim.abc_fade_out, data);
                setDatas(holder, data);
            }
        }
        return view;
    }

    /**
     * Fills every holder view from one good, and a null good leaves the row untouched. Each
     * optional view is set visible in one branch and invisible in the other, so a reused row never
     * keeps the state of its previous good.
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
            // otherwise it shows youhui as given.
            if (data.getYouhui() == null || data.getYouhui().equals("") || data.getYouhui().equals("不包邮")) {
                holder.baoyou.setVisibility(View.INVISIBLE);
            } else {
                holder.baoyou.setVisibility(View.VISIBLE);
                holder.baoyou.setText(data.getYouhui());
            }

            String oldprice_str = "￥" + data.getOld_price();
            holder.old_price.setText(oldprice_str);

            // Both branches set text, color, size and background, so switching a reused row
            // between the limit-time and normal looks fully resets it; background resource 0
            // clears the tag drawable.
            if (!data.isLimitTime()) {
                holder.renqi.setText(data.getRenqi() + "人已购");
                holder.renqi.setTextColor(context.getResources().getColor(R.color.color_txt_9));
                holder.renqi.setTextSize(14);
                holder.renqi.setBackgroundResource(0);
            } else {
                holder.renqi.setText(data.getRenqi() + "人已购");
                holder.renqi.setTextColor(context.getResources().getColor(R.color.color_update_red));
                holder.renqi.setBackgroundResource(R.drawable.apk_b2c_tag_miaosha);
                holder.renqi.setTextSize(12);
            }

            // A same_cnt of 3 shows 共3款; zero or a negative count hides the view.
            if (data.getSame_cnt() > 0) {
                holder.same.setVisibility(View.VISIBLE);
                holder.same.setText("共" + data.getSame_cnt() + "款");
            } else {
                holder.same.setVisibility(View.INVISIBLE);
            }

            // A non-null coupon URL shows the yhq image and the get_yhq button, and stores the URL
            // as the button's plain tag for onClick to read.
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
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        View view;
        if (section == 0) {
            // Section 0 gets an empty View, so the banner has no visible header; section 1
            // inflates the update header anew on each call.
            view = new View(context);
        } else {
            view = factory.inflate(R.layout.view_update_header, null);
            TextView tc = (TextView) view.findViewById(R.id.update_str);
            tc.setText(updateStr);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Coupon button taps are told apart by id; any other tap comes from a row that carries its
        // good under the fade_out key.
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
