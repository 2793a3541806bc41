/*
 * Form for adding a registration contact. The ID type is picked in LicenseTypeDialog, which
 * returns a display text ("type") and a numeric id ("id"). Submit refuses to post until a type is
 * chosen, then sends the form fields with the saved UserId. A reply with Errcode 0 shows a success
 * toast, sets result 1 and closes the screen; any other Errcode shows the server's Msg.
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
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout back;
	private LinearLayout select_license_type;
	private TextView title;
	private EditText name;
	private TextView type;
	private EditText tel;
	private EditText license;
	private Button submit;
	private Context context = this;
	private EditText medical_card;
	/**
	 * -1 means no ID type has been chosen yet; otherwise it is the picker's "id" extra, which
	 * defaults to 0 when that extra is missing.
	 */
	private int pos = -1;

	@Override
	public void method(String obj, int action) {
		hideDialog();
		// A null reply only hides the dialog and leaves the form open.
		if (obj != null) {
			JSONObject jo;
			try {
				jo = new JSONObject(obj);
				if (jo != null && jo.getInt("Errcode") == 0) {
					Toast.makeText(context, "提交成功", Toast.LENGTH_LONG).show();
					// Result code 1 is the signal CommonContactActivity checks before reloading
					// its list.
					setResult(1);
					finish();
				} else {
					Toast.makeText(context, jo.getString("Msg"), Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				// A reply lacking Errcode or Msg, or one that is not JSON, is only logged, and the
				// screen stays open.
				e.printStackTrace();
			}
			
		}
	}

	@Override
	public void byteBack(byte[] data, String url) {

	}

	@Override
	public void initData() {
	}

	@Override
	public void initComposition() {
		// The layout is set here because initData is empty; BaseActivity runs initData before this
		// method.
		setContentView(R.layout.contact_detail);
		select_license_type = (LinearLayout) findViewById(R.id.id_type);
		title = (TextView) findViewById(R.id.title);
		type = (TextView) findViewById(R.id.type_show);
		name = (EditText) findViewById(R.id.contact_name);
		tel = (EditText) findViewById(R.id.tel);
		license = (EditText) findViewById(R.id.number);
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		submit = (Button) findViewById(R.id.sure_Btn);
		medical_card = (EditText) findViewById(R.id.medical_card);

		title.setText("常用联系人");
		select_license_type.setOnClickListener(this);
		submit.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == select_license_type) {
			Intent intent = new Intent(this, LicenseTypeDialog.class);
			startActivityForResult(intent, 1);
		} else if (v == submit) {
			showDialog();
			// The dialog is shown first and hidden again right away when no type has been picked.
			if (pos == -1) {
				Toast.makeText(this, "请先选择证件类型！", 3).show();
				hideDialog();
			} else {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("UserId",
						SharePreferenceData.getUserId(context)));
				params.add(new BasicNameValuePair("Name", name.getText()
						.toString()));
				params.add(new BasicNameValuePair("Sex", ""));
				// Sent as decimal text, for example pos 2 becomes "2".
				params.add(new BasicNameValuePair("IDCardType", pos + ""));
				params.add(new BasicNameValuePair("IDCard", license.getText()
						.toString()));
				params.add(new BasicNameValuePair("MedId", medical_card
						.getText().toString()));
				params.add(new BasicNameValuePair("PhoneNum", tel.getText()
						.toString()));
				new GetDataFormHttpPost(this, CommonValue.HTTPURL + "YH/AddYongHuGHR"
						+ CommonValue.urlAdd, params).call(this, 0);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the ID type picker; null data leaves the earlier choice in place.
		if (requestCode == 1 && resultCode == 1) {
			if (data != null) {
				type.setText(data.getStringExtra("type"));
				pos = data.getIntExtra("id", 0);
			}

		}
	}

}
