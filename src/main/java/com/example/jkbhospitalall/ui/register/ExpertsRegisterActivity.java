/*
 * Lists a department's doctors either for expert registration or for consultation, depending on
 * the status extra, and filters them by name as the user types. initComposition fetches the list
 * from one of two endpoints. method parses either reply with the same parser, stores it in infos
 * and hands it to the adapter. Tapping a doctor opens CalendarActivity in expert mode or the
 * consultation detail screen, and a result equal to REG from either screen closes this list with
 * the same code.
 */
package com.example.jkbhospitalall.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.ExpertsRegisterAdapter;
import com.example.jkbhospitalall.bean.Expert;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.ui.consultation.ExpertConsultationDetailActivity;
import com.example.jkbhospitalall.util.RegisterJsonUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

public class ExpertsRegisterActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * GET_EXPERTS and GET_YSS are action codes checked in method; GO_TO_SELECT is the request code
	 * for both screens started from a list tap.
	 */
	public static final int GET_EXPERTS = 1;
	public static final int GET_YSS = 2;
	public static final int GO_TO_SELECT = 3;
	/**
	 * REG also serves as the result code checked in onActivityResult; it equals the 1 that
	 * CalendarActivity reports after a submitted registration.
	 */
	public static final int REG = 1;
	public static final int CONSULTATION = 2;
	public static final String STATUS = "status";
	public static final String DEPHOSID = "dep_hos_id";
	public static final String DEPNAME = "dep_name";
	private LinearLayout back;
	private LinearLayout setting;
	private TextView title;
	private ListView lv;
	private EditText inputEdt;
	private ExpertsRegisterAdapter adapter;

	private Context activity_ = this;

	// 页面用途：专家挂号或医生咨询
	private int status;
	// 科室ID
	private String depHosId;
	private String depName;
	
	/**
	 * Full parsed list; the search filter always works from this list, never from what the adapter
	 * currently shows.
	 */
	private List<Object> infos;
	@Override
	public void initData() {
		setContentView(R.layout.ordinary_register);
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.lv);
		inputEdt = (EditText) findViewById(R.id.edt);
	}

	@Override
	public void initComposition() {
		Bundle bundle = getIntent().getExtras();
		// Without extras no adapter or listeners are set up.
		if (bundle != null) {
			status = bundle.getInt(STATUS);
			depHosId = bundle.getString(DEPHOSID);
			depName = bundle.getString(DEPNAME);
			title.setText(getResources().getString(R.string.experts_list));
			inputEdt.setHint(getResources().getString(R.string.expert_register_search_hide));
			adapter = new ExpertsRegisterAdapter(activity_, status);
			lv.setAdapter(adapter);
			setListener();
			if (status == REG) {
				getData();
			}else if (status == CONSULTATION) {
				getYSData();
			}
		}
	}

	private void getData() {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID+""));
		params.add(new BasicNameValuePair("KeShiYYId", depHosId));
		boolean result = new GetDataFormHttpPost(activity_, CommonValue.HTTPURL + "YY/GetGuaHaoYS_ZJ-v2.0" + CommonValue.urlAdd,
				params).call(this, GET_EXPERTS);
		// If call returns false, no reply will reach method to hide the dialog, so it is hidden
		// here; getYSData does the same.
		if (!result) {
			hideDialog();
		}
	}
	private void getYSData() {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID+""));
		params.add(new BasicNameValuePair("DeptID", depHosId));
		boolean result = new GetDataFormHttpPost(activity_, CommonValue.HTTPURL + "YHZX/GetZiXunYSLB-v2.0" + CommonValue.urlAdd,
				params).call(this, GET_YSS);
		if (!result) {
			hideDialog();
		}
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long arg3) {
				if (status == REG) {
					Intent intent = new Intent(activity_, CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt(CalendarActivity.STATUS, CalendarActivity.E_REG);
					// The expert's schedule id becomes CalendarActivity's PAIBANID, which that
					// screen's expert-slot request sends.
					bundle.putString(CalendarActivity.PAIBANID, ((Expert)adapter.getItem(pos)).getScheduleId());
					bundle.putString(CalendarActivity.DEPNAME, depName);
					intent.putExtras(bundle);
					startActivityForResult(intent, GO_TO_SELECT);
				}else if (status == CONSULTATION) {
					Intent intent = new Intent(activity_, ExpertConsultationDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("doctor_id", ((Expert)adapter.getItem(pos)).getDoctorId());
					bundle.putString("doctor_name", ((Expert)adapter.getItem(pos)).getDoctorName());
					bundle.putString("doctor_title", ((Expert)adapter.getItem(pos)).getDoctorTitle());
					bundle.putString("dep_id", depHosId);
					intent.putExtras(bundle);
					startActivityForResult(intent, GO_TO_SELECT);
				}
			}
		});
		inputEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each text change replaces the adapter data with a list filtered from infos.
				adapter.setDatas(searchResult(s));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == setting) {

		}
	}

	@Override
	public void byteBack(byte[] result, String action) {

	}

	@Override
	public void method(String obj, int action) {
		// Both replies are parsed alike and replace infos, and the adapter then shows the full
		// list even if search text is already typed, until the text changes again.
		hideDialog();
		if (action == GET_EXPERTS) {
			System.out.println("科室专家信息-->"+obj);
			infos = RegisterJsonUtils.pasingExperts(obj);
			adapter.setDatas(infos);
		}else if (action == GET_YSS) {
			System.out.println("科室医生信息-->"+obj);
			infos = RegisterJsonUtils.pasingExperts(obj);
			adapter.setDatas(infos);
		}
	}

	/**
	 * 按医生姓名过滤列表
	 * @param text 搜索框内容
	 * @return 过滤后的列表
	 */
	private List<Object> searchResult(CharSequence text) {
		// Empty text returns infos itself, not a copy; otherwise the result is a new list of
		// doctors whose name contains the text by exact String.contains matching, or null when
		// nothing has loaded yet.
		List<Object> templist = null;
		if(TextUtils.isEmpty(text)){ //如果搜索框内容为空，界面显示为原始状态下的内容
			templist = infos;
		}else{ 
			if (infos != null) {
				templist = new ArrayList<Object>();
				for (Object info : infos) {  //遍历医生列表
					if (status == REG) {
						if(((Expert)info).getDoctorName().contains(text)){ //医生姓名包含输入内容时
							templist.add(info); //向templist里添加该元素
						}
					}else if (status == CONSULTATION) {
						if(((Expert)info).getDoctorName().contains(text)){ //医生姓名包含输入内容时
							templist.add(info); //向templist里添加该元素
						}
					}
				}
			}
		}		
		return templist;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of REG from the calendar or detail screen closes this list and passes REG
		// on.
		if (requestCode == GO_TO_SELECT && resultCode == REG) {
			setResult(REG);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

}
