package com.melmebex.taobaoer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.Wait;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheHomeFeed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.main_list);
        Wait.until(() -> list.getAdapter().getCount() > 1);
        assertTrue(activity.findViewById(R.id.tab_main).isSelected());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(1 + 2 + 1 + 6, list.getAdapter().getCount());
    }
}
