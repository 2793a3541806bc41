/*
 * Loads and lists one queue for the detail screen. A factory method sets the queue kind, the type
 * id and, for outpatient queues, a department id. These are kept across recreation through the
 * saved-instance Bundle. When the view is created, the list gets a fresh adapter, and the kind
 * picks one of three POST requests. The request's callback parses the returned text with
 * JsonUtils.pasingQueuingInfo and hands the result to the adapter. Each view creation issues a new
 * request.
 */
package com.example.jkbhospitalall.ui.queuing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.jkbhospitalall.adapter.QueuingDetailFragAdater;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;

/**
 * 排队界面
 */
public class QueuingDetailFragment extends Fragment {
	/**
	 * Must keep the same values as QueuingDetailActivity's queue kinds, which callers pass in as
	 * status.
	 */
	public static final int OUT_QUEUING = 1;
	public static final int B_QUEUING = 2;
	public static final int GAS_QUEUING = 3;
	
	/** Action codes of the three requests, handed to gfp.call and compared in its callback. */
	private static final int GET_OUT_QUEUING_DATA = 1;
	private static final int GET_B_QUEUING_DATA = 2;
	private static final int GET_GAS_QUEUING_DATA = 3;

	private View fragmentView;

	private int status;
	private String typeId;
	private String depId;
	
	private ListView lv;
	
	/**
	 * Replaced on every onCreateView. Request callbacks read this field when they run, not when
	 * the request was started.
	 */
	private QueuingDetailFragAdater adapter;

	/**
	 * 只包含status, typeId
	 * 
	 * @param typeId
	 *            队列类型，如门诊 0 专家队列；1 普通队列
	 */
	public static QueuingDetailFragment newInstance(int status, String typeId) {
		// Values go into fields through the setters rather than fragment arguments, so
		// onSaveInstanceState is what carries them across recreation. depId stays null with this
		// overload, which is used for the B-ultrasound and gastroscope queues.
		QueuingDetailFragment newFragment = new QueuingDetailFragment();
		newFragment.setStatus(status);
		newFragment.setTypeId(typeId);
		return newFragment;
	}
	
	/**
	 * Used for outpatient queues, whose request also needs the department id.
	 */
	public static QueuingDetailFragment newInstance(int status, String typeId, String depId) {
		QueuingDetailFragment newFragment = new QueuingDetailFragment();
		newFragment.setStatus(status);
		newFragment.setTypeId(typeId);
		newFragment.setDepId(depId);
		return newFragment;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
	public void setDepId(String depId) {
		this.depId = depId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// a fragment rebuilt by the system (e.g. after a rotation) gets its queue back
		if (savedInstanceState != null) {
			status = savedInstanceState.getInt("status");
			typeId = savedInstanceState.getString("typeId");
			depId = savedInstanceState.getString("depId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match those read back in onCreate.
		outState.putInt("status", status);
		outState.putString("typeId", typeId);
		outState.putString("depId", depId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.queuing_detail_fram, null);
		lv = (ListView) fragmentView.findViewById(R.id.lv);
		adapter = new QueuingDetailFragAdater(getActivity());
		lv.setAdapter(adapter);
		
		// A status matching none of the three kinds leaves the list empty and sends no request.
		if (status == OUT_QUEUING) {
			getOutQueuingData();
		} else if (status == B_QUEUING) {
			getBQueuingData();
		} else if (status == GAS_QUEUING) {
			getGasQueuingData();
		}
		
		return fragmentView;
	}
	
	private void getOutQueuingData() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// The outpatient request sends the department id plus the queue type, "0" or "1" as passed
		// by the activity.
		params.add(new BasicNameValuePair("KeShiID", depId));
		params.add(new BasicNameValuePair("JiaoHaoLX", typeId));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(getActivity(), CommonValue.HTTPURL + "YY/GetJiaoHaoXX-v2.0" + CommonValue.urlAdd, params);
		gfp.call(new Refresh() {
			
			@Override
			public void method(String obj, int action) {
				// Ignores callbacks carrying any action code other than the one passed to call
				// below.
				if (GET_OUT_QUEUING_DATA == action) {
					// The outpatient request passes true to pasingQueuingInfo, while the two other
					// kinds pass false; the parsed result is handed to setDatas.
					adapter.setDatas(JsonUtils.pasingQueuingInfo(obj, true));
				}
			}
			
			@Override
			public void byteBack(byte[] data, String url) {
				
			}
		}, GET_OUT_QUEUING_DATA);
	}
	
	private void getBQueuingData() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// String concatenation turns HOSPITAL_ID into text. The B-ultrasound and gastroscope
		// requests send the same two keys and differ only in endpoint and action code.
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		params.add(new BasicNameValuePair("QueueClass", typeId));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(getActivity(), CommonValue.HTTPURL + "YY/GetBChaoJHXX" + CommonValue.urlAdd, params);
		gfp.call(new Refresh() {
			
			@Override
			public void method(String obj, int action) {
				if (GET_B_QUEUING_DATA == action) {
					adapter.setDatas(JsonUtils.pasingQueuingInfo(obj, false));
				}
			}
			
			@Override
			public void byteBack(byte[] data, String url) {
				
			}
		}, GET_B_QUEUING_DATA);
	}

	private void getGasQueuingData() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// Same parameters as the B-ultrasound request, with typeId "4" or "5" as the queue type.
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		params.add(new BasicNameValuePair("QueueClass", typeId));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(getActivity(), CommonValue.HTTPURL + "YY/GetWeiJingJHXX" + CommonValue.urlAdd, params);
		gfp.call(new Refresh() {
			
			@Override
			public void method(String obj, int action) {
				if (GET_GAS_QUEUING_DATA == action) {
					adapter.setDatas(JsonUtils.pasingQueuingInfo(obj, false));
				}
			}
			
			@Override
			public void byteBack(byte[] data, String url) {
				
			}
		}, GET_GAS_QUEUING_DATA);

	}

}
