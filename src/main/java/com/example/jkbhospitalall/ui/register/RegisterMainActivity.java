/*
 * Shows the registration home screen and sends each button to the next screen. initData inflates
 * the layout and finds the views. initComposition then sets the title and registers this activity
 * as the one click listener, so initData must run first. Ordinary and expert registration both
 * open OrdinaryRegisterActivity and differ only in the STATUS extra. Viewing one's own bookings
 * needs a stored account. Without one, the login screen is started for a result, and the intent
 * prepared beforehand is launched from onActivityResult once login reports success.
 */
package com.example.jkbhospitalall.ui.register;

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
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

/**
 * 挂号主界面
 * 
 */
public class RegisterMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the login screen; onActivityResult matches on it to resume opening the
     * booking list.
     */
    private static final int GO_TO_LOGIN = 1;
    private Context  activity_ = this;
    
    // 右上角搜索
	private Button rSearch;
	
	private Button myRegister;
	
	private Button oRegister;
	private Button eRegister;
	// 设置
	private LinearLayout setting;
	// 返回
	private LinearLayout back;
	// 标题
	private TextView title;

	/**
	 * Kept as a field rather than a local so that onActivityResult can launch the same intent
	 * after login returns.
	 */
	private Intent intent_;

	
	@Override
	public void method(String str, int id) {
		
	}

	@Override
	public void byteBack(byte[] bt, String url) {
		
	}

	@Override
	public void initData() {
		setContentView(R.layout.register_main);
		back =	(LinearLayout)findViewById(R.id.top_back_ll);
		setting = (LinearLayout)findViewById(R.id.top_setting_ll);
		title = (TextView)findViewById(R.id.title);

		oRegister = (Button) findViewById(R.id.ordinary_register);
		eRegister = (Button) findViewById(R.id.experts_register);
		myRegister =(Button) findViewById(R.id.my_ordinary);

		
		
	}

	@Override
	public void initComposition() {
		title.setText(getResources().getString(R.string.register_appointment));
		setListener();
	}
	
	/**
	 * 设置监听
	 */
	private void setListener(){
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		oRegister.setOnClickListener(this);
		eRegister.setOnClickListener(this);
		myRegister.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity against the stored fields, so a branch fires only for the
		// exact view registered in setListener.
		if(v==back){
			this.finish();
		}else if(v ==setting){
		}else if(v ==oRegister){
			//排班信息界面
			Intent intent = new Intent(activity_, OrdinaryRegisterActivity.class);
			Bundle bundle = new Bundle();
			// O_REG puts the schedule screen in ordinary mode; the expert branch below differs
			// only by passing E_REG.
			bundle.putInt(OrdinaryRegisterActivity.STATUS, OrdinaryRegisterActivity.O_REG);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v ==eRegister){
			//排班信息界面
			Intent intent = new Intent(activity_, OrdinaryRegisterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt(OrdinaryRegisterActivity.STATUS, OrdinaryRegisterActivity.E_REG);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v ==rSearch){
			//搜索
		}else if(v == myRegister){
			//我的预约  必须登录才能查
			intent_ = new Intent(activity_, MyRegisterActivity.class);
			Bundle bundle = new Bundle();
			intent_.putExtras(bundle);
			// A null or empty stored account both count as logged out, because TextUtils.isEmpty
			// treats them alike.
			if(TextUtils.isEmpty(SharePreferenceData.getAccount(activity_))){
				Intent in = new Intent(activity_, LoginActivity.class);
				startActivityForResult(in, GO_TO_LOGIN);
			}else{
				startActivity(intent_);
			}
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, including the cancel code 0, leaves the user on this screen
		// without opening the list.
		if(requestCode == GO_TO_LOGIN && resultCode ==1){//登录后打开我的预约
			startActivity(intent_);
		}
	}

}
