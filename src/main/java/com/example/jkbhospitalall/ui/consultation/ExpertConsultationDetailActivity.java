/*
 * Lets a user write a question to one doctor and posts it to YHZX/AddZiXunXX-v2.0. The doctor's
 * name, title, doctor ID and department ID arrive as Intent extras, and the two IDs go into the
 * request. Submitting needs a stored account: without one, LoginActivity is started for a result,
 * and a result code of 1 from it runs the same empty-text check and submit. The reply's Errcode
 * decides between closing with result 1 and showing the server's Msg.
 */
package com.example.jkbhospitalall.ui.consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.ui.LoginActivity;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall.util.ToastUtil;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONException;
import org.json.JSONObject;

//咨询详情
public class ExpertConsultationDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout back, setting;
	private TextView title, name, doctitle;
	private EditText contentEdt;
	private Button submit;
	private String doctorId, depId;
	/**
	 * Request codes. GO_TO_LOGIN is used with startActivityForResult, and SUBMIT_DATA is the call
	 * tag that method checks.
	 */
	private static final int GO_TO_LOGIN = 1;
	private static final int SUBMIT_DATA = 0;

	private Context activity_ = this;

	/**
	 * Extra keys that callers fill in. A missing Bundle leaves doctorId and depId null and the
	 * name fields blank.
	 */
	public static final String DOCTOR_ID = "doctor_id";
	public static final String DEP_ID = "dep_id";
	public static final String DOCTOR_NAME = "doctor_name";
	public static final String DOCTOR_TITLE = "doctor_title";

	@Override
	public void method(String result, int what) {
		hideDialog();
		if (what == SUBMIT_DATA) {
			// A null result is ignored once the dialog is closed.
			if (result != null) {
				try {
					JSONObject dataJson = new JSONObject(result);
					// Errcode 0 means success: the screen shows a toast, passes result code 1 to
					// its caller and finishes. Any other value shows the Msg text. A missing field
					// or malformed JSON throws JSONException, which is only printed.
					int code = dataJson.getInt("Errcode");
					if (code == 0) {
						ToastUtil.ShowToast("提交成功");
						setResult(1);
						finish();
					} else {
						ToastUtil.ShowToast(dataJson.getString("Msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void byteBack(byte[] result, String method) {
	}

	@Override
	public void initData() {
		setContentView(R.layout.expert_consultation_detail);

		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		contentEdt = (EditText) findViewById(R.id.content_edt);
		name = (TextView) findViewById(R.id.name);
		doctitle = (TextView) findViewById(R.id.doctitle);
		submit = (Button) findViewById(R.id.submit);
	}

	@Override
	public void initComposition() {
		title.setText(getResources()
				.getString(R.string.expert_consultation));

		Bundle b = getIntent().getExtras();
		if (b != null) {
			name.setText(b.getString(DOCTOR_NAME));
			doctitle.setText(b.getString(DOCTOR_TITLE));
			doctorId = b.getString(DOCTOR_ID);
			depId = b.getString(DEP_ID);
		}

		setListener();
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		submit.setOnClickListener(this);

	}

	private void submitData() {
		showDialog();
		List<BasicNameValuePair> paramsList = new LinkedList<BasicNameValuePair>();
		// UserId comes from preferences. submitData is reached only after the account check in
		// onClick or a successful login.
		paramsList.add(new BasicNameValuePair("UserId", SharePreferenceData
				.getUserId(activity_)));

		// Receiver, MsgTitle and MsgFrom are fixed values. Only the department, the doctor and the
		// typed text vary from one question to the next.
		paramsList.add(new BasicNameValuePair("Receiver", "1"));
		paramsList.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		paramsList.add(new BasicNameValuePair("DeptId", depId));
		paramsList.add(new BasicNameValuePair("DoctorId", doctorId));
		paramsList.add(new BasicNameValuePair("MsgTitle", "请教一个问题"));
		// The text is sent exactly as typed. The empty check is done by the callers of submitData,
		// not here.
		paramsList.add(new BasicNameValuePair("MsgContent", contentEdt.getText()
				.toString()));
		paramsList.add(new BasicNameValuePair("MsgFrom", "2"));

		GetDataFormHttpPost noc = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "YHZX/AddZiXunXX-v2.0" + CommonValue.urlAdd,
				paramsList);
		if (!noc.call(this, SUBMIT_DATA)) {
			hideDialog();
		}
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == back) {
			finish();
		} else if (arg0 == setting) {

		} else if (arg0 == submit) {
			// The stored account, not the UserId, decides whether the user counts as logged in.
			if (TextUtils.isEmpty(SharePreferenceData.getAccount(activity_))) {
				Intent i = new Intent(activity_, LoginActivity.class);
				startActivityForResult(i, GO_TO_LOGIN);
			} else {
				// An empty question box shows a "please write your question first" toast and sends
				// nothing.
				if (TextUtils.isEmpty(contentEdt.getText()))
					ToastUtil.ShowToast("请先填写提问");
				else
					submitData();

			}

		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GO_TO_LOGIN) {
			// Only result code 1 from login continues. For example, a user types a question, taps
			// submit with no account, logs in, and the login returns 1; the question then posts
			// without a second tap. Any other result keeps the typed text for a later tap.
			if (resultCode == 1) {
				if (TextUtils.isEmpty(contentEdt.getText()))
					ToastUtil.ShowToast("请先填写提问");
				else
					submitData();
			}
		}
	}
}
