/*
 * Login screen: the fields are prefilled from stored preferences, and when auto-login is stored
 * the request is sent at once. login posts the account, the password and loginfrom. method parses
 * the reply, and on Errcode 0 it stores the account, password and user id, returns result 1 and
 * finishes, which callers such as IndCenterActivity test for. Any other code shows the server's
 * Msg.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.data.UserDTO;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.LoginUtils;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONObject;

/**
 * LoginActivity
 * 登陆页面
 */

public class LoginActivity extends BaseActivity implements
	View.OnClickListener {
    
    private Context activity_ = this;
    
    private EditText account_input;// 用户名输入框
    
    private EditText password_input;// 输入密码框
    
    private Button loginB;// 登陆按钮
    
    private TextView registerTV;// 注册
   
    boolean isSavePassword = false;// 记住密码

    boolean isAutomaticLogin = false;// 自动登陆
	@Override
	public void initData() {
		setContentView(R.layout.login);
		
		account_input = (EditText) findViewById(R.id.userET);
		password_input = (EditText) findViewById(R.id.pwdET);
		loginB = (Button) findViewById(R.id.loginBtn);
		registerTV = (TextView) findViewById(R.id.registerTV);
	}

	@Override
	public void initComposition() {
		setListener();
		account_input.setText(SharePreferenceData.getAccount(activity_));
		password_input.setText(SharePreferenceData.getPassword(activity_));
		// Auto-login relies on the prefilled fields; if either stored value is empty, login only
		// shows the empty-field toast.
		isAutomaticLogin = SharePreferenceData
				.isAutoLogin(activity_);
		if (isAutomaticLogin) {
			isSavePassword = true;
			// 登陆方法
			login();
		}
	}

	/**
	 * 设置控件的监听
	 */
	private void setListener() {
		loginB.setOnClickListener(this);
		registerTV.setOnClickListener(this);
	}

	/**
	 * 登陆
	 */
	@SuppressWarnings("deprecation")
	private void login() {
		if (TextUtils.isEmpty(account_input.getText())) {
			ToastUtil.ShowToast(activity_, "用户名不能为空");
		} else if (TextUtils.isEmpty(password_input.getText())) {
			ToastUtil.ShowToast(activity_, "密码不能为空");
		} else {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Both fields are non-empty by this point, so the typed text is always sent.
			params.add(new BasicNameValuePair("account", TextUtils
					.isEmpty(account_input.getText()) ? "" : account_input
					.getText().toString()));
			params.add(new BasicNameValuePair("password", TextUtils
					.isEmpty(password_input.getText()) ? "" : password_input
					.getText().toString()));
			params.add(new BasicNameValuePair("loginfrom", "2"));
			GetDataFormHttpPost getDataFormHttpPost = new GetDataFormHttpPost(
					this, CommonValue.HTTPURL + "YH/Login-v1.1"
							+ CommonValue.urlAdd, params);
			// The reply comes back through method; action 0 is not checked there, so every reply
			// to this activity is treated as a login reply.
			getDataFormHttpPost.call(LoginActivity.this, 0);
		}
	}
	@Override
	public void method(String obj, int action) {
		System.out.println("登录信息-->"+obj);
		// Catching Exception rather than JSONException also covers a null obj and a reply without
		// Errcode.
		try {
			JSONObject data = new JSONObject(obj);
			int errorCode = data.getInt("Errcode");
			if (errorCode == 0) {
				ToastUtil.ShowToast(activity_, "登陆成功");
				UserDTO user = LoginUtils.pasingUserDTO(obj);
				SharePreferenceData.setAccount(activity_,
						TextUtils.isEmpty(account_input.getText()) ? "" : account_input.getText().toString());
				SharePreferenceData.setPassword(activity_,
						TextUtils.isEmpty(password_input.getText()) ? "" : password_input.getText().toString());
				// LoginUtils parses the id from the same reply, and it is stored as text;
				// IndCenterActivity later posts it as UserId.
				SharePreferenceData.setUserId(activity_,
						user.getUserId() + "");
				this.setResult(1);
				this.finish();
			} else {
				ToastUtil.ShowToast(activity_, data.getString("Msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void byteBack(byte[] data, String url) {
	}

	@Override
	public void onClick(View v) {
		if (v == loginB) {// 登陆
			login();
		} else if (v == registerTV) {// 注册
			Intent intent = new Intent();
			intent.setClass(this,
					RegisterActivity.class);
			startActivity(intent);
			// Finishing without a result gives the caller RESULT_CANCELED, so an IndCenterActivity
			// waiting on login closes as well.
			this.finish();
		}
	}
}
