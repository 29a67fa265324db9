// Stand-in for the share SDK's share panel (the SDK itself is not served): open() offers the
// display list as a plain choice, and a choice hands the text and link to Android's ACTION_SEND
// chooser, started for a result that UMShareAPI.onActivityResult reports to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private String title;
    private String targetUrl;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        // A plain-text share carries no image.
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        listener = (listeners.length > 0) ? listeners[0] : null;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++)
            names[i] = displayList[i].toString();
        new AlertDialog.Builder(activity).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                share(displayList[which]);
            }
        }).show();
    }

    private void share(SHARE_MEDIA platform) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl);
        // Every platform goes to the same system chooser, so the choice only titles it, unlike the
        // SDK, which shares straight through the chosen platform.
        UMShareAPI.get(activity).waitFor(platform, listener);
        activity.startActivityForResult(Intent.createChooser(send, platform.toString()), UMShareAPI.REQUEST_CODE);
    }
}
