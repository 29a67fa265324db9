/*
 * Shows a web page from the extras "title" and "url" inside a WebView and shares that page on
 * demand. Share results that come back as activity results are passed on to ShareHelper.
 */
package com.melmebex.taobaoer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.data.entity.ShareData;
import com.melmebex.taobaoer.ui.view.ShareHelper;

/**
 * A web page, by the extras "title" and "url", with a share button for it.
 */
public class WebActivity extends Activity implements View.OnClickListener {
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.share).setOnClickListener(this);
        WebView web = (WebView) findViewById(R.id.web);
        // JavaScript is off in a WebView by default, so pages that need it would not work without
        // this line.
        web.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, link clicks load inside this WebView instead of handing the
        // URL to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The page title is used as both the share title and the share text. No image path is set.
        ShareData data = new ShareData();
        data.setTitle(title);
        data.setText(title);
        data.setLink(url);
        ShareHelper.share(this, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, whatever requestCode it carries.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }
}
