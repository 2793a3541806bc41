/*
 * Shows the hospital's doctor list, fetched from the server page by page, with a text box that
 * filters the loaded doctors by name. Each page from requestData is appended to doctors, the full
 * loaded list, while only doctors whose name contains the current search text go into the adapter.
 * Typing replaces the adapter's data with searchResult. Scrolling to the last row at rest asks for
 * the next page until the loaded count equals the server's total. Tapping a row opens
 * DoctorInfoActivity with that doctor.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.DoctorListAdapter;
import com.example.jkbhospitalall.bean.Doctor;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.ToastUtil;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalInfoActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{

	private TextView title;
	private LinearLayout back;
	private LinearLayout setting;

	private ListView lv;
	private DoctorListAdapter adapter;
	private EditText inputEdt;
	
	/**
	 * Every doctor loaded so far across pages, unfiltered; null until the first successful reply.
	 */
	private List<Doctor> doctors;//所有数据
	/**
	 * Total reported by the server in the reply's Msg field; 0 until a reply arrives.
	 */
	private int totalCount;//总的数据量
	
	private int pageCount = 20;//每页加载的数量
	/**
	 * 1-based; incremented before each further request.
	 */
	private int currentPageIndex = 1;//当前页索引
	/**
	 * Index of the last row on screen, kept by onScroll.
	 */
	private int visibleLastIndex = 0;// 最后的可视项索引
	
	@Override
	public void initData() {
		// Requests the first page; method needs adapter and inputEdt from initComposition to be
		// set by the time the reply arrives.
		showDialog();
		requestData();
	}
	
	private void requestData(){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", String.valueOf(CommonValue.HOSPITAL_ID)));
		params.add(new BasicNameValuePair("Paging", "true"));
		params.add(new BasicNameValuePair("PageMethod", "2"));
		params.add(new BasicNameValuePair("PageNum", String.valueOf(currentPageIndex)));
		params.add(new BasicNameValuePair("PageCount", String.valueOf(pageCount)));
		params.add(new BasicNameValuePair("DSort", "DoctorCode,desc"));
		GetDataFormHttpPost gdfhp = new GetDataFormHttpPost(activity_, CommonValue.HTTPURL + "YY/GetYiShengLB_ALL" + CommonValue.urlAdd, params);
		if(!gdfhp.call(this, 0)){
			hideDialog();
		}
	}
	
	@Override
	public void initComposition() {
		this.setContentView(R.layout.health_info);
		back = (LinearLayout) this.findViewById(R.id.top_back_ll);
		setting = (LinearLayout) this.findViewById(R.id.top_setting_ll);
		title = (TextView) this.findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.lv);

		title.setText(getResources().getString(R.string.doctor_list));
		adapter = new DoctorListAdapter(activity_);
		inputEdt = (EditText)findViewById(R.id.edt);
		lv.setAdapter(adapter);
		setListener();
	}

	private Context activity_ = this;

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		lv.setOnScrollListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(activity_, DoctorInfoActivity.class);
				// Passes the Doctor object itself as the "doctor" extra.
				intent.putExtra("doctor", adapter.getItem(arg2));
				startActivity(intent);
			}
		});
		inputEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s , int start, int before, int count) {
				// Each keystroke rebuilds the adapter's data from all loaded doctors, not only the
				// rows on screen.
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
	public void method(String str, int tag) {
		hideDialog();
		if (str != null) {
			try {
				JSONObject all = new JSONObject(str);
				int code = all.getInt("Errcode");
				if(code == 0){
					if(doctors == null){
						doctors = new ArrayList<Doctor>();
					}
					// Msg carries the total count as a number string, e.g. "45".
					totalCount = Integer.parseInt(all.getString("Msg"));
					JSONArray ja = all.getJSONArray("Data");
					for(int i= 0;i<ja.length();i++){
						JSONObject data = ja.getJSONObject(i);
						Doctor d = new Doctor();
						d.setDoctorId(data.getInt("DoctorId"));
						d.setDeptId(data.getInt("DeptId"));
						d.setDoctorCode(data.getString("DoctorCode"));
						d.setDoctorName(data.getString("DoctorName"));
						d.setDoctorSex(data.getString("DoctorSex"));
						d.setHeaderImage(data.getString("HeaderImage"));
						d.setAge(data.getString("Age"));
						d.setWorkPlace(data.getString("WorkPlace"));
						d.setIntroduction(data.getString("Introduction"));
						d.setDescription(data.getString("Description"));
						int consultable = data.getInt("Consultable");
						// Values other than 0 or 1 leave the consultable flag unset.
						if(consultable == 0){
							d.setConsultable(false);
						}else if(consultable == 1){
							d.setConsultable(true);
						}
						d.setSequence(data.getInt("Sequence"));
						d.setUpdateTime(data.getString("UpdateTime"));
						d.setUpdater(data.getInt("Updater"));
						doctors.add(d);
						// Keeps the shown rows in step with the filter: with an empty search box
						// every name matches, otherwise only matching names are added.
						if(d.getDoctorName().contains(inputEdt.getText())){
							adapter.addDoctor(d);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void byteBack(byte[] bt, String s) {

	}

	private List<Doctor> searchResult(CharSequence input){
		// Empty input gives a copy of all loaded doctors, and non-empty input gives the name
		// matches; either is null before the first load.
		List<Doctor> result = null;
		if(TextUtils.isEmpty(input)){
			result = doctors == null ? null : new ArrayList<Doctor>(doctors);
		}else{
			if(doctors != null){
				result = new ArrayList<Doctor>();
				for(Doctor info : doctors){
					if(info.getDoctorName().contains(input)){
						result.add(info);
					}
				}
			}
		}
		return result;
	}
	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex;
		// Example: totalCount 45 with pageCount 20. After pages 1 and 2 there are 40 doctors, so
		// reaching the end loads page 3, and once 45 are loaded reaching the end shows a toast
		// instead. If onScroll has reported an empty list, both indexes are -1, so this branch
		// also runs.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			if ((doctors == null ? 0 : doctors.size()) == totalCount) { // 数据全部加载完毕
				ToastUtil.ShowToast("已经全部加载！");
			} else {
				showDialog();
				currentPageIndex = currentPageIndex + 1;
				requestData();
			}
		}
	}
}
