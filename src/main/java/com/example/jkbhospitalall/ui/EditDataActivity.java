/*
 * Loads the signed-in user's profile from the server when the screen is built, fills the ID-type
 * label, ID number, phone and name fields, and posts the edited values back on submit.
 * initComposition sends the load request with the stored user id, and method parses the reply and
 * sets pos, the index of the ID type. The type picker returns through onActivityResult, which
 * overwrites both the label and pos. Submit is refused while pos is still -1, and otherwise pos is
 * sent as IDCardType.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDataActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Errcode 0 means success; any field missing from Data stays an empty string. Any other code,
	 * or a JSONException, leaves the fields as they were.
	 */
	@Override
	public void method(String str, int tag) {
		hideDialog();
		if (str != null) {
			try {
				JSONObject jo = new JSONObject(str);
				int errorCode = jo.getInt("Errcode");
				if (errorCode == 0) {
					JSONObject object = jo.getJSONObject("Data");
					String ID_num = "";
					if (object.has("IDCard")) {
						ID_num = object.getString("IDCard");
					}
					String tel_num = "";
					if (object.has("PhoneNum")) {
						tel_num = object.getString("PhoneNum");
					}
					String idCardType = "";//证件类型
					if (object.has("IDCardType")) {
						idCardType = object.getString("IDCardType");
					}
					// Codes "0" to "5" each map to one label; any other code, including an empty
					// one, leaves the label text unchanged.
					if (idCardType.equals("0")) {
						type.setText("身份证");
					}
					if (idCardType.equals("1")) {
						type.setText("军官证");
					}
					if (idCardType.equals("2")) {
						type.setText("驾驶证");
					}
					if (idCardType.equals("3")) {
						type.setText("护照");
					}
					if (idCardType.equals("4")) {
						type.setText("台胞证");
					}
					if (idCardType.equals("5")) {
						type.setText("港澳证");
					}
					// pos is the position of the code in the license_id_type array, or -1 when the
					// code is not in it, which keeps submit blocked until a type is picked.
					pos = Arrays.asList(getResources().getStringArray(R.array.license_id_type)).indexOf(idCardType);
					tel.setText(tel_num);
					license.setText(ID_num);
					// The name field comes from the locally stored account, not from the reply.
					name.setText(SharePreferenceData.getAccount(context));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private TextView title;
	private LinearLayout back;

	private EditText license;
	private EditText tel;
	private EditText name;
	private Button submit;

	private TextView type;
	private LinearLayout select_license_type;
	/**
	 * -1 means no ID type is known yet; it is set from the loaded profile or the picker.
	 */
	private int pos = -1;

	@Override
	public void initData() {
	}

	@Override
	public void initComposition() {
		setContentView(R.layout.edit_data);
		select_license_type = (LinearLayout) findViewById(R.id.select_type);
		type = (TextView) findViewById(R.id.type);

		name = (EditText) findViewById(R.id.report_name);
		tel = (EditText) findViewById(R.id.paper_name);
		license = (EditText) findViewById(R.id.license_num);

		back = (LinearLayout) findViewById(R.id.top_back_ll);
		submit = (Button) findViewById(R.id.commitBtn);

		title = (TextView) findViewById(R.id.title);
		title.setText("编辑资料");

		select_license_type.setOnClickListener(this);
		submit.setOnClickListener(this);
		back.setOnClickListener(this);

		// Profile load request; its reply arrives in method with tag 0.
		List<BasicNameValuePair> params1 = new ArrayList<BasicNameValuePair>();
		params1.add(new BasicNameValuePair("UserId", SharePreferenceData
				.getUserId(context)));
		GetDataFormHttpPost g1 = new GetDataFormHttpPost(this,
				CommonValue.HTTPURL + "YH/GetYongHuXX"
						+ CommonValue.urlAdd, params1);
		g1.call(this, 0);

	}

	private Context context = this;

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == select_license_type) {// 选择证件类型
			Intent i = new Intent(this, LicenseTypeDialog.class);
			this.startActivityForResult(i, 1);
		} else if (v == submit) {// 提交数据
			showDialog();
			// The dialog shown above is hidden again here, since no request is sent.
			if (pos == -1) {
				Toast.makeText(this, "请先选择证件类型！", 3).show();
				hideDialog();
			} else {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("UserId", SharePreferenceData
						.getUserId(context)));
				params.add(new BasicNameValuePair("Name", name.getText()
						.toString()));
				params.add(new BasicNameValuePair("Sex", ""));
				// pos is sent as a number string, e.g. pos 2 becomes "2".
				params.add(new BasicNameValuePair("IDCardType", String.valueOf(pos)));
				params.add(new BasicNameValuePair("IDCard", license.getText()
						.toString()));
				params.add(new BasicNameValuePair("PhoneNum", tel.getText()
						.toString()));
				params.add(new BasicNameValuePair("EMail", ""));

				GetDataFormHttpPost g = new GetDataFormHttpPost(this,
						CommonValue.HTTPURL + "YH/UpdYongHuXX"
								+ CommonValue.urlAdd, params);
				g.call(this, 0);
			}
		}
	}

	@Override
	public void byteBack(byte[] bt, String s) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 1 is handled; the picker returns the label as
		// "type" and its index as "id", which becomes 0 if missing.
		if (requestCode == 1 && resultCode == 1) {
			if (data != null) {
				type.setText(data.getStringExtra("type"));
				pos = data.getIntExtra("id", 0);
			}
		}
	}
}
