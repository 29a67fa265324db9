/*
 * Static helpers for common view tasks. They show toasts whose length depends on the text, set
 * drawables around a TextView's text and build a blocking waiting dialog. They also add a centered
 * "no data" text view and later find it by its tag to remove it.
 */
package com.melmebex.taobaoer.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.utils.Common;

public class ViewUtils {

	/**
	 * Shared by addNoDataAtCenter, which marks the "no data" view with it, and removeNoData, which
	 * finds that view by it.
	 */
	public static final String NODATA_TAG = "98765";

	/**
	 * 显示吐司
	 * */
	public static void showToast(Context context, String txt) {
		// Text longer than 15 characters, for example 16, is shown long. txt must not be null.
		Toast toast = Toast.makeText(context, txt, (txt.length() > 15) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 显示吐司
	 * */
	public static void showToast(Context context, int resId) {
		// Same 15-character rule as the String variant; resId must name a string resource.
		String str = context.getResources().getString(resId);
		Toast toast = Toast.makeText(context, str, (str.length() > 15) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 文字左边加入图片资源
	 * */
	public static void tvLeftImg(Context context, TextView v, int id) {
		Drawable drawable = context.getResources().getDrawable(id);
		// setCompoundDrawables draws only drawables whose bounds are set, so each helper sets them
		// first, here to the drawable's minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		v.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * 文字上下加入图片资源
	 * */
	public static void tvTopBomLine(Context context, TextView v, int id,
			int width) {
		Drawable drawable = context.getResources().getDrawable(id);
		// The same drawable goes above and below the text; width is used as pixels, and the height
		// stays at the drawable's minimum.
		drawable.setBounds(0, 0, width, drawable.getMinimumHeight());
		v.setCompoundDrawables(null, drawable, null, drawable);
	}

	/**
	 * 文字右边加入图片资源
	 * */
	public static void tvRightImg(Context context, TextView v, int id) {
		Drawable drawable = null;
		// An id of 0 clears the right drawable instead of loading a resource.
		if (id == 0) {
			drawable = null;
		} else {
			drawable = context.getResources().getDrawable(id);
		}
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		v.setCompoundDrawables(null, null, drawable, null);
	}

	public static void tvRightImg(Context context, TextView v, int id, int dp) {
		Drawable drawable = context.getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		v.setCompoundDrawables(null, null, drawable, null);
		// The gap between the text and the drawable is set from Common.Dp2Px(context, dp).
		v.setCompoundDrawablePadding(Common.Dp2Px(context, dp));
	}

	/**
	 * 创建加载框
	 * */
	public static Dialog buildWating(Context context, String txt) {
		Dialog waitDialog = new Dialog(context, R.style.transdialog);
		// Neither a touch outside nor Back closes the dialog, so the caller must dismiss it.
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_wating, null);
		waitDialog.setContentView(view);
		// With a null txt, the layout's own text in R.id.txt stays.
		if (txt != null) {
			TextView tv = (TextView) view.findViewById(R.id.txt);
			tv.setText(txt);
		}
		// The window background is transparent, so only the inflated layout is visible.
		waitDialog.getWindow().setBackgroundDrawableResource(
				R.color.transparent);
		return waitDialog;
	}

	public static void showAllreadyStudent(Context conte) {
	}

	/**
	 * 在中心添加文字
	 * */
	public static TextView addNoDataAtCenter(Context context, ViewGroup parent,
			String txt) {
		TextView tv = new TextView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tv.setGravity(Gravity.CENTER);
		// Phone numbers in the text become tappable links.
		tv.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		tv.setLayoutParams(lp);
		tv.setText(txt);
		tv.setTextSize(18);
		tv.setTextColor(context.getResources().getColor(R.color.color_txt_6));
		tv.setTag(NODATA_TAG);
		if (parent != null) {
			// With a parent, the centering rule applies only when that parent is a RelativeLayout.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			parent.addView(tv);
		} else {
			// Without a parent, context must be an Activity, and its whole content is replaced by
			// a layout that holds only this text. The padding of 15 is in pixels.
			LinearLayout v = new LinearLayout(context);
			v.setPadding(15, 15, 15, 15);
			v.setBackgroundColor(context.getResources().getColor(
					R.color.color_bg));
			v.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			v.setGravity(Gravity.CENTER);
			Activity ac = (Activity) context;
			v.addView(tv);
			ac.setContentView(v);
		}
		return tv;
	}

	public static void removeNoData(ViewGroup parent) {
		if (parent != null) {
			// findViewWithTag returns the first match, so each call removes at most one "no data"
			// view.
			View child = parent.findViewWithTag(NODATA_TAG);
			if (child != null) {
				parent.removeView(child);
			}
		}
	}
}
