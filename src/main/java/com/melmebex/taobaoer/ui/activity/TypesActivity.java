/*
 * Shows one category's goods, opened from the side menu with extras "name" for the title and "id"
 * for the request. The title is set before the request, and the list fills only when the answer is
 * code 1.
 */
package com.melmebex.taobaoer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.data.HttpHelper;
import com.melmebex.taobaoer.data.entity.GoodInfoData;
import com.melmebex.taobaoer.data.http.UserApi;
import com.melmebex.taobaoer.ui.adapter.TypesListAdpter;

import java.util.ArrayList;

/**
 * One category's goods, from the side menu: extras "name" (the title) and "id".
 */
public class TypesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        final TypesListAdpter adpter = new TypesListAdpter(this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adpter);
        // A missing "id" extra requests category 0.
        UserApi.typesList(this, getIntent().getLongExtra("id", 0), (ViewGroup) findViewById(R.id.root),
                new HttpHelper.OnTypesDataListener() {
                    @Override
                    public void onResult(int code, ArrayList<GoodInfoData> datas) {
                        if (code == 1)
                            adpter.updataDatas(datas);
                    }
                });
    }
}
