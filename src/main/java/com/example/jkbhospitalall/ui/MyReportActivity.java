/*
 * Lists the lab reports for one patient and filters them as the user types. initData reads the
 * lookup number, its kind and the patient name from the launching intent and posts them to the
 * GetJianYanDLB endpoint. method turns each entry of the reply's Data array into a ReportList and
 * keeps it both in RL and in the adapter. The text box swaps the adapter's rows for those entries
 * of RL whose JianYanMC contains the typed text. Tapping a row opens ReportDetailActivity with
 * that report, the lookup number and the patient name.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.ReportListAdapter;
import com.example.jkbhospitalall.bean.ReportList;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReportActivity extends BaseActivity implements View.OnClickListener {

	private Context activity_ = MyReportActivity.this;

	private LinearLayout back, setting;
	private TextView title;
	private ListView lv;
	
	/**
	 * Every report parsed so far. It is the full, unfiltered source that searchResult filters.
	 */
	private List<ReportList> RL;
	private ReportListAdapter adapter;
	private EditText inputEdt;
	/**
	 * Lookup number from the intent. It is sent under MenZhenHao when radio_get is 1, otherwise
	 * under JianYanID, and is passed on to the detail screen.
	 */
	private String paper_num;
	private int radio_get;
	@Override
	public void initData() {
		setContentView(R.layout.my_report_list);
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.lv);
		title.setText("\u6211\u7684\u62a5\u544a\u5355");
		// A missing extra reads as 0, so the number is then treated as a JianYanID.
		radio_get = getIntent().getIntExtra("radio_get_", 0);
		paper_num = getIntent().getStringExtra("paper_get");
		inputEdt = (EditText)findViewById(R.id.edt);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (radio_get == 1) {
			params.add(new BasicNameValuePair("MenZhenHao", paper_num));
		} else {
			params.add(new BasicNameValuePair("JianYanID", paper_num));
		}
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		params.add(new BasicNameValuePair("UserId", SharePreferenceData
				.getAccount(this)));
		// The launching intent has to carry extras, since getExtras() is dereferenced directly.
		// The name is read again on each row tap.
		params.add(new BasicNameValuePair("PatName", getIntent().getExtras()
				.getString("name")));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "BGD/GetJianYanDLB"
						+ CommonValue.urlAdd, params);
		gfp.call(this, 0);
	}

	@Override
	public void initComposition() {
		// Uses lv, which initData looks up, so initData must already have run.
		adapter = new ReportListAdapter(activity_);
		lv.setAdapter(adapter);
		setListener();
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(activity_,
						ReportDetailActivity.class);
				// The key spelled papar_num is the one ReportDetailActivity reads.
				intent.putExtra("papar_num", paper_num);
				intent.putExtra("patname", getIntent().getStringExtra("name"));
				intent.putExtra("report", (ReportList)adapter.getItem(arg2));
				
				startActivity(intent);
			}
		});
		
		inputEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Each keystroke replaces the adapter's rows. Clearing the box puts all of RL
				// back.
				adapter.setDatas(searchResult(arg0));
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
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
	public void method(String obj, int action) {
		if (obj != null) {
			JSONObject object;
			try {
				object = new JSONObject(obj);

				JSONArray data = object.getJSONArray("Data");
				// RL is created on first use and only grows, so the rows of every reply are
				// appended.
				if (RL == null) {
					RL = new ArrayList<ReportList>();
				}
				for (int i = 0; i < data.length(); i++) {
					JSONObject news = data.getJSONObject(i);
					ReportList r = new ReportList();
					r.setJianYanMC(news.getString("JianYanMC"));
					r.setYangBenHao(news.getString("YangBenHao"));
					r.setSheBeiHao(news.getString("SheBeiHao"));
					r.setJianYanSJ(news.getString("JianYanSJ"));
					RL.add(r);
					// Added to both lists so that the full set survives any filtering of the
					// adapter.
					adapter.addReportList(r);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			hideDialog();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void byteBack(byte[] data,String url) {
		
	}
	
	 private List<ReportList> searchResult(CharSequence aString) { 
	        // Stays null when the box has text but no reply has filled RL yet.
	        List<ReportList> result = null; 
	        if(TextUtils.isEmpty(aString)){//如果为空，则显示所有 
	        	result = RL;
	        }else if(RL != null){ //如果有，则进行筛选 
	            result = new ArrayList<ReportList>(); 
	            for (ReportList info : RL) { 
	                // Plain, case-sensitive substring match: typing "CBC" keeps "CBC panel" but
	                // not "cbc panel".
	                if (info.getJianYanMC().contains(aString))
	                    result.add(info); 
	            } 
	           
	        } 
	        return result; 
	    } 
}
