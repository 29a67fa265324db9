/*
 * Shows the static help layout; it holds no state, data or listeners.
 */
package com.melmebex.taobaoer.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baicaibuy.androidapp.R;

/**
 * The help page.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
