/*
 * Form for looking up a report: the user picks one of two radio options and fills in a paper field
 * and a name field. On commit, an Intent to MyReportActivity is built with these values. If no
 * account is saved, LoginActivity is opened for a result first. The prepared Intent is started
 * only after login returns result code 1.
 */
package com.example.jkbhospitalall.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

public class CheckReportActivity extends BaseActivity implements
		DialogInterface.OnClickListener {
	private LinearLayout back, setting;
	private TextView title;
	private RadioGroup radio_group;
	private RadioButton radio1, radio2;
	/**
	 * Holds 1 when radio_menzhen is checked and 0 when radio_jianyandan is checked; it is sent as
	 * the "radio_get_" extra.
	 */
	private int radio_get_before;
	private EditText report_name, paper;
	private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Uses the group's current selection, which matches checkedId after a change; any
			// other id leaves the previous value.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.radio_menzhen:
				radio_get_before = 1;

				break;
			case R.id.radio_jianyandan:
				radio_get_before = 0;
				break;
			default:
				break;
			}
		}
	};
	private Button commit;
	private Intent intent;
	private static final int GO_TO_LOGIN = 1;

	@Override
	public void method(String obj, int action) {

	}

	@Override
	public void byteBack(byte[] data, String url) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.check_report);
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		commit = (Button) findViewById(R.id.commitBtn);
		radio_group = (RadioGroup) findViewById(R.id.radio_group);
		radio1 = (RadioButton) findViewById(R.id.radio_menzhen);
		radio2 = (RadioButton) findViewById(R.id.radio_jianyandan);
		report_name = (EditText) findViewById(R.id.report_name);
		paper = (EditText) findViewById(R.id.paper_name);
		// The listener is attached later, in initComposition, so this default is not reported to
		// it; the value is therefore set by hand on the next line.
		radio1.setChecked(true);
		radio_get_before = 1;

		title = (TextView) findViewById(R.id.title);
		title.setText("查报告单");

	}

	@Override
	public void initComposition() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stored in a field so that onActivityResult can start it after login; the field
				// values are captured at click time.
				intent = new Intent();
				intent.putExtra("radio_get_", radio_get_before);
				intent.putExtra("paper_get", paper.getText().toString());
				intent.putExtra("name", report_name.getText().toString());
				intent.setClass(CheckReportActivity.this,
						MyReportActivity.class);

				// An empty saved account means the user is not logged in.
				if (TextUtils
						.isEmpty(SharePreferenceData
								.getAccount(CheckReportActivity.this))) {
					Intent in = new Intent(CheckReportActivity.this,
							LoginActivity.class);
					startActivityForResult(in, GO_TO_LOGIN);
				} else {
					startActivity(intent);
				}

			}
		});

		radio_group.setOnCheckedChangeListener(listen);
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 forwards to the report screen; any other result, such as backing out
		// of login, leaves the user here.
		if (requestCode == GO_TO_LOGIN && resultCode == 1) {
			startActivity(intent);
		}
	}
}
