/*
 * Wraps the Umeng social SDK. init registers the app keys for three share platforms, share opens
 * the SDK share board for one ShareData, and onActivityResult forwards activity results to the
 * SDK. init must run before share.
 */
package com.melmebex.taobaoer.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.melmebex.taobaoer.data.entity.ShareData;

public class ShareHelper {

	public static void init() {
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY",
				"YOUR_SINA_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}

	public static void share(final Activity activity, ShareData data) {
		// The board offers these five targets in this order.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE };

		// The text, title, target link and an image built from the image path all come from the
		// given ShareData.
		new ShareAction(activity).setDisplayList(displaylist)
				.withText(data.getText()).withTitle(data.getTitle())
				.withTargetUrl(data.getLink())
				.withMedia(new UMImage(activity, data.getImg_path()))
				.setListenerList(new UMShareListener() {
					@Override
					public void onResult(SHARE_MEDIA share_media) {
						// Only a successful share gives feedback to the user; errors and cancels
						// end silently.
						Toast.makeText(activity, "分享成功啦", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {
					}
				}).open();
	}

	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// The hosting activity must forward its onActivityResult here, or the SDK never receives
		// the outcome of the platform screens it launched.
		UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
	}
}
