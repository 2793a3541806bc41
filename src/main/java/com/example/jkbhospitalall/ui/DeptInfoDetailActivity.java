/*
 * Shows a department's description. initData sets the layout, reads the department code from the
 * "department" extra and posts it with the hospital id. If call returns false, the progress dialog
 * is hidden at once. Otherwise method fills the text view from the first element of the reply's
 * Data array, with fallback texts for a null reply or an empty array.
 */
package com.example.jkbhospitalall.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.image.ImageFetcher;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室信息详情
 * 
 */
public class DeptInfoDetailActivity extends BaseActivity implements
		DialogInterface.OnClickListener {
	private LinearLayout back, setting;
	private TextView title, dept_detail;
	private ImageFetcher mImageFetcher;
	private ImageView photoImg;
	private FinalBitmap fb;
	private String doctor;

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.dept_info_detail);
		String deptCode = getIntent().getStringExtra("department");
		showDialog();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		// String concatenation turns a missing extra into the text "null" instead of a null
		// parameter.
		params.add(new BasicNameValuePair("KeShiDM", deptCode + ""));
		System.out.println("BBBBBBBBB" + deptCode);
		if (!new GetDataFormHttpPost(DeptInfoDetailActivity.this,
				CommonValue.HTTPURL + "YY/GetKeShiJJ-V2.0" + CommonValue.urlAdd, params).call(
				DeptInfoDetailActivity.this, 0)) {
			// Only reached when call returns false; in the other case method hides the dialog when
			// the reply arrives.
			hideDialog();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void initComposition() {
		// These lookups rely on initData having already set the layout.
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		title.setText("科室详情");
		dept_detail = (TextView) findViewById(R.id.dept_detailTV);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void method(String obj, int action) {
		if (obj == null) {
			// A null reply shows the "not entered" message.
			dept_detail.setText("资料未录入");
		} else {
			JSONObject jo;
			try {
				jo = new JSONObject(obj);
				JSONArray ja = jo.getJSONArray("Data");
				// An empty Data array shows the "being entered" message; otherwise only element 0
				// is shown, read as a string.
				if (ja.length() == 0) {
					dept_detail.setText("该科室资料正在录入中");
				} else {
					dept_detail.setText(ja.getString(0));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Runs on every path, including after a JSON parse error.
		hideDialog();
	}

	@Override
	public void byteBack(byte[] data, String url) {

	}

}
