/*
 * Shows a full-screen list of available registration slots and returns the tapped one to the
 * caller. The status extra selects ordinary mode, which queries by department id and date, or
 * expert mode, which queries by paiban id and date; both replies are parsed the same way into
 * OERegInfo items. An ordinary reply with no slots shows a toast and closes the screen at once,
 * while an empty expert reply just shows an empty list. A tap sets result code 1, puts the chosen
 * item under oe_reginfo and finishes.
 */
package com.example.jkbhospitalall.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jkbhospitalall.adapter.RegListDialogItemAdapter;
import com.example.jkbhospitalall.bean.OERegInfo;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.RegisterJsonUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;

/**
 * 号源选择列表
 */
public class RegListDialog extends BaseActivity {

	public static final String STATUS = "status";
	public static final String DEPID = "dep_id";
	public static final String ORDERDATE = "order_date";
	public static final String PAIBANID = "paiban_id";
	public static final int O_REG = 1;
	public static final int E_REG = 2;
	/**
	 * Request flags matched in method; GET_EXP_REG has the value of O_REG and GET_O_REG that of
	 * E_REG, so flags and mode values must not be swapped.
	 */
	public static final int GET_EXP_REG = 1;
	public static final int GET_O_REG = 2;

	private ListView lv;
	private RegListDialogItemAdapter adapter;
	private int status;
	private String paiBanId, orderDate;
	private String depId;
	private List<OERegInfo> infos;

	private Context activity_ = this;

	/**
	 * Neither request here opens a progress dialog, so method does not hide one.
	 */
	@Override
	public void method(String result, int flag) {
		if (flag == GET_EXP_REG) {
			System.out.println("专家挂号列表-->" + result);

			infos = RegisterJsonUtils.pasingExpertRegs(result);

			adapter.setDatas(infos);
		} else if (flag == GET_O_REG) {
			infos = RegisterJsonUtils.pasingExpertRegs(result);

			// Only the ordinary-mode reply treats a null or empty list as having no slots.
			if (infos == null || infos.size() == 0) {
				ToastUtil.ShowToast(activity_,
						getResources().getString(R.string.no_register));
				finish();
			} else {
				adapter.setDatas(infos);
			}
		}
	}

	@Override
	public void byteBack(byte[] result, String urlType) {

	}

	@Override
	public void initData() {
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature above must run before this setContentView call, because Android
		// rejects window features requested after the content is set.
		setContentView(R.layout.listdialog_main);

		lv = (ListView) findViewById(R.id.lv);
	}

	@Override
	public void initComposition() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			status = bundle.getInt(STATUS);

			adapter = new RegListDialogItemAdapter(activity_);
			lv.setAdapter(adapter);

			// The click listener is attached before the request, but rows appear only once method
			// has set infos and filled the adapter.
			setListener();

			if (status == O_REG) {
				depId = bundle.getString(DEPID);
				orderDate = bundle.getString(ORDERDATE);

				getOData();
			} else if (status == E_REG) {
				paiBanId = bundle.getString(PAIBANID);
				orderDate = bundle.getString(ORDERDATE);

				getEData();
			}
		}
	}

	private void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent result = new Intent();
				Bundle bundle = new Bundle();
				// Takes the tapped position from infos, relying on infos being the same list last
				// given to the adapter; putSerializable requires OERegInfo to be Serializable.
				bundle.putSerializable("oe_reginfo",
						infos.get(arg2));
				result.putExtras(bundle);
				// Result code 1 tells the caller a slot was picked; leaving without a tap, for
				// example by a back press, returns the default canceled result.
				RegListDialog.this.setResult(1, result);
				finish();
			}
		});
	}

	private void getEData() {

		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		params.add(new BasicNameValuePair("PaiBanId", paiBanId));
		params.add(new BasicNameValuePair("OrderDate", orderDate));
		params.add(new BasicNameValuePair("DayTime", "-1"));
		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "YY/GetGuaHaoYSMX_ZJ-v2.0" + CommonValue.urlAdd, params);
		// The boolean returned by call is ignored because there is no dialog to close on failure.
		get.call(this, GET_EXP_REG);
	}

	private void getOData() {

		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		params.add(new BasicNameValuePair("DeptId", depId));
		params.add(new BasicNameValuePair("OrderDate", orderDate));
		params.add(new BasicNameValuePair("DayTime", "-1"));
		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "YY/GetGuaHaoKSHYMX_PT" + CommonValue.urlAdd,
				params);
		get.call(this, GET_O_REG);
	}

}
