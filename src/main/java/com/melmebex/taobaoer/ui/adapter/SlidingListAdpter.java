/*
 * Feeds the side menu list with one row per category, showing its name and icon. The entry named
 * 首页 is drawn in the highlight color and, when tapped, asks the MainActivity to close the sliding
 * menu instead of opening a category. Data comes only through updateDatas. Each tap reaches
 * onClick through the row's group view, which carries its LeftTypeData under a keyed tag, so the
 * context must be a MainActivity for the home tap.
 */
package com.melmebex.taobaoer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baicaibuy.androidapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melmebex.taobaoer.data.entity.LeftTypeData;
import com.melmebex.taobaoer.ui.activity.MainActivity;
import com.melmebex.taobaoer.ui.activity.TypesActivity;

import java.util.ArrayList;

public class SlidingListAdpter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater factory;
    private Context context;
    private ArrayList<LeftTypeData> leftTypes;
    private DisplayImageOptions options;

    public SlidingListAdpter(Context $context) {
        factory = LayoutInflater.from($context);
        context = $context;
        // The background color serves as a plain placeholder for loading, missing and failed
        // icons, in place of an image resource.
        ColorDrawable cd = new ColorDrawable(context.getResources().getColor(R.color.color_bg));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(cd)
                .showImageForEmptyUri(cd)
                .showImageOnFail(cd)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public void updateDatas(ArrayList<LeftTypeData> datas) {
        leftTypes = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is empty until updateDatas supplies categories; a null list passed there
        // empties it again.
        return (leftTypes == null) ? 0 : leftTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return leftTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A reused view is trusted to carry its holder, because every view inflated here gets one
        // under the fade_in key.
        if (convertView == null) {
            view = factory.inflate(R.layout.view_item_sliding, null);
            ViewHolder holder = new ViewHolder();
            holder.group = (LinearLayout) view.findViewById(R.id.group);
            holder.group.setOnClickListener(this);
            holder.imageView = (ImageView) view.findViewById(me.iwf.photopicker.R.id.icon);
            holder.textView = (TextView) view.findViewById(R.id.name);
            view.setTag(me.iwf.photopicker.R.anim.abc_fade_in, holder);
        } else {
            view = convertView;
        }
        LeftTypeData data = leftTypes.get(position);
        ViewHolder holder = (ViewHolder) view.getTag(me.iwf.photopicker.R.anim.abc_fade_in);
        // The category is rebound on every call, so a recycled group view taps through to the
        // current row.
        holder.group.setTag(me.iwf.photopicker.R.anim.abc_fade_out, data);
        holder.textView.setText(data.getName());
        // Both branches set the text color, so a recycled row never keeps the highlight of the
        // home entry.
        if (isMain(data.getName())) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_update_red));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_txt_6));
        }
        ImageLoader.getInstance().displayImage(data.getIcon(), holder.imageView, options);
        return view;
    }

    /**
     * Exact string match against the literal 首页; a null name throws.
     */
    public boolean isMain(String name) {
        return name.equals("首页");
    }

    @Override
    public void onClick(View v) {
        // The tapped view is the group, which getView tagged with its category under the fade_out
        // key.
        LeftTypeData leftTypeData = (LeftTypeData) v.getTag(me.iwf.photopicker.R.anim.abc_fade_out);
        if (isMain(leftTypeData.getName())) {
            ((MainActivity) context).closeSilding(true);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, TypesActivity.class);
            intent.putExtra("name", leftTypeData.getName());
            intent.putExtra("id", leftTypeData.getId());
            context.startActivity(intent);
        }
    }

    private static class ViewHolder {
        LinearLayout group;
        ImageView imageView;
        TextView textView;
    }
}
