/*
 * A FrameLayout holding a ViewPager with one ImageView page per BannerData. Image loading and
 * clicks are passed to the listener given in setImageResources. startImageCycle posts mNextPage on
 * this view's own handler; it advances one page every 3000 ms, wraps to the first, and posts
 * itself again until pushImageCycle removes it. setImageResources must be called before the cycle
 * starts, because mNextPage reads the pager's adapter.
 */
package com.melmebex.taobaoer.ui.view.bannerview1;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melmebex.taobaoer.data.entity.BannerData;

import java.util.ArrayList;

/**
 * Banner pager: one page a banner. startImageCycle turns the pages by itself; pushImageCycle
 * pauses that.
 */
public class ImageCycleView extends FrameLayout {

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(BannerData info, int position, View imageView);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long CYCLE_DELAY = 3000L;

    private ViewPager mPager;
    private ArrayList<BannerData> mDatas;
    private ImageCycleViewListener mListener;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // Reads the count on every run, so a new adapter set by setImageResources takes effect
            // at the next turn.
            int count = mPager.getAdapter().getCount();
            if (count > 1)
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
            // Posts itself again even when it did not move, so the cycle keeps going until
            // pushImageCycle removes it.
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is created in code rather than inflated, so attrs only reach the FrameLayout.
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each call installs a new adapter over the new list. The listener must be non-null, since
     * every page calls it when created.
     */
    public void setImageResources(ArrayList<BannerData> datas, ImageCycleViewListener listener) {
        mDatas = datas;
        mListener = listener;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives no pages.
                return (mDatas == null) ? 0 : mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onImageClick(mDatas.get(position), position, v);
                    }
                });
                container.addView(imageView);
                // The page is attached before its image is requested.
                mListener.displayImage(mDatas.get(position).getImg_url(), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page view is removed on destroy, so only the pages the pager keeps exist at
                // a time.
                container.removeView((View) object);
            }
        });
    }

    public void startImageCycle() {
        // Removing any pending turn first means repeated starts leave one posted runnable, not two
        // turning pages twice as fast.
        pushImageCycle();
        postDelayed(mNextPage, CYCLE_DELAY);
    }

    public void pushImageCycle() {
        removeCallbacks(mNextPage);
    }
}
