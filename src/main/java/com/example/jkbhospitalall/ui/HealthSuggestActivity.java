/*
 * Shows the advice categories under one parent category and opens the chosen one in
 * SuggestListActivity. initData inflates the layout and attaches the adapter. initComposition
 * reads the code, title and category code from the launch extras and starts the request. method
 * turns each item of the reply's Data array into a SuggestType added to the adapter, and a click
 * passes the item's category id onward under the same extra keys.
 */
package com.example.jkbhospitalall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.HealthSuggestAdapter;
import com.example.jkbhospitalall.bean.SuggestType;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthSuggestActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView title;
	private LinearLayout backBtn;
	private ListView listView;
	private HealthSuggestAdapter adapter;
	
	/**
	 * Sent as CategoryCode; stays null when the activity is started without extras.
	 */
	private String parmas;//点击后需要向服务器提交的数据
	/**
	 * Not used in the request; only forwarded to the next screen.
	 */
	private String code;//专家分类码
	
	public static final String CODE = "code";
	public static final String TITLE = "title";
	public static final String PARMAS = "parmas";
	
	@Override
	public void initData() {
		this.setContentView(R.layout.health_suggest);
		title = (TextView) this.findViewById(R.id.title);
		backBtn = (LinearLayout) this.findViewById(R.id.top_back_ll);
		backBtn.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.health_listview);
		adapter = new HealthSuggestAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initComposition() {
		// title is found in initData, so initData has to have run before this.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			code = bundle.getString(CODE);
			title.setText(bundle.getString(TITLE));
			parmas =  bundle.getString(PARMAS);
		}
		getData();
	}
	
	private void getData(){
		showDialog();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", String.valueOf(CommonValue.HOSPITAL_ID)));
		params.add(new BasicNameValuePair("CategoryCode", parmas));
		params.add(new BasicNameValuePair("GetInvalid", ""));
		GetDataFormHttpPost gdfhp = new GetDataFormHttpPost(this, CommonValue.HTTPURL + "WZXT/GetWZFLZFL_FLDM" + CommonValue.urlAdd, params);
		// A false return from call means no reply will come, so the dialog is closed here.
		if(!gdfhp.call(this, 0)){
			hideDialog();
		}
	}

	@Override
	public void method(String str, int tag) {
		hideDialog();
		System.out.println("健康咨询-->"+str);
		if (str != null) {
			try {
				JSONObject jo = new JSONObject(str);
				JSONArray ja = jo.getJSONArray("Data");
				for(int i= 0;i<ja.length();i++){
					JSONObject data = ja.getJSONObject(i);
					SuggestType st = new SuggestType();
					st.setCategoryId(data.getInt("CategoryId"));
					st.setDescribe(data.getString("Describe"));
					st.setName(data.getString("Name"));
					st.setImgUrl(data.getString("Image"));
					st.setPriority(data.getString("Priority"));
					st.setPageTheme(data.getString("PageTheme"));
					st.setExtraThemeParam(data.getString("ExtraThemeParam"));
					st.setAvailable(data.getString("Available"));
					adapter.addType(st);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			hideDialog();
			// Redraws the list with whatever items were added before any parse error.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void byteBack(byte[] bt, String s) {
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.top_back_ll){
			this.finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		Intent i = new Intent(this, SuggestListActivity.class);
		// The clicked type's category id becomes the next screen's PARMAS and its name the next
		// title, while code is passed through unchanged.
		i.putExtra(PARMAS, String.valueOf(((SuggestType) this.adapter.getItem(pos)).getCategoryId()));
		Bundle b = new Bundle();
		b.putString(CODE, code);
		b.putString(TITLE, ((SuggestType) adapter.getItem(pos)).getName());
		i.putExtras(b);
		this.startActivity(i);
	}
}
