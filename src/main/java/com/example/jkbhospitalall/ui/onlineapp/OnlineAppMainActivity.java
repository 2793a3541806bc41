/*
 * Entry menu for online appointments. One button opens OnlineAppDetailActivity to book, and the
 * other opens MyRegisterActivity to see existing records. Only the second needs login: without a
 * stored account it goes to LoginActivity first, and it opens the list once login returns result
 * code 1. intent_ carries that postponed launch from onClick to onActivityResult.
 */
package com.example.jkbhospitalall.ui.onlineapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.ui.LoginActivity;
import com.example.jkbhospitalall.ui.register.MyRegisterActivity;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

public class OnlineAppMainActivity extends BaseActivity implements View.OnClickListener{
    private Context activity_ = OnlineAppMainActivity.this;
    private LinearLayout back;
    private LinearLayout setting;
    private TextView title;
    private Button onlineApp;
    private Button myApp;
    /**
     * Built in onClick before the login check, so onActivityResult can start the same Intent after
     * login. It stays null until myApp has been tapped.
     */
    private Intent intent_;

    private static final int GO_TO_LOGIN = 1;

    @Override
    public void method(String obj, int whichUrl) {

    }

    @Override
    public void byteBack(byte[] bytes, String url) {

    }

    @Override
    public void initData() {
        setContentView(R.layout.onlineapp_main);

        back = (LinearLayout) findViewById(R.id.top_back_ll);
        setting = (LinearLayout) findViewById(R.id.top_setting_ll);
        title = (TextView) findViewById(R.id.title);
        onlineApp = (Button) findViewById(R.id.online_register);
        myApp = (Button) findViewById(R.id.my_ordinary);
    }

    @Override
    public void initComposition() {
        title.setText(getResources().getString(R.string.online_app));
        setListener();
    }

    private void setListener() {
        back.setOnClickListener(this);
        setting.setOnClickListener(this);
        onlineApp.setOnClickListener(this);
        myApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            this.finish();
        } else if (v == setting) {

        } else if (v == onlineApp) {
            // Booking opens without a login check here; OnlineAppDetailActivity asks for login
            // when the user submits.
            Intent intent = new Intent(activity_, OnlineAppDetailActivity.class);
            startActivity(intent);
        } else if (v == myApp) {
            intent_ = new Intent(activity_, MyRegisterActivity.class);
            // The bundle is empty, so MyRegisterActivity gets an extras bundle with no values in
            // it.
            Bundle bundle = new Bundle();
            intent_.putExtras(bundle);
            if (TextUtils.isEmpty(SharePreferenceData.getAccount(activity_))) {
                Intent intent = new Intent(activity_, LoginActivity.class);
                startActivityForResult(intent, GO_TO_LOGIN);
            } else {
                startActivity(intent_);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login that reports result code 1 goes on to MyRegisterActivity. intent_ was set
        // by the same tap that started the login, so it is not null here.
        if (requestCode == GO_TO_LOGIN && resultCode == 1) {
            startActivity(intent_);
        }

    }
}
