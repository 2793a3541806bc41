/*
 * Collects patient details for one chosen schedule slot and submits the booking. initComposition
 * reads the slot, schedule id and department name from the launching intent's extras and fills the
 * summary views; listeners are attached only when extras are present. Tapping the register button
 * requires a stored account, going through login and resuming in onActivityResult when there is
 * none. check then validates the three text fields before addRegister posts the form. The reply
 * comes back through method under the ADD_REG id, which closes the spinner and, on Errcode 0,
 * hands ADD_REG back as the result code and finishes.
 */
package com.example.jkbhospitalall.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.OERegInfo;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.ui.LoginActivity;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交挂号单
 * 
 */
public class RegisterSubmitActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code for login, separate from ADD_REG, which serves as both the HTTP call id and the
	 * result code returned to the caller.
	 */
	private static final int GO_TO_LOGIN = 2;

	// 返回
	private LinearLayout back;
	// 设置
	private LinearLayout setting;
	// 标题
	private TextView title;
	/**
	 * Shared by the HTTP call in addRegister and by setResult in method, so the caller receives 1
	 * as the result code after a successful booking.
	 */
	public static final int ADD_REG = 1;
	/**
	 * Extra keys the launching screen fills: the OERegInfo slot, the schedule id later sent as
	 * ScheduleId, and the department name shown on screen.
	 */
	public static final String EXP_REG_INFO = "exp_reg_info";
	public static final String PAIBANID = "paiban_id";
	public static final String DEPNAME = "dep_name";
	private TextView regDate;
	private TextView regDep;
	private TextView regNum;
	private TextView regTime;

	private EditText patientName;
	private EditText patientMobile;
	private EditText patientIdcard;

	private Button registerBtn;

	private OERegInfo info;
	private String paiBanId;
	private String depName;

	private Context activity_ = this;

	@Override
	public void method(String str, int id) {
		// The spinner is closed before any parsing, so it goes away even when the reply is null or
		// is not valid JSON.
		hideDialog();
		if (str != null) {
			if (id == ADD_REG) {
				System.out.println("添加挂号-->" + str);
				JSONObject jobj;
				try {
					jobj = new JSONObject(str);
					// getInt throws JSONException when Errcode is missing or not numeric; that
					// lands in the catch below, and no toast is shown.
					int errCode = jobj.getInt("Errcode");
					if (errCode == 0) {// 0表示挂号成功
						ToastUtil.ShowToast(activity_, "挂号成功");
						// Lets the launching activity learn, through its onActivityResult, that
						// the booking succeeded before this screen closes.
						setResult(ADD_REG);// 设置返回结果
						finish();
					} else {
						ToastUtil.ShowToast(activity_, "挂号失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
	}

	@Override
	public void byteBack(byte[] bt, String url) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.register_submit);
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);

		regDate = (TextView) findViewById(R.id.reg_date);
		regDep = (TextView) findViewById(R.id.reg_dep);
		regNum = (TextView) findViewById(R.id.reg_num);
		regTime = (TextView) findViewById(R.id.reg_time);
		patientName = (EditText) findViewById(R.id.patient_name);
		patientMobile = (EditText) findViewById(R.id.patient_mobile);
		patientIdcard = (EditText) findViewById(R.id.patient_idcard);

		registerBtn = (Button) findViewById(R.id.register_btn);
	}

	@Override
	public void initComposition() {

		Bundle b = getIntent().getExtras();

		if (b != null) {
			// info is dereferenced below without a check, so a bundle lacking EXP_REG_INFO makes
			// getScheduleDate throw NullPointerException.
			info = (OERegInfo) b.getSerializable(EXP_REG_INFO);
			paiBanId = b.getString(PAIBANID);
			depName = b.getString(DEPNAME);

			title.setText(getResources().getString(R.string.register_detail));

			// The schedule date arrives with a time part. It is parsed with the full pattern and
			// reformatted with the date-only pattern, so only the day is shown; if parsing fails,
			// the date view keeps its layout text.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date d = sdf1.parse(info.getScheduleDate());
				regDate.setText(sdf2.format(d));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			regDep.setText(depName);
			// Example: order number "12" shows as 预约号【12】, and a start of 08:00 with an end of
			// 08:30 shows as 08:00-08:30.
			regNum.setText("预约号【" + info.getOrderNumber() + "】");
			regTime.setText(info.getStartTime() + "-" + info.getEndTime());
			setListener();
		}
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);

		registerBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			this.finish();
		} else if (v == setting) {
		} else if (v == registerBtn) {
			// The account is checked on every tap, so a logged-in user goes straight to field
			// validation.
			if (TextUtils.isEmpty(SharePreferenceData.getAccount(activity_))) {
				Intent intent = new Intent(activity_, LoginActivity.class);
				startActivityForResult(intent, GO_TO_LOGIN);
			} else {
				check();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1 from login resumes submission; a cancelled login leaves the filled
		// form untouched.
		if (requestCode == GO_TO_LOGIN && resultCode == 1) {
			check();
		}

	}

	/**
	 * Fields are checked in the order name, mobile, ID card, and only the first empty one is
	 * reported. Content is not checked beyond being non-empty.
	 */
	private void check() {
		if(TextUtils.isEmpty(patientName.getText())){
			ToastUtil.ShowToast(activity_, "请填写姓名");
		}else if(TextUtils.isEmpty(patientMobile.getText())){
			ToastUtil.ShowToast(activity_, "请填写手机");
		}else if(TextUtils.isEmpty(patientIdcard.getText())){
			ToastUtil.ShowToast(activity_, "请填写身份证");
		}else {
			addRegister();
		}
		
	}

	/**
	 * 挂号
	 */
	private void addRegister() {
		// Opened before the request; it is closed either in method when the reply arrives or just
		// below if call returns false.
		showDialog();
		
		List<BasicNameValuePair> values = new LinkedList<BasicNameValuePair>();

		values.add(new BasicNameValuePair("UserId", SharePreferenceData
				.getUserId(activity_)));
		// The hospital id is turned into text by concatenating an empty string.
		values.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		values.add(new BasicNameValuePair("PatName", patientName.getText()
				.toString()));
		// Sex and medical record id are sent as empty strings, and the ID card type is fixed at
		// "0", on every booking.
		values.add(new BasicNameValuePair("PatSex", ""));
		values.add(new BasicNameValuePair("PatIdCardType", "0"));
		values.add(new BasicNameValuePair("PatIdCard", patientIdcard.getText()
				.toString()));
		values.add(new BasicNameValuePair("PatMedId", ""));
		values.add(new BasicNameValuePair("PatPhone", patientMobile.getText()
				.toString()));
		// The raw schedule date, time part included, is sent as OrderDate, not the trimmed text
		// shown in regDate.
		values.add(new BasicNameValuePair("OrderDate", info.getScheduleDate()));
		values.add(new BasicNameValuePair("DayTime2", info.getDayTime()));
		values.add(new BasicNameValuePair("ScheduleId", paiBanId));
		values.add(new BasicNameValuePair("OrderNumber", info.getOrderNumber()));
		values.add(new BasicNameValuePair("OrderFrom", "2"));

		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "GH/AddGuaHaoXX-v2.0"+CommonValue.urlAdd, values);
		// method checks this ADD_REG id to recognise the reply to this request.
		boolean connectNet = get.call(this, ADD_REG);
		if (!connectNet) {
			hideDialog();
		}
	}
}
