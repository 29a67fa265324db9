/*
 * Shows the home list in a pinned-header pull-to-refresh list backed by a MainListAdpter.
 * onCreateView inflates the layout, and initList wires up the list and adapter and then asks the
 * hosting MainActivity to run the first request after a short delay. The first request and each
 * pull-to-refresh both go through Data.http().mainData and push a successful result into the
 * adapter; a refresh then resets the list header through onLoad. Visibility changes pause or
 * restart the adapter's image cycle.
 */
package com.melmebex.taobaoer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.data.Data;
import com.melmebex.taobaoer.data.HttpHelper;
import com.melmebex.taobaoer.data.entity.MainData;
import com.melmebex.taobaoer.ui.activity.MainActivity;
import com.melmebex.taobaoer.ui.adapter.MainListAdpter;
import com.melmebex.taobaoer.ui.view.Loading;
import com.melmebex.taobaoer.ui.view.widget.PinnedHeaderListView;
import com.melmebex.taobaoer.ui.view.widget.XListView;
import com.melmebex.taobaoer.utils.Common;

public class MainFragment extends Fragment implements XListView.IXListViewListener {

	public static MainFragment create() {
		MainFragment home = new MainFragment();
		return home;
	}

	private MainListAdpter mAdpter;
	private PinnedHeaderListView mListView;

	private void initList(View view) {

		mListView = (PinnedHeaderListView) view.findViewById(R.id.main_list);
		mListView.setPullRefreshEnable(true);
		// Only pull-down refresh is enabled and load-more is off, so onLoadMore only has to reset
		// the header.
		mListView.setPullLoadEnable(false);
		mListView.setAutoLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setRefreshTime(Common.getTime());

		mAdpter = new MainListAdpter(getActivity());
		mListView.setAdapter(mAdpter);

		// The cast requires MainActivity as the host; any other activity throws
		// ClassCastException. The first request, with its loading overlay, runs 100 ms later.
		MainActivity activity = (MainActivity) getActivity();
		activity.exeDelay(new Runnable() {

			@Override
			public void run() {
				reqMain(true);
			}
		}, 100L);
	}

	public void reqMain(boolean isAnimate) {
		Data.http().mainData(getActivity(),
				(isAnimate) ? ((ViewGroup) getView()) : null,
				new HttpHelper.onMainResultListener() {
					@Override
					public void onResult(int code, MainData data) {
						// Only code 1 updates the list; any other code leaves the shown rows
						// unchanged.
						if (code == 1) {
							mAdpter.updataDatas(data);
						}
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main, null);
		initList(v);
		return v;
	}

	@Override
	public void onRefresh() {
		// Removes any loading overlay left from the first request, so the overlay and the pull
		// header are not shown together.
		Loading.finish((ViewGroup) getView());
		Data.http().mainData(getActivity(), null, new HttpHelper.onMainResultListener() {
			@Override
			public void onResult(int code, MainData data) {
				if (code == 1) {
					mAdpter.updataDatas(data);
				}
				// Runs on success and on failure alike, so the refresh header never stays
				// spinning.
				onLoad();
			}
		});
	}

	@Override
	public void onLoadMore() {
		onLoad();
	}

	public void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(Common.getTime());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// onHiddenChanged can arrive before onCreateView has created the adapter, hence the
			// null checks.
			if (mAdpter != null) {
				mAdpter.pauseImageCycle();
			}
		} else {
			if (mAdpter != null) {
				mAdpter.startImageCycle();
			}
		}
	}
}
