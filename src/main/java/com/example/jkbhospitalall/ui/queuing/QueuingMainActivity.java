/*
 * Entry screen offering three queue kinds, each a button that starts another activity with a
 * status extra. Outpatient opens OrdinaryRegisterActivity with that class's own OUT_QUEUING
 * status. B-ultrasound and gastroscope open QueuingDetailActivity directly with B_QUEUING or
 * GAS_QUEUING. initData must find the views before initComposition sets the title and setListener
 * attaches this activity as the click handler.
 */
package com.example.jkbhospitalall.ui.queuing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.ui.register.OrdinaryRegisterActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.misarix.android.support.frame.BaseActivity;

/**
 * 取号排队主界面
 */
public class QueuingMainActivity extends BaseActivity implements View.OnClickListener{

	private Context activity_ = QueuingMainActivity.this;
	
	private LinearLayout back;
	private LinearLayout setting;
	private TextView title;
	
	private Button outpatientServices;
	private Button bUltrasonic;
	private Button gastroscope;
	
	@Override
	public void method(String obj, int action) {
		
	}

	@Override
	public void byteBack(byte[] data, String url) {
		
	}

	@Override
	public void initData() {
		setContentView(R.layout.queuing_main);
		
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		outpatientServices = (Button) findViewById(R.id.outpatient_services);
		bUltrasonic = (Button) findViewById(R.id.b_ultrasonic);
		gastroscope = (Button) findViewById(R.id.gastroscope);
	}

	@Override
	public void initComposition() {
		title.setText(getResources().getString(R.string.queuing));
		setListener();
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == setting) {

		} else if (v == outpatientServices) {
			// Outpatient goes through OrdinaryRegisterActivity rather than straight to the detail
			// screen, using that activity's STATUS key and constant.
			Intent intent = new Intent(activity_, OrdinaryRegisterActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putInt(OrdinaryRegisterActivity.STATUS, OrdinaryRegisterActivity.OUT_QUEUING);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v == bUltrasonic) {
			// QueuingDetailActivity reads this value in initComposition to pick its title and the
			// pages with type ids "2" and "3".
			Intent intent = new Intent(activity_, QueuingDetailActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putInt(QueuingDetailActivity.STATUS, QueuingDetailActivity.B_QUEUING);
			intent.putExtras(bundle);
			startActivity(intent);
			
		} else if (v == gastroscope) {
			// GAS_QUEUING gives the gastroscope title and pages "4" and "5" on the detail screen.
			Intent intent = new Intent(activity_, QueuingDetailActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putInt(QueuingDetailActivity.STATUS, QueuingDetailActivity.GAS_QUEUING);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		outpatientServices.setOnClickListener(this);
		bUltrasonic.setOnClickListener(this);
		gastroscope.setOnClickListener(this);
	}

}
