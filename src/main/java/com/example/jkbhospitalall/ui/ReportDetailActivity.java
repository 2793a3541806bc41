/*
 * Shows the result lines of one lab report. initData takes the ReportList chosen on the list
 * screen, plus the lookup number and patient name, from the intent. It shows the number in the
 * header and posts the report's sample number, device number and test time to the GetJianYanDMX
 * endpoint. method turns each entry of the reply's Data array into a ReportDetail with item,
 * result, reference range and unit, and appends it to the adapter.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.ReportDetailAdapter;
import com.example.jkbhospitalall.bean.ReportDetail;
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

public class ReportDetailActivity extends BaseActivity implements View.OnClickListener{

	
	
	private ListView lv;
	
	private Context context = ReportDetailActivity.this;
	private ReportDetailAdapter adapter;
	private LinearLayout back,setting;
	private TextView title,report_num;
	
	private ReportList report;
	
	private String paper_num;
	private TextView text1,text2,text3,text4;
	@Override
	public void initData() {
		setContentView(R.layout.report_detail);
		// This extra has to be present in the intent. Its three fields are what identify the
		// report to the server.
		report = (ReportList) getIntent().getSerializableExtra("report");
		// Read under the same papar_num spelling that MyReportActivity writes.
		paper_num = getIntent().getStringExtra("papar_num");
		back = (LinearLayout)findViewById(R.id.top_back_ll);
		setting = (LinearLayout)findViewById(R.id.top_setting_ll);
		title = (TextView)findViewById(R.id.title);
		lv = (ListView)findViewById(R.id.check_detailLV);
		report_num = (TextView)findViewById(R.id.report_name);
		report_num.setText(paper_num);
		showDialog();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId",CommonValue.HOSPITAL_ID+""));
		// Sends the stored user id, while the list screen sends the stored account.
		params.add(new BasicNameValuePair("UserId",SharePreferenceData.getUserId(this)));
		params.add(new BasicNameValuePair("PatName",getIntent().getExtras().getString("patname")));
		params.add(new BasicNameValuePair("YangBenHao",report.getYangBenHao()));
		params.add(new BasicNameValuePair("SheBeiHao",report.getSheBeiHao()));
		params.add(new BasicNameValuePair("JianYanSJ",report.getJianYanSJ()));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(context, CommonValue.HTTPURL + "BGD/GetJianYanDMX-v2.0"
				+CommonValue.urlAdd,params);
		if(!gfp.call(this, 0)){
			hideDialog();
		}
	}

	@Override
	public void initComposition() {
		title.setText(getResources().getString(R.string.report_detail));
		adapter = new ReportDetailAdapter(context);
		lv.setAdapter(adapter);
		setListener();
	}

	private void setListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}else if(v==setting){
			
		}
	}

	@Override
	public void method(String obj	, int action) {
		// The dialog is hidden first, so a null reply or a parse error still clears it. Rows
		// parsed before an error stay in the adapter.
		hideDialog();
		if(obj!=null){
			JSONObject object;
			try {
				System.out.println("DDDDDDDDDDDDDDDD"+obj);
				object = new JSONObject(obj);
				JSONArray data = object.getJSONArray("Data");
				// A missing field in any entry ends the loop at that entry through the catch.
				for (int i = 0; i < data.length(); i++) {
					JSONObject news = data.getJSONObject(i);
					ReportDetail r = new ReportDetail();
					r.setJianYanXM(news.getString("JianYanXM"));
					r.setJianYanJG(news.getString("JianYanJG"));
					r.setCanKaoFW(news.getString("CanKaoFW"));
					r.setDanWei(news.getString("DanWei"));
					adapter.addReportDetail(r);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void byteBack(byte[] data,String url) {
		
	}
	
}
