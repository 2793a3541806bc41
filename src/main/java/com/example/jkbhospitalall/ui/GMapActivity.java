/*
 * Shows the hospital's position on a map. initData sets the offline map directory, inflates the
 * layout and finds the MapView. initComposition posts ClientId to the hospital-info endpoint, and
 * the reply comes back through method. There pasingHosInfo reads the first Data entry, and if
 * Location splits into two parts a marker is placed and the camera moves to it. Each lifecycle
 * call reaches the MapView after the superclass's own.
 */
package com.example.jkbhospitalall.ui;

import android.os.Bundle;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.example.jkbhospitalall.bean.HospitalInfo;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.OffLineMapUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 院区地图：医院的位置
 */
public class GMapActivity extends BaseActivity {
	private static final int GET_HOSINFO = 1;

	private MapView mapView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mapView must already be assigned by initData when super.onCreate returns; if it is still
		// null, this line throws NullPointerException.
		mapView.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		// Set before setContentView, so the directory is in place when the layout creates the
		// MapView.
		MapsInitializer.sdcardDir = OffLineMapUtils.getSdCacheDir(this);// 离线地图目录
		setContentView(R.layout.map);
		mapView = (MapView) findViewById(R.id.map);
	}

	@Override
	public void initComposition() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		new GetDataFormHttpPost(this, CommonValue.HTTPURL + "KH/GetKeHuXX" + CommonValue.urlAdd,
				params).call(this, GET_HOSINFO);
	}

	@Override
	public void method(String obj, int action) {
		HospitalInfo info = pasingHosInfo(obj);
		if (info == null) {
			return;
		}
		// Location为"经度,纬度"
		String[] lngLat = info.getLocation().split(",");
		// Longitude comes first in Location, but LatLng takes latitude first: "120.15,30.28"
		// becomes LatLng(30.28, 120.15). An empty Location splits into one part, so no marker is
		// added.
		if (lngLat.length == 2) {
			LatLng latLng = new LatLng(Double.parseDouble(lngLat[1]),
					Double.parseDouble(lngLat[0]));
			mapView.getMap().addMarker(new MarkerOptions().position(latLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
					.title(info.getClientName()).snippet(info.getAddress()));
			mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
		}
	}

	@Override
	public void byteBack(byte[] data, String url) {

	}

	/**
	 * Returns null when json is null, Errcode is not 0, Data is empty, or a JSONException is
	 * thrown (for example when Errcode or Data is missing). Missing name, address or location keys
	 * become empty strings.
	 */
	private HospitalInfo pasingHosInfo(String json) {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				if (obj.getInt("Errcode") == 0) {
					JSONArray array = obj.getJSONArray("Data");
					if (array.length() > 0) {
						JSONObject object = array.getJSONObject(0);
						HospitalInfo info = new HospitalInfo();
						info.setClientName(object.has("ClientName") ? object.getString("ClientName") : "");
						info.setAddress(object.has("Address") ? object.getString("Address") : "");
						info.setLocation(object.has("Location") ? object.getString("Location") : "");
						return info;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
