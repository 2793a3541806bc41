/*
 * Shows the details of one registration. initComposition reads the order id from the intent extras
 * and posts it to the registration-detail endpoint, and method fills the text views from the
 * parsed MyRegDetail. If the activity starts without extras, no title, listeners or request are
 * set up and the screen stays blank. The views are found in initData, which must run before
 * initComposition and before any reply reaches method.
 */
package com.example.jkbhospitalall.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.MyRegDetail;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.RegisterJsonUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

public class MyRegisterDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Extra key for the order id; MyRegisterActivity writes the same literal key when it opens
	 * this screen.
	 */
	public static final String ORDERID = "order_id";
	private static final int GET_DETAIL = 1;

	private LinearLayout back, setting;
	private TextView title, regDep, regDoc, regDate, idCard, regNo, patName,
			regFee, regCerNum;
	private MyRegDetail info;
	private String orderId;

	private Context activity_ = this;

	@Override
	public void method(String result, int flag) {
		hideDialog();

		if (flag == GET_DETAIL) {
			System.out.println("我的预约详情-->" + result);

			info = RegisterJsonUtils.pasingMyRegDetail(result);

			// A null parse result leaves every field showing its layout text.
			if (info != null) {
				regDep.setText(info.getDeptName());
				regDoc.setText(info.getDoctorName());
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// The order time is read as date and time and shown as date only, so a value
					// in yyyy-MM-dd HH:mm:ss form shows just its yyyy-MM-dd part; if it does not
					// match that pattern the exception is only printed, regDate is left unchanged,
					// and the remaining fields are still filled because the catch covers only this
					// step.
					Date date = format.parse(info.getOrderTime());
					regDate.setText(format2.format(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				idCard.setText(info.getPatIDCard());
				regNo.setText(info.getOrderNumber());
				patName.setText(info.getPatName());
				regFee.setText(info.getFee());
				// The certificate-number view shows the order id, while regNo above shows the
				// order number.
				regCerNum.setText(info.getOrderId());
			}
		}
	}

	@Override
	public void byteBack(byte[] result, String urlType) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.my_register_detail);

		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		regDep = (TextView) findViewById(R.id.reg_dep);
		regDoc = (TextView) findViewById(R.id.reg_doc);
		regDate = (TextView) findViewById(R.id.reg_date);
		idCard = (TextView) findViewById(R.id.id_card);
		regNo = (TextView) findViewById(R.id.reg_no);
		patName = (TextView) findViewById(R.id.pat_name);
		regFee = (TextView) findViewById(R.id.reg_fee);
		regCerNum = (TextView) findViewById(R.id.reg_certificate_num);
	}

	@Override
	public void initComposition() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getString(ORDERID);

			title.setText(getResources().getString(R.string.reg_info));

			setListener();

			getData();
		}
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
	}

	private void getData() {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("OrderId", orderId));
		GetDataFormHttpPost get = new GetDataFormHttpPost(activity_,
				CommonValue.HTTPURL + "GH/GetGuaHaoMX-v2.1" + CommonValue.urlAdd, params);
		// When call returns false, the dialog opened by showDialog is closed here rather than
		// waiting for method.
		if (!get.call(this, GET_DETAIL)) {
			hideDialog();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == setting) {

		}
	}

}
