/*
 * Full-screen, untitled list of feedback types backed by MsgTypeAdapter. Tapping a row returns
 * that row's text as "type" and its item id as "id" with result code 1, then closes;
 * MsgBoardActivity reads both back.
 */
package com.example.jkbhospitalall.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jkbhospitalall.adapter.MsgTypeAdapter;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

public class MsgTypeDialog extends BaseActivity{

	private ListView listView;


	private MsgTypeAdapter adapter;
	@Override
	public void initData() {
		
	}

	@Override
	public void initComposition() {
		// Window features have to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.msg_type);
		listView = (ListView)findViewById(R.id.listview);
		adapter = new MsgTypeAdapter(MsgTypeDialog.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("type", adapter.getItem(arg2).toString());
				// The long item id is turned into text and parsed back into an int, so an id
				// outside int range would throw NumberFormatException.
				intent.putExtra("id",Integer.parseInt(adapter.getItemId(arg2)+""));
				setResult(1, intent);
				MsgTypeDialog.this.finish();
			}
		});
	}
	@Override
	public void method(String obj	, int action) {
		
	}

	@Override
	public void byteBack(byte[] data,String url) {
		
	}

}
