/*
 * Shows the signed-in user's registrations: on start it posts the user id and hospital client id
 * to the registration-list endpoint, parses the reply into MyRegisterInfo items and hands them to
 * the list adapter. Tapping a row opens MyRegisterDetailActivity with that row's order id.
 * initData inflates the layout and finds the views, and initComposition then wires the adapter,
 * listeners and request, so it relies on those views already existing. The infos field is set only
 * when the reply arrives, and the row click handler reads it.
 */
package com.example.jkbhospitalall.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.MyRegisterItemAdapter;
import com.example.jkbhospitalall.bean.MyRegisterInfo;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.RegisterJsonUtils;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

public class MyRegisterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request flag passed to get.call in getData and compared in method to recognise the list
	 * reply.
	 */
	private static final int GET_MYREG_LIST = 1;

	private LinearLayout back, setting;
	private TextView title;
	private ListView lv;
	private MyRegisterItemAdapter adapter;
	private List<MyRegisterInfo> infos;

	private Context activity_ = this;

	@Override
	public void method(String result, int flag) {
		// Hidden before checking the flag, so the progress dialog closes for any reply that
		// reaches here.
		hideDialog();

		if (flag == GET_MYREG_LIST) {
			System.out.println("我的预约信息-->" + result);

			infos = RegisterJsonUtils.pasingMyRegs(result);

			// infos keeps the same list that goes to the adapter, which the row click handler
			// later indexes by position.
			adapter.setDatas(infos);
		}
	}

	@Override
	public void byteBack(byte[] result, String urlType) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.my_register);

		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.lv);
	}

	@Override
	public void initComposition() {
		title.setText(getResources().getString(R.string.my_register));

		adapter = new MyRegisterItemAdapter(activity_);
		lv.setAdapter(adapter);

		setListener();

		getData();
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent details = new Intent(activity_, MyRegisterDetailActivity.class);
				Bundle bundle = new Bundle();
				// Looks up the clicked position in infos, so it depends on infos being the list
				// last given to the adapter; the order_id key is the same literal
				// MyRegisterDetailActivity reads through ORDERID.
				bundle.putString("order_id", infos.get(arg2).getOrderId());
				details.putExtras(bundle);
				startActivity(details);
			}
		});
	}

	private void getData() {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("UserId", SharePreferenceData
				.getUserId(activity_)));
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		// Only UserId and ClientId carry values; this and the following filter, paging and sort
		// fields are all sent as empty strings.
		params.add(new BasicNameValuePair("Type", ""));
		params.add(new BasicNameValuePair("Dept", ""));
		params.add(new BasicNameValuePair("Doctor", ""));
		params.add(new BasicNameValuePair("PatName", ""));
		params.add(new BasicNameValuePair("DRegister1", ""));
		params.add(new BasicNameValuePair("DRegister2", ""));
		params.add(new BasicNameValuePair("DOrder1", ""));
		params.add(new BasicNameValuePair("DOrder2", ""));
		params.add(new BasicNameValuePair("Paging", ""));
		params.add(new BasicNameValuePair("Sort", ""));
		params.add(new BasicNameValuePair("PageNum", ""));
		params.add(new BasicNameValuePair("PageCount", ""));
		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "GH/GetGuaHaoXX-v2.12" + CommonValue.urlAdd, params);
		// When call returns false, the dialog opened by showDialog is closed here rather than
		// waiting for method.
		if (!get.call(this, GET_MYREG_LIST)) {
			hideDialog();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == setting) {

		}
	}

}
