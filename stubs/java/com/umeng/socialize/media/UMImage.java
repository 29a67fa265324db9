// Stand-in for the share SDK's image (the SDK itself is not served): it keeps the image's address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
