/*
 * Sets up, once per process when Android creates the Application, the shared image loader with its
 * default settings and then the share helper.
 */
package com.melmebex.taobaoer;

import android.app.Application;

import com.melmebex.taobaoer.ui.view.ShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up, once at start, the image loader every list displays through and the share keys.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every ImageLoader.displayImage call in the lists needs this init to have run first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ShareHelper.init();
    }
}
