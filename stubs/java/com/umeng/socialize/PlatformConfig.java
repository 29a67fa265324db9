// Stand-in for the share SDK's platform settings (the SDK itself is not served): it keeps the
// keys ShareHelper registers, by platform.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class PlatformConfig {
    public static final HashMap<SHARE_MEDIA, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new String[] { appId, appSecret });
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[] { appId, appSecret });
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        configs.put(SHARE_MEDIA.SINA, new String[] { appKey, appSecret });
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, new String[] { appId, appKey });
        configs.put(SHARE_MEDIA.QZONE, new String[] { appId, appKey });
    }
}
