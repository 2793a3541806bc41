/*
 * Lists the news items of one category and opens the detail screen for a tapped item. The CODE
 * extra picks the request: "9" posts the PARMAS extra as Category to WZXT/GetWZLB, and "10" posts
 * it as CategoryCode to WZXT/GetWZLB_FLDM. The reply comes back through method, is parsed into
 * infos and handed to SuggestListAdapter, which was built with the same code. A tap reads the news
 * ID from the adapter item and starts SuggestDetailActivity with that ID and this screen's title.
 */
package com.example.jkbhospitalall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.SuggestListAdapter;
import com.example.jkbhospitalall.bean.Suggest10;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall.util.ToastUtil;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

//资讯列表
public class SuggestListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout backBtn;
	private ListView listView;
	/**
	 * infos holds the parsed items as Object. onItemClick casts adapter items to Suggest10, so the
	 * parser must yield that type.
	 */
	private List<Object> infos;
	private SuggestListAdapter adapter;
	private TextView titleTxt;
	/**
	 * code comes from the CODE extra and is read in both initData and initComposition. title comes
	 * from the TITLE extra and is also forwarded to the detail screen.
	 */
	private String code, title;
	public static final String TITLE = "title";
	public static final String CODE = "code";
	public static final String PARMAS = "parmas";

	@Override
	public void method(String result, int action) {
		hideDialog();
		System.out.println("资讯列表-->" + result);
		if (action == 0) {
			// The adapter receives whatever the parser returns, including null. The toast shows
			// only for a non-null empty list.
			infos = JsonUtils.pasingSuggest10s(result);
			adapter.setSuggest(infos);
			if (infos != null && infos.size() == 0) {
				ToastUtil.ShowToast("本栏目暂无信息");
			}
		}
	}

	@Override
	public void byteBack(byte[] data, String url) {
	}

	@Override
	public void initData() {
		// CODE is read here, before getData runs, because the request branch depends on it.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			code = b.getString(CODE);
		}

		getData();
	}

	private void getData() {
		showDialog();
		// Only "9" and "10" send a request. Any other code, including an empty or null one, sends
		// nothing.
		if (!TextUtils.isEmpty(code) && code.equals("9")) {
			List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
			paramsList.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
					+ ""));
			// The category value is read straight from the Intent's PARMAS extra; no field stores
			// it.
			paramsList.add(new BasicNameValuePair("Category", getIntent()
					.getStringExtra(PARMAS)));
			// KeyWord and all the paging and sort fields are sent as empty strings on every
			// request. No page number is ever advanced.
			paramsList.add(new BasicNameValuePair("KeyWord", ""));
			paramsList.add(new BasicNameValuePair("GetInvalid", ""));
			paramsList.add(new BasicNameValuePair("Paging", ""));
			paramsList.add(new BasicNameValuePair("PageMethod", ""));
			paramsList.add(new BasicNameValuePair("CurrentCount", ""));
			paramsList.add(new BasicNameValuePair("NeedCount", ""));
			paramsList.add(new BasicNameValuePair("PageNum", ""));
			paramsList.add(new BasicNameValuePair("PageCount", ""));
			paramsList.add(new BasicNameValuePair("Sort", ""));
			GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
					CommonValue.HTTPURL + "WZXT/GetWZLB" + CommonValue.urlAdd,
					paramsList);
			// When call returns false, the dialog is closed here. Otherwise method closes it when
			// the reply arrives.
			if (!gfp.call(this, 0)) {
				hideDialog();
			}
		} else if (!TextUtils.isEmpty(code) && code.equals("10")) {
			List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
			paramsList.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
					+ ""));
			// This branch sends the same PARMAS value as the "9" branch, but under CategoryCode
			// and without KeyWord.
			paramsList.add(new BasicNameValuePair("CategoryCode",
					getIntent().getStringExtra(PARMAS)));
			paramsList.add(new BasicNameValuePair("GetInvalid", ""));
			paramsList.add(new BasicNameValuePair("Paging", ""));
			paramsList.add(new BasicNameValuePair("PageMethod", ""));
			paramsList.add(new BasicNameValuePair("CurrentCount", ""));
			paramsList.add(new BasicNameValuePair("NeedCount", ""));
			paramsList.add(new BasicNameValuePair("PageNum", ""));
			paramsList.add(new BasicNameValuePair("PageCount", ""));
			paramsList.add(new BasicNameValuePair("Sort", ""));
			GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
					CommonValue.HTTPURL + "WZXT/GetWZLB_FLDM" + CommonValue.urlAdd,
					paramsList);
			if (!gfp.call(this, 0)) {
				hideDialog();
			}
		}

	}

	@Override
	public void initComposition() {
		setContentView(R.layout.activity_sugget_list);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			code = b.getString(CODE);
			title = b.getString(TITLE);
		}

		titleTxt = (TextView) findViewById(R.id.title);
		titleTxt.setText(title);

		backBtn = (LinearLayout) findViewById(R.id.top_back_ll);
		backBtn.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.health_care_listview);
		// The adapter is built with the same code that chose the request.
		adapter = new SuggestListAdapter(this, code);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_ll:
			finish();
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only the title and NEWSID are passed. With no CODE, the detail screen looks the item up
		// by news ID. The title goes in through putExtra and the ID through a Bundle, but both end
		// up in the same extras.
		Intent intent = new Intent(this, SuggestDetailActivity.class);
		intent.putExtra(SuggestDetailActivity.TITLE, title);
		Bundle b = new Bundle();
		// arg2 is the tapped row's position. The item at that position is cast to Suggest10, and
		// any other type would throw ClassCastException.
		b.putString(SuggestDetailActivity.NEWSID,
				((Suggest10) (adapter.getItem(arg2))).getNewsId());
		intent.putExtras(b);
		startActivity(intent);
	}
}
