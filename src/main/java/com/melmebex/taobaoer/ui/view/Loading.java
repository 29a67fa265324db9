/*
 * Adds and removes two full-size overlays on a ViewGroup, a loading view and a "no data" view, and
 * finds each again by its fixed id. The add methods do nothing when the overlay is already
 * present, so repeated calls never stack copies.
 */
package com.melmebex.taobaoer.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baicaibuy.androidapp.R;

public class Loading {

	public static void start(Context context, ViewGroup viewGroup) {
		// A null group is ignored, which lets callers pass null to make a request without an
		// overlay.
		if (viewGroup != null) {
			View view = viewGroup.findViewById(R.id.loading);
			if (view == null) {
				view = View.inflate(context, R.layout.loading, null);
				view.setId(R.id.loading);
				RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				viewGroup.addView(view, l);
			}
		}
	}

	public static void finish(ViewGroup viewGroup) {
		if (viewGroup != null) {
			View v = viewGroup.findViewById(R.id.loading);
			if (v != null) {
				viewGroup.removeView(v);
			}
		}
	}

	/**
	 * 显示加载不到数据的视图
	 * */
	public static void LoadNone(Context context, ViewGroup viewGroup) {
		if (viewGroup != null) {
			View view = viewGroup.findViewById(R.id.loading_none);
			if (view == null) {
				view = View.inflate(context, R.layout.load_none, null);
				view.setId(R.id.loading_none);
				RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// Unlike the loading overlay, this one also asks to be centered, which takes
				// effect only inside a RelativeLayout parent.
				l.addRule(RelativeLayout.CENTER_IN_PARENT);
				viewGroup.addView(view, l);
			}
		}
	}

	public static void removeNoneIfNeed(ViewGroup viewGroup) {
		// viewGroup must not be null here, unlike in the other methods.
		View view = viewGroup.findViewById(R.id.loading_none);
		if (view != null) {
			viewGroup.removeView(view);
		}
	}
}
