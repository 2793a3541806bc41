/*
 * Shows a searchable department list. The constructor inflates the layout, wires the listeners and
 * posts ClientId to the department-list endpoint once. Each department in the reply goes both to
 * the dept list and to the adapter. Typing filters by name, and clicking a row opens the detail
 * screen with that row's department code.
 */
package com.example.jkbhospitalall.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.jkbhospitalall.adapter.DeptListAdapter;
import com.example.jkbhospitalall.bean.DeptInfo;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.ui.DeptInfoDetailActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepInfo implements AbsListView.OnScrollListener{
	private int pageCount=20;  
    private int currentPageIndex=1;  
    private int totalCount;
    private int visibleLastIndex = 0;
	public View depView;
	private ListView lv;
	private DeptListAdapter adapter;
	private EditText inputEdt;
	private List<DeptInfo> dept;
	private Context context;

	
	private DepInfo(Context context){
		depView = LayoutInflater.from(context).inflate(R.layout.department_info, null);
		lv = (ListView) depView.findViewById(R.id.lv);
		adapter = new DeptListAdapter(context);
		inputEdt = (EditText) depView.findViewById(R.id.edt);
		lv.setAdapter(adapter);
		setListener();
		this.context = context;
		requestData();
	}
	
	public static DepInfo getInstance(Context context){
		DepInfo depDoc = new  DepInfo(context);
		return depDoc;
	}
	
	/**
	 * Sends no paging parameters, so one reply carries the whole list.
	 */
	private void requestData(){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID+""));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(context, CommonValue.HTTPURL+"YY/GetKeShiLB"+CommonValue.urlAdd, params);
		gfp.call(new Refresh() {
			
			@Override
			public void method(String obj, int action) {
				if(obj != null){

					try {
						JSONObject jo = new JSONObject(obj);
						if(jo.getInt("Errcode") == 0){
							if(dept == null){
								dept = new ArrayList<DeptInfo>();
							}
							JSONArray data = jo.getJSONArray("Data");
							for(int i = 0 ;i<data.length();i++){
								JSONObject json = data.getJSONObject(i);
								DeptInfo d = new DeptInfo();
								d.setName(json.getString("keshimc"));
								d.setDeptCode(json.getString("keshidm"));
								dept.add(d);
								// Added to the adapter whatever the current search text is.
								adapter.addDeptInfo(d);
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Called even after a non-zero Errcode or a parse failure.
					adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void byteBack(byte[] data, String url) {
				
			}
		}, 0);
	}
	
	private void setListener(){
		lv.setOnScrollListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,DeptInfoDetailActivity.class);
				// Passes only the code under "department", taken from the adapter row at the
				// clicked position, which may be filtered.
				intent.putExtra("department", adapter.getItem(position).getDeptCode());
				context.startActivity(intent);
			}
		});
		inputEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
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
	
	/**
	 * Empty input returns the dept list itself rather than a copy, or null if nothing has loaded.
	 * Other input builds a new list of the departments whose names contain it.
	 */
	private List<DeptInfo> searchResult(CharSequence input){
		List<DeptInfo> result = null;
		if(TextUtils.isEmpty(input)){
			result = dept;
		}else{
			if(dept != null){
				result = new ArrayList<DeptInfo>();
				for(DeptInfo info : dept){
					if(info.getName().contains(input)){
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
		// Same as firstVisibleItem plus visibleItemCount minus 1; for example, 10 and 5 give 14.
		visibleLastIndex =  firstVisibleItem + visibleItemCount -1;  
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
