/*
 * Shows the browsing history in a pull-to-refresh list backed by a TypesListAdpter. initList loads
 * the history once, keyed by the value from Common.getMacAddress, using the root view as the
 * loading container. Each later refresh repeats the request without an overlay and then resets the
 * header. A null or empty result shows the shared "no data" view from Loading instead of updating
 * the list, and every refresh removes that view first. Becoming visible triggers the list's auto
 * refresh, and clearHistory empties the adapter and then shows the "no data" view.
 */
package com.melmebex.taobaoer.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.data.Data;
import com.melmebex.taobaoer.data.HttpHelper;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.ui.adapter.TypesListAdpter;
import com.melmebex.taobaoer.ui.view.Loading;
import com.melmebex.taobaoer.ui.view.widget.XListView;
import com.melmebex.taobaoer.utils.Common;

import java.util.ArrayList;

public class ShequFragment extends Fragment implements XListView.IXListViewListener {

	private TypesListAdpter mAdpter;
	private XListView mListView;

	private void initList(final View view) {
		mListView = (XListView) view.findViewById(R.id.listview);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setAutoLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setRefreshTime(Common.getTime());

		mAdpter = new TypesListAdpter(getActivity());
		mListView.setAdapter(mAdpter);

		Data.http().viewHistory(getActivity(), Common.getMacAddress(getActivity()), (ViewGroup) view,
				new HttpHelper.OnTypesDataListener() {

					@Override
					public void onResult(int code, ArrayList<GoodInfoData> datas) {
						// Non-empty data replaces the adapter contents; null and an empty list
						// both fall through to the "no data" view and leave the previous rows as
						// they were.
						if (datas != null && datas.size() != 0) {
							mAdpter.updataDatas(datas);
						} else {
							Loading.LoadNone(getActivity(), (ViewGroup) view);
						}
					}
				});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// onHiddenChanged reports only changes of state, so this runs each time the fragment
			// is shown again, not on first creation.
			mListView.autoRefresh();
		}
	}

	/**
	 * 清空浏览记录
	 * */
	public void clearHistory() {
		mAdpter.updataDatas(null);

		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, normally the main thread. After 500 ms the "no data" view is added to the
		// root view current at that time.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Loading.LoadNone(getActivity(), (ViewGroup) getView());
			}
		}, 500L);
	}

	public static ShequFragment create() {
		ShequFragment home = new ShequFragment();
		return home;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_history, null);
		initList(v);
		return v;
	}

	@Override
	public void onRefresh() {
		// Removing the old "no data" view first lets an empty result below add a fresh one.
		// getView() must be non-null here, because removeNoneIfNeed does not check for null.
		Loading.removeNoneIfNeed((ViewGroup) getView());

		Loading.finish((ViewGroup) getView());
		Data.http().viewHistory(getActivity(), Common.getMacAddress(getActivity()), null,
				new HttpHelper.OnTypesDataListener() {

					@Override
					public void onResult(int code, ArrayList<GoodInfoData> datas) {
						if (datas != null && datas.size() != 0) {
							mAdpter.updataDatas(datas);
						} else {
							Loading.LoadNone(getActivity(), (ViewGroup) getView());
						}
						// Called whatever the result, so the pull header always stops.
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
}
