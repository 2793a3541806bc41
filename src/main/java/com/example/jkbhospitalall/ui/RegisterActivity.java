/*
 * Sign-up screen with two buttons: one registers and opens MainMenuActivity, the other registers
 * and then logs in with the same credentials. register validates the three fields, stores the
 * entered values in fields and posts them to the RegYongHu endpoint, tagging the request with
 * action 0 or 1. login posts the same values to the Login endpoint with action 3. method routes
 * each reply by that action. On a successful login it saves the account, password and parsed user
 * id to shared preferences before opening the main menu.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.data.UserDTO;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.LoginUtils;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall.util.ToastUtil;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private Context activity_ = this;

	private Button register_sure, go_direct;

	private EditText user_name, pwd_1, pwd_2;

	/**
	 * Copied from the input boxes only after validation passes. login reuses them, so it has to
	 * follow a register call.
	 */
	private String user_name_input, pwd_input1, pwd_input2;

	@Override
	public void initData() {
		setContentView(R.layout.do_register);

		register_sure = (Button) findViewById(R.id.register_sureBtn);

		go_direct = (Button) findViewById(R.id.go_directBtn);

		user_name = (EditText) findViewById(R.id.userET);

		pwd_1 = (EditText) findViewById(R.id.pwdET);

		pwd_2 = (EditText) findViewById(R.id.pwd_sureET);
	}

	@Override
	public void initComposition() {

		register_sure.setOnClickListener(this);

		go_direct.setOnClickListener(this);
	}

	@Override
	public void method(String obj,int action) {
		hideDialog();
		JSONObject data;
		try {
			// Any exception while parsing, such as malformed JSON or a missing field, is only
			// printed. The dialog has already been hidden above.
			data = new JSONObject(obj);
			int errorCode = data.getInt("Errcode");
			if (errorCode == 0) {
				// 1注册成功
				if (action == 0) {
					ToastUtil.ShowToast("\u6ce8\u518c\u6210\u529f");
					Intent intent = new Intent();
					intent.setClass(this, MainMenuActivity.class);
					startActivity(intent);
					finish();
				} else if (action == 1) {
					// 2注册并登陆
					ToastUtil.ShowToast("\u6ce8\u518c\u6210\u529f");
					// The same stored name and password are posted to the login endpoint, and that
					// reply comes back here as action 3.
					login();
				} else if (action == 3) {
					// 4直接登陆
					ToastUtil.ShowToast("\u767b\u9646\u6210\u529f");
					// 保存用户信息
					UserDTO user = LoginUtils.pasingUserDTO(obj);
					// The typed name and first password are saved, not values from the reply. Only
					// the user id comes from the parsed UserDTO.
					SharePreferenceData.setAccount(activity_, user_name_input);
					SharePreferenceData.setPassword(activity_, pwd_input1);
					SharePreferenceData.setUserId(activity_, user.getUserId()
							+ "");
					Intent intent = new Intent();
					intent.setClass(this, MainMenuActivity.class);
					startActivity(intent);
					finish();
				}
			} else {
				ToastUtil.ShowToast(data.getString("Msg"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void byteBack(byte[] data,String url) {

	}

	// 注册或注册并登陆
	private void register(int action) {
		// Checks run in order and stop at the first failure: empty name, empty password, then a
		// mismatch. For example, "abc" against "abd" passes the first two and fails the third.
		if (TextUtils.isEmpty(user_name.getText())) {
			ToastUtil.ShowToast("\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (TextUtils.isEmpty(pwd_1.getText())) {
			ToastUtil.ShowToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (!pwd_1.getText().toString()
				.equals(pwd_2.getText().toString())) {
			ToastUtil.ShowToast("\u5bc6\u7801\u548c\u786e\u8ba4\u5bc6\u7801\u4e0d\u4e00\u81f4");
		} else {
			user_name_input = user_name.getText().toString();
			pwd_input1 = pwd_1.getText().toString();
			pwd_input2 = pwd_2.getText().toString();
			showDialog();

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("NickName", user_name_input));
			params.add(new BasicNameValuePair("Password", pwd_input1));
			params.add(new BasicNameValuePair("Name", ""));
			params.add(new BasicNameValuePair("Sex", ""));
			params.add(new BasicNameValuePair("IDCardType", ""));
			params.add(new BasicNameValuePair("IDCard", ""));
			params.add(new BasicNameValuePair("PhoneNum", ""));
			params.add(new BasicNameValuePair("EMail", ""));
			params.add(new BasicNameValuePair("RegFrom", "2"));

			GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
					CommonValue.HTTPURL + "YH/RegYongHu-V2.0"
							+ CommonValue.urlAdd, params);
			// A false return from call hides the dialog straight away.
			if (!gfp.call(this, action)) {
				hideDialog();
			}
		}

	}

	// 直接登录
	private void login() {
		showDialog();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("account", user_name_input));
		params.add(new BasicNameValuePair("password", pwd_input1));
		params.add(new BasicNameValuePair("loginfrom", "2"));

		GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
				CommonValue.HTTPURL + "YH/Login-v1.1"
						+ CommonValue.urlAdd, params);
		if (!gfp.call(this, 3)) {
			hideDialog();
		}
	}

	@Override
	public void onClick(View v) {
		// Action 0 registers only; action 1 registers and then logs in.
		if (v == register_sure) {
			register(0);
		} else if (v == go_direct) {
			register(1);
		}
	}

}
