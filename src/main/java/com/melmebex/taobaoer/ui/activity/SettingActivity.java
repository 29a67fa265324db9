/*
 * The feedback form. On open it asks the server for the feedback type names and fills the spinner
 * only when the answer is code 1 with a non-null list. The commit button builds a FeedbackData
 * from whatever is currently in the fields and sends it through UserApi.commitFeedback. Nothing is
 * checked or cleared here, so pressing twice sends twice.
 */
package com.melmebex.taobaoer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.baicaibuy.androidapp.R;
import com.melmebex.taobaoer.data.HttpHelper;
import com.melmebex.taobaoer.data.entity.FeedbackData;
import com.melmebex.taobaoer.data.http.UserApi;
import com.melmebex.taobaoer.utils.Common;

import java.util.ArrayList;

/**
 * The feedback form: a type from the server, the content, QQ and phone.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
    private Spinner type;
    private EditText content;
    private EditText qq;
    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        type = (Spinner) findViewById(R.id.type);
        content = (EditText) findViewById(R.id.content);
        qq = (EditText) findViewById(R.id.qq);
        phone = (EditText) findViewById(R.id.phone);
        findViewById(R.id.commit).setOnClickListener(this);
        // If the types never arrive, the spinner stays empty and the type sent is null.
        UserApi.feedbackTypes(this, (ViewGroup) findViewById(R.id.root), new HttpHelper.OnFeedBackTypesListener() {
            @Override
            public void onResult(int code, ArrayList<String> datas) {
                if (code == 1 && datas != null)
                    type.setAdapter(new ArrayAdapter<>(SettingActivity.this,
                            android.R.layout.simple_spinner_item, datas));
            }
        });
    }

    @Override
    public void onClick(View v) {
        FeedbackData data = new FeedbackData();
        data.setMac(Common.getMacAddress(this));
        // The spinner's adapter holds Strings, so the cast holds. It returns null when nothing is
        // selected.
        data.setType((String) type.getSelectedItem());
        // Empty fields are sent as "", not null.
        data.setContent(content.getText().toString());
        data.setQq(qq.getText().toString());
        data.setPhone(phone.getText().toString());
        UserApi.commitFeedback(this, data);
    }
}
