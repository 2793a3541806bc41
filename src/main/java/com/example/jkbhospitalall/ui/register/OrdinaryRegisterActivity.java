/*
 * Lists hospital departments in one of four modes chosen by the status extra: ordinary
 * registration, expert registration, outpatient queuing or expert consultation. initComposition
 * sets the title and fetches the matching department list, method parses the reply into Department
 * items for the adapter, and typing in the search box filters that list by name. Tapping a
 * department opens the next screen for the current mode; in the three modes started with
 * GO_TO_SELECT, a result code of 1 closes this screen too. infos holds the full fetched list,
 * while the adapter may hold a filtered subset.
 */
package com.example.jkbhospitalall.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.OrdinaryRegisterAdapter;
import com.example.jkbhospitalall.bean.Department;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.ui.queuing.QueuingDetailActivity;
import com.example.jkbhospitalall.util.RegisterJsonUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

/**
 * 普通预约
 */
public class OrdinaryRegisterActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Extra key for the mode. Any value other than the four modes leaves the title unset, sends no
	 * request and makes row taps do nothing.
	 */
	public static final String STATUS = "status";
	public static final int O_REG = 1;
	public static final int E_REG = 2;
	public static final int OUT_QUEUING = 3;
	public static final int E_CONSULTATION = 4;

	/**
	 * Request flags checked in method; they share numeric values with the mode constants above but
	 * are compared only against reply flags.
	 */
	public static final int GET_DEPARTMENT = 1;
	public static final int GET_DEPREGINFO = 2;
	public static final int GET_CONSULTATION_DEP = 3;
	// 去预约
	public static final int GO_TO_SELECT = 4;

	private EditText inputEdt;
	private LinearLayout back, setting;
	private TextView title;
	private ListView lv;
	private OrdinaryRegisterAdapter adapter;
	private List<Department> infos;
	private int status;

	private Context activity_ = this;

	@Override
	public void method(String result, int flag) {
		hideDialog();

		// GET_DEPARTMENT and GET_CONSULTATION_DEP replies are parsed the same way and replace both
		// infos and the adapter's rows; a GET_DEPREGINFO reply is only printed.
		if (flag == GET_DEPARTMENT) {
			System.out.println("普通科室信息-->" + result);

			infos = RegisterJsonUtils.pasingDeparments(result);

			adapter.setDatas(infos);
		} else if (flag == GET_DEPREGINFO) {
			System.out.println("科室预约信息-->" + result);
		} else if (flag == GET_CONSULTATION_DEP) {
			System.out.println("咨询科室信息-->" + result);

			infos = RegisterJsonUtils.pasingDeparments(result);

			adapter.setDatas(infos);
		}
	}

	@Override
	public void byteBack(byte[] result, String urlType) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.ordinary_register);

		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.lv);
		inputEdt = (EditText) findViewById(R.id.edt);
	}

	@Override
	public void initComposition() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 when the key is missing, which matches none of the modes.
			status = bundle.getInt(STATUS);

			// The adapter is created before any request starts, so method has one to fill when a
			// reply arrives.
			adapter = new OrdinaryRegisterAdapter(activity_);
			lv.setAdapter(adapter);

			if (status == O_REG) {
				title.setText(getResources()
						.getString(R.string.ordinary_register));

				getData();
			} else if (status == E_REG) {
				title.setText(getResources()
						.getString(R.string.experts_register));

				getData();
			} else if (status == OUT_QUEUING) {
				title.setText(getResources().getString(R.string.out_queuing));

				getQueuingData();
			} else if (status == E_CONSULTATION) {
				title.setText(getResources().getString(
						R.string.expert_consultation));

				getConsultationData();
			}

			// Listeners are attached after the request starts; the row handler reads status, which
			// is already set at this point.
			setListener();
		}
	}

	private void getData() {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "YY/GetKeShiLB-v2.0" + CommonValue.urlAdd, params);
		if (!get.call(this, GET_DEPARTMENT)) {
			hideDialog();
		}
	}

	/**
	 * Calls the queuing-department endpoint but passes the GET_DEPARTMENT flag, so its reply goes
	 * through the same parsing branch in method as the ordinary department list.
	 */
	private void getQueuingData() {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "YY/GetJiaoHaoKS-v2.0" + CommonValue.urlAdd, params);
		if (!get.call(this, GET_DEPARTMENT)) {
			hideDialog();
		}
	}

	private void getConsultationData() {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "YHZX/GetZiXunKSLB-v2.0" + CommonValue.urlAdd,
				params);
		if (!get.call(this, GET_CONSULTATION_DEP)) {
			hideDialog();
		}
	}

	private void getResData(String depId) {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		params.add(new BasicNameValuePair("KeShiYYID", depId));
		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "YY/GetGuaHaoKSHY_PT-v2.0" + CommonValue.urlAdd,
				params);
		if (!get.call(this, GET_DEPREGINFO)) {
			hideDialog();
		}
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each mode sends different keys: O_REG and OUT_QUEUING pass the department id
				// under dep_id, E_REG passes the hospital department id under dep_hos_id, and
				// E_CONSULTATION passes the department id under that same dep_hos_id key.
				Intent details;
				if (status == O_REG) {
					details = new Intent(activity_, CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt(CalendarActivity.STATUS, CalendarActivity.O_REG);
					// Rows are read through adapter.getItem, so the position refers to the
					// currently filtered list rather than to infos.
					bundle.putString("dep_id", adapter.getItem(arg2)
							.getDepatId());
					bundle.putString("dep_name", adapter.getItem(arg2)
							.getName());
					details.putExtras(bundle);
					startActivityForResult(details, GO_TO_SELECT);
				} else if (status == E_REG) {
					details = new Intent(activity_,
							ExpertsRegisterActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt(ExpertsRegisterActivity.STATUS, ExpertsRegisterActivity.REG);
					bundle.putString("dep_hos_id", adapter.getItem(arg2)
							.getDeptHospitalId());
					bundle.putString("dep_name", adapter.getItem(arg2)
							.getName());
					details.putExtras(bundle);
					startActivityForResult(details, GO_TO_SELECT);
				} else if (status == OUT_QUEUING) {
					details = new Intent(activity_, QueuingDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt(QueuingDetailActivity.STATUS, QueuingDetailActivity.OUT_QUEUING);
					bundle.putString("dep_id", adapter.getItem(arg2)
							.getDepatId());
					details.putExtras(bundle);
					// Started with plain startActivity, so this mode never reaches
					// onActivityResult and the list stays open on return.
					startActivity(details);
				} else if (status == E_CONSULTATION) {
					details = new Intent(activity_,
							ExpertsRegisterActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt(ExpertsRegisterActivity.STATUS, ExpertsRegisterActivity.CONSULTATION);
					bundle.putString("dep_hos_id", adapter.getItem(arg2)
							.getDepatId());
					bundle.putString("dep_name", adapter.getItem(arg2)
							.getName());
					details.putExtras(bundle);
					startActivityForResult(details, GO_TO_SELECT);
				}
			}
		});

		inputEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filters on every text change; the result replaces the adapter's rows while infos
				// keeps the full list for later searches.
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

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == setting) {

		}
	}

	/**
	 * 字符串匹配
	 */
	private List<Department> searchResult(CharSequence chars) {
		// An empty query restores the full infos list. Otherwise a case-sensitive substring match
		// on department names builds a new list, so the query ab keeps a name containing ab but
		// not one containing only AB. If nothing has loaded yet and the query is non-empty, null
		// is returned.
		List<Department> list = null;
		if (TextUtils.isEmpty(chars)) {
			list = infos;
		} else if (infos != null) {
			list = new ArrayList<Department>();
			for (Department info : infos) {
				if (info.getName().contains(chars)) {
					list.add(info);
				}
			}
		}

		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 1 from any screen started with GO_TO_SELECT closes this list as well;
		// other codes, including the canceled code a back press yields, leave it open.
		if (requestCode == GO_TO_SELECT && resultCode == 1) {
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
