// Stand-in for the share SDK's result hook (the SDK itself is not served): the share that
// ShareAction started is reported to its listener once its activity result comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int REQUEST_CODE = 10103;
    private static final UMShareAPI instance = new UMShareAPI();

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    void waitFor(SHARE_MEDIA platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    /**
     * The result code is ignored, so every returning share counts as success, unlike the SDK,
     * which also reports cancels and errors.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null)
            return;
        UMShareListener done = listener;
        listener = null;
        done.onResult(platform);
    }
}
