/*
 * Opens one group of goods chosen by the long extra "id" and fills the shared list layout. The
 * title starts empty and is set from the server's group name only when the request returns code 1;
 * any other code leaves both title and list empty.
 */
package com.melmebex.taobaoer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.data.HttpHelper;
import com.melmebex.taobaoer.data.entity.TypeData;
import com.melmebex.taobaoer.data.http.UserApi;
import com.melmebex.taobaoer.ui.adapter.TypesListAdpter;

/**
 * One group of goods, by the extra "id": its name as the title and its goods.
 */
public class GoodsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // final so the anonymous listener below can write to it once the answer arrives.
        final TextView title = (TextView) findViewById(R.id.title);
        final TypesListAdpter adpter = new TypesListAdpter(this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adpter);
        // An intent without "id" asks for group 0.
        UserApi.typeGoodsList(this, getIntent().getLongExtra("id", 0), (ViewGroup) findViewById(R.id.root),
                new HttpHelper.OnTypeGoodsListener() {
                    @Override
                    public void onResult(int code, TypeData data) {
                        if (code == 1) {
                            // getName is "" rather than null when the JSON lacked a name.
                            title.setText(data.getName());
                            adpter.updataDatas(data.getGoods());
                        }
                    }
                });
    }
}
