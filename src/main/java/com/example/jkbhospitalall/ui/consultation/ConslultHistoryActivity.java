/*
 * Shows the signed-in user's past questions to hospital experts. initData binds the views of the
 * ordinary_register layout. initComposition hides its edit row, attaches a ConsultItemAdapter and
 * posts the UserId from SharePreferenceData to YHZX/GetZiXunYH-v2.0. method then parses the reply
 * into infos and hands the list to the adapter.
 */
package com.example.jkbhospitalall.ui.consultation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.ConsultItemAdapter;
import com.example.jkbhospitalall.bean.ConsultInfo;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

// 医院专家历史提交信息
public class ConslultHistoryActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout back, setting;
	private TextView title;
	private LinearLayout edtLL;
	private ListView lv;
	private ConsultItemAdapter adapter;
	/**
	 * activity_ is this same Activity held as a Context, and it is passed to the adapter, the
	 * preferences helper and the HTTP helper.
	 */
	private Context activity_ = this;

	/**
	 * Tag passed to call and checked in method, so only this request's reply is parsed.
	 */
	private static final int GET_HIS_DATA = 0;

	@Override
	public void method(String result, int what) {
		hideDialog();
		if (what == GET_HIS_DATA) {
			System.out.println("我的咨询列表-->" + result);
			infos = JsonUtils.pasingConsultInfos(result);
			// The whole parsed list, null included, replaces the adapter's data.
			adapter.setDatas(infos);
		}

	}

	@Override
	public void byteBack(byte[] result, String method) {
	}

	@Override
	public void initData() {
		setContentView(R.layout.ordinary_register);
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		edtLL = (LinearLayout) findViewById(R.id.edt_ll);
		lv = (ListView) findViewById(R.id.lv);
	}

	@Override
	public void initComposition() {
		title.setText(getResources().getString(R.string.expert_consultation_his));
		// The edt_ll row of the layout is not used on this screen and is hidden.
		edtLL.setVisibility(View.GONE);
		adapter = new ConsultItemAdapter(activity_);
		lv.setAdapter(adapter);
		// The adapter is attached before the request is sent, so method never finds a null
		// adapter.
		setListener();
		getData();
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);

	}

	private List<ConsultInfo> infos;

	private void getData() {
		showDialog();
		// 获取用户提交过的资讯列表------ 参数： UserId

		List<BasicNameValuePair> paramsList = new LinkedList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("UserId", SharePreferenceData
				.getUserId(activity_)));

		GetDataFormHttpPost noc = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "YHZX/GetZiXunYH-v2.0" + CommonValue.urlAdd,
				paramsList);
		// When call returns false, the dialog is closed here. Otherwise the hideDialog at the top
		// of method closes it.
		if (!noc.call(this, GET_HIS_DATA)) {
			hideDialog();
		}
	}

	@Override
	public void onClick(View arg0) {
		// Back closes the screen. Clicks on setting are registered but do nothing.
		if (arg0 == back) {
			finish();
		} else if (arg0 == setting) {

		}
	}

}
