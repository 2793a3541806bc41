/*
 * Shows a paged, searchable doctor list. The constructor inflates the layout, wires the listeners
 * and requests page 1. Each reply appends its doctors to the full list doctors, and adds to the
 * adapter those whose names contain the current search text. When scrolling stops on the last row,
 * the next page is requested until doctors.size() equals the server's total. Typing replaces the
 * adapter data with a filtered copy of doctors.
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
import android.widget.Toast;

import com.example.jkbhospitalall.adapter.DoctorListAdapter;
import com.example.jkbhospitalall.bean.Doctor;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.ui.DoctorInfoActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepDoc implements AbsListView.OnScrollListener {
	/**
	 * Page size, sent as PageCount.
	 */
	private int pageCount=20;  
    /**
     * 1-based page number sent as PageNum; it is raised before each further request.
     */
    private int currentPageIndex=1;  
    /**
     * Server total from Msg; paging stops once doctors holds this many.
     */
    private int totalCount;
    /**
     * Index of the last visible row, kept current by onScroll for onScrollStateChanged.
     */
    private int visibleLastIndex = 0;
	public View docView;
	private ListView lv;
	private DoctorListAdapter adapter;
	private EditText inputEdt;
	private List<Doctor> doctors;
	private Context context;

	
	private DepDoc(Context context){
		docView = LayoutInflater.from(context).inflate(R.layout.health_info, null);
		lv = (ListView) docView.findViewById(R.id.lv);
		adapter = new DoctorListAdapter(context);
		inputEdt = (EditText) docView.findViewById(R.id.edt);
		lv.setAdapter(adapter);
		setListener();
		// requestData passes context to the HTTP helper, so it must be set before the request
		// below.
		this.context = context;
		requestData();
	}
	
	public static DepDoc getInstance(Context context){
		DepDoc depDoc = new  DepDoc(context);
		return depDoc;
	}
	
	private void requestData(){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID+""));
		params.add(new BasicNameValuePair("Paging", "true"));  
		params.add(new BasicNameValuePair("PageMethod", "2"));  
		params.add(new BasicNameValuePair("PageNum", currentPageIndex+""));  
		params.add(new BasicNameValuePair("PageCount", pageCount+""));  
		params.add(new BasicNameValuePair("DSort", "DoctorCode,desc")); 
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(context, CommonValue.HTTPURL+"YY/GetYiShengLB_ALL"+CommonValue.urlAdd, params);
		gfp.call(new Refresh() {
			
			@Override
			public void method(String obj, int action) {
				if(obj != null){

					try {
						JSONObject jo = new JSONObject(obj);
						if(jo.getInt("Errcode") == 0){
							if(doctors == null){
								doctors = new ArrayList<Doctor>();
							}
							// the server returns the total number of doctors in "Msg"
							totalCount = Integer.parseInt(jo.getString("Msg"));  
							JSONArray data = jo.getJSONArray("Data");
							for(int i = 0 ;i<data.length();i++){
								JSONObject json = data.getJSONObject(i);
								Doctor d = new Doctor();
								d.setDoctorId(json.getInt("DoctorId"));
								d.setDeptId(json.getInt("DeptId"));
								d.setDoctorCode(json.getString("DoctorCode"));
								d.setDoctorName(json.getString("DoctorName"));
								d.setDoctorSex(json.getString("DoctorSex"));
								d.setHeaderImage(json.getString("HeaderImage"));
								d.setAge(json.getString("Age"));
								d.setWorkPlace(json.getString("WorkPlace"));
								d.setIntroduction(json.getString("Introduction"));
								d.setDescription(json.getString("Description"));
								// A Consultable value other than 0 or 1 leaves the Doctor's
								// default unchanged.
								int j = json.getInt("Consultable");
								if(j == 0){
									d.setConsultable(false);
								}else if(j == 1){
									d.setConsultable(true);
								}
								d.setSequence(json.getInt("Sequence"));
								d.setUpdateTime(json.getString("UpdateTime"));
								d.setUpdater(json.getInt("Updater"));
								doctors.add(d);
								// Applies the current search text to rows as they arrive; with an
								// empty box every name matches, because contains of an empty
								// sequence is true.
								if(d.getDoctorName().contains(inputEdt.getText())){
									adapter.addDoctor(d);
								}
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Runs even when Errcode is not 0 or parsing failed, so the list redraws with
					// whatever was added.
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
				Intent intent = new Intent(context,DoctorInfoActivity.class);
				// Uses the adapter's row, which may come from a filtered subset, so the position
				// maps to the visible list rather than to doctors.
				intent.putExtra("doctor", adapter.getItem(position));
				context.startActivity(intent);
			}
		});
		inputEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every keystroke replaces the adapter contents with the search result.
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
	 * Empty input returns a copy of all loaded doctors. Other input returns the doctors whose
	 * names contain it. Both return null before any page has loaded.
	 */
	private List<Doctor> searchResult(CharSequence input){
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
		// For example, first visible row 15 with 6 rows visible gives 20.
		visibleLastIndex =  firstVisibleItem + visibleItemCount -1;  
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Compares against the adapter count, which reflects the current filter rather than all
		// loaded doctors.
		int itemsLastIndex = adapter.getCount()-1;  
        int lastIndex = itemsLastIndex;  
         if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE  
                && visibleLastIndex == lastIndex) {  
             // For example, with totalCount 45 and 20 per page, the pages give 20, 40, then 45
             // doctors, and the next scroll to the end shows the toast instead of requesting.
             if((doctors == null ? 0 : doctors.size()) == totalCount){
            	 Toast.makeText(context, "已经全部加载！", Toast.LENGTH_LONG).show();
            	 return ;
             }
        // Incremented first so that requestData sends the following page number.
        currentPageIndex ++;  
        requestData();
    }
	}
}
