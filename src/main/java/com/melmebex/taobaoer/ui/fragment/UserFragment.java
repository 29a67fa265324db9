/*
 * Shows the user page: a header with the logged-in account's avatar and nickname, and four rows
 * for login, orders, help and settings. initView makes this fragment the click listener for all
 * four rows and fills the header through updateLogin. updateLogin runs again each time the
 * fragment is shown, so a login made elsewhere appears. onClick routes each row id either to
 * TbHelper or to a new activity.
 */
package com.melmebex.taobaoer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.session.model.User;
import com.baicaibuy.androidapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melmebex.taobaoer.ui.activity.HelpActivity;
import com.melmebex.taobaoer.ui.activity.SettingActivity;
import com.melmebex.taobaoer.ui.view.TbHelper;

public class UserFragment extends Fragment implements View.OnClickListener {

	private TextView name;
	private ImageView img;

	public static UserFragment create() {
		UserFragment home = new UserFragment();
		return home;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initView(View view) {
		RelativeLayout setting = (RelativeLayout) view
				.findViewById(R.id.setting);
		setting.setOnClickListener(this);
		RelativeLayout order = (RelativeLayout) view.findViewById(R.id.order);
		order.setOnClickListener(this);
		RelativeLayout to_login = (RelativeLayout) view
				.findViewById(R.id.to_login);
		to_login.setOnClickListener(this);

		RelativeLayout help = (RelativeLayout) view.findViewById(R.id.help);
		help.setOnClickListener(this);

		img = (ImageView) view.findViewById(R.id.img);
		name = (TextView) view.findViewById(R.id.name);

		updateLogin();
	}

	public void updateLogin() {
		// When no one is logged in, nothing is changed, so the layout defaults, or details already
		// set by an earlier call, stay visible.
		if (TbHelper.isLogin()) {
			User user = TbHelper.getTbUser();
			// The same placeholder is shown while loading, for an empty URL and on failure. Images
			// are cached in memory and on disk, and their EXIF orientation is applied.
			ImageLoader.getInstance().displayImage(user.avatarUrl, img,
					new DisplayImageOptions.Builder()
							.showImageOnLoading(R.mipmap.apk_mine_photo)
							.showImageForEmptyUri(R.mipmap.apk_mine_photo)
							.showImageOnFail(R.mipmap.apk_mine_photo)
							.cacheInMemory(true).cacheOnDisk(true)
							.considerExifParams(true).build());
			name.setText(user.nick);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			updateLogin();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user, null);
		initView(v);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Ids are matched against the four rows registered in initView; any other id does nothing.
		switch (v.getId()) {
		case R.id.to_login:
			TbHelper.showLogin(getActivity());
			break;
		case R.id.order:
			TbHelper.openOrder(getActivity());
			break;
		case R.id.help: {
			// Help and settings each open as a new activity started from this fragment.
			Intent intent = new Intent(getActivity(), HelpActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.setting: {
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}

}
