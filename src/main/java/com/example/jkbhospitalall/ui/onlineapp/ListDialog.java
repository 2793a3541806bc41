/*
 * Shows a full-screen list with no title bar, filled with the strings passed under DATAS, and
 * returns the entry the user taps. initData sets up the window and finds the ListView.
 * initComposition then attaches the adapter, fills it from the extras and sets the click listener,
 * so lv must already be found by then. A tap ends the screen with result code 1 and the item's
 * text under VALUE.
 */
package com.example.jkbhospitalall.ui.onlineapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jkbhospitalall.adapter.ListDialogItemAdapter;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

public class ListDialog extends BaseActivity{
    public static final String DATAS = "datas";
    public static final String VALUE = "value";
    private Context activity_ = ListDialog.this;
    private ListView lv;
    private ListDialogItemAdapter adapter;

    @Override
    public void method(String obj, int whichUrl) {

    }

    @Override
    public void byteBack(byte[] bytes, String url) {

    }

    @Override
    public void initData() {
        // Window features must be requested before setContentView, so these calls have to stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.listdialog_main);

        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    public void initComposition() {
        adapter = new ListDialogItemAdapter(activity_);
        lv.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        // With no extras, setDatas is never called.
        if (bundle != null) {
            String[] datas = bundle.getStringArray(DATAS);
            adapter.setDatas(datas);
        }
        setListener();
    }

    private void setListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // OnlineAppDetailActivity reads VALUE only when the result code is 1. Pressing
                // back gives the default cancelled result instead, which leaves the caller's
                // choice unchanged.
                bundle.putString(VALUE, adapter.getItem(i).toString());
                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
            }
        });
    }
}
