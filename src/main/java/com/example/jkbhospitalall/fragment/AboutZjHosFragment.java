/*
 * Builds a view showing the hospital's introduction. The constructor inflates the layout, finds
 * the logo and two title/content pairs, and at once posts ClientId to the customer-info endpoint.
 * The callback parses the JSON reply into a HospitalInfo and, when that succeeds, loads the logo
 * through FinalBitmap and fills the text views. It is a plain class: callers get getInstance's
 * result and attach its mainView themselves.
 */
package com.example.jkbhospitalall.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.HospitalInfo;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutZjHosFragment {
	/**
	 * Action code passed to call and switched on in the callback; only replies tagged with this
	 * value update the views.
	 */
	private static final int GET_HOSINFO = 1;
	
	public View mainView;
	public Context context;
	private ImageView logo;
	private TextView title1;
	private TextView content1;
	private TextView title2;
	private TextView content2;
	private FinalBitmap fb;
	private HospitalInfo info;
	
	public AboutZjHosFragment(Context context){
		mainView = LayoutInflater.from(context).inflate(R.layout.hospital_detail, null);
		this.context = context;
		
		logo = (ImageView) mainView.findViewById(R.id.hos_logo);
		title1 = (TextView) mainView.findViewById(R.id.title1);
		content1 = (TextView) mainView.findViewById(R.id.content1);
		title2 = (TextView) mainView.findViewById(R.id.title2);
		content2 = (TextView) mainView.findViewById(R.id.content2);
		
		fb = FinalBitmap.create(context);
		// getData runs last so that the view fields and fb are already set when the reply callback
		// uses them.
		getData();
	}
	
	
	public static AboutZjHosFragment getInstance(Context context){
		AboutZjHosFragment fragement = new AboutZjHosFragment(context);
		return fragement;
	}
	
	private void getData(){
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId",CommonValue.HOSPITAL_ID+""));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(context, CommonValue.HTTPURL+"/KH/GetKeHuXX"+CommonValue.urlAdd, params);
		gfp.call(new Refresh() {
			
			@Override
			public void method(String obj, int action) {
				switch (action) {
				case GET_HOSINFO:
					// Kept in the info field; a null result leaves the views as inflated.
					info = pasingHosInfo(obj);
					if(info != null){
						// The logo address is the image host with the server's ClientLogo path
						// appended.
						fb.display(logo, CommonValue.ImageUrl+info.getClientLogo());
						title1.setText(info.getDescTitle());
						content1.setText(info.getDescr());
						title2.setText(info.getInfoTitle());
						content2.setText(info.getInformation());
					}
					break;

				default:
					break;
				}

			}
			
			@Override
			public void byteBack(byte[] data, String url) {
			}
		}, GET_HOSINFO);
	}
	
	/**
	 * Returns null when json is null, when Errcode is not 0, when Data is empty, or when a
	 * JSONException is thrown. If Data holds several entries, each one overwrites info, so only
	 * the last is returned; for example, two entries return the second. A missing field falls back
	 * to 0 or "" instead of throwing.
	 */
	private HospitalInfo pasingHosInfo(String json){
		try {
			if(json != null){
				JSONObject obj = new JSONObject(json);
				// getInt throws if Errcode is absent; the exception is caught below and the method
				// returns null.
				int errorCode = obj.getInt("Errcode");
				if(errorCode==0){
					JSONArray array = obj.getJSONArray("Data");
					int size = array.length();
					HospitalInfo info = null;
					for(int i = 0;i<size;i++){
						JSONObject object = array.getJSONObject(i);
						info = new HospitalInfo();
						info.setClientId(object.has("ClientId") ? object.getInt("ClientId") : 0);
						info.setCguid(object.has("Cguid") ? object.getString("Cguid") : "");
						info.setCGroup(object.has("CGroup") ?  object.getString("CGroup") : "");
						info.setClientName(object.has("ClientName") ? object.getString("ClientName"):"");
						info.setClientLogo(object.has("ClientLogo") ? object.getString("ClientLogo") : "");
						info.setDescTitle(object.has("DescTitle") ? object.getString("DescTitle") : "");
						info.setDescr(object.has("Descr") ? object.getString("Descr") : "");
						info.setInfoTitle(object.has("InfoTitle") ? object.getString("InfoTitle") : "");
						info.setInformation(object.has("Information") ? object.getString("Information") : "");
					}
					return info;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
