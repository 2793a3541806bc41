/*
 * Lists the user's saved registration contacts. initComposition attaches an empty adapter and then
 * fetches the list by posting the saved UserId. The method callback parses the JSON reply into
 * ContactPerson objects and replaces the adapter's data. The add button opens
 * ContactDetailActivity for a result, and result code 1 triggers a reload.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.CommonContactAdapter;
import com.example.jkbhospitalall.bean.ContactPerson;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

public class CommonContactActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout back;
	private TextView title;
	private Button add;
	private ListView lv;
	/**
	 * Holds this activity; it hides BaseActivity's static context inside this class.
	 */
	private Context context = this;
	private CommonContactAdapter adapter;
	private List<ContactPerson> infos;

	private static final int GET_DATA = 0;
	private static final int REFRESH_DATA = 1;

	@Override
	public void method(String obj, int action) {
		// The progress dialog is hidden for every reply before the action is checked.
		hideDialog();
		if (action == GET_DATA) {
			// Each load replaces the whole list instead of appending to it.
			infos = JsonUtils.pasingContactPersons(obj);
			adapter.setDatas(infos);
		}
	}

	@Override
	public void byteBack(byte[] data, String url) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.common_contact);
		add = (Button) findViewById(R.id.addBtn);
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		title = (TextView) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.lv);
	}

	@Override
	public void initComposition() {
		title.setText("常用挂号人");

		back.setOnClickListener(this);
		add.setOnClickListener(this);

		adapter = new CommonContactAdapter(context);
		lv.setAdapter(adapter);
		// Runs after the adapter is created, because the reply is written into the adapter.
		getData();
	}

	private void getData() {
		showDialog();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("UserId", SharePreferenceData
				.getUserId(context)));
		// GET_DATA is the action code that method checks to recognize this reply.
		new GetDataFormHttpPost(this, CommonValue.HTTPURL + "YH/GetYongHuGHR" + CommonValue.urlAdd,
				params).call(this, GET_DATA);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == add) {
			Intent intent = new Intent(this, ContactDetailActivity.class);
			startActivityForResult(intent, REFRESH_DATA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ContactDetailActivity sets result 1 only after a successful submit, so the list reloads
		// only when a contact was added.
		if (requestCode == REFRESH_DATA && resultCode == 1) {
			getData();
		}
	}

}
