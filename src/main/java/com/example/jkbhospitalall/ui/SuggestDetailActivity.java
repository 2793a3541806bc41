/*
 * Shows one news article. It fetches the article either by news ID or, when the CODE extra is
 * "11", by the category code in the PARMAS extra. It then fills a header image, a title and a
 * WebView body. initData inflates the layout and binds the views; initComposition reads the extras
 * and starts the request. The reply comes back through method under the action number passed to
 * call, and the fetched item is kept in info.
 */
package com.example.jkbhospitalall.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.SuggestDetail;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall.util.ToastUtil;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;

//资讯详情
public class SuggestDetailActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backBtn;
	private ImageView img;
	private TextView titleTxt;
	private WebView contentWeb;
	private TextView title;

	/**
	 * newsId, code and parmas come from the start Intent's extras. code picks which lookup runs,
	 * and parmas is sent only on the "11" path.
	 */
	private String newsId, code, parmas;
	private SuggestDetail info;

	private FinalBitmap fBitmap;

	/**
	 * Extra keys that callers put in the start Intent. TITLE matches the literal "title" that
	 * initData reads.
	 */
	public static final String NEWSID = "news_id";
	public static final String TITLE = "title";
	public static final String CODE = "code";
	public static final String PARMAS = "parmas";

	@Override
	public void method(String result, int action) {
		hideDialog();
		System.out.println("资讯详情-->" + result);
		if (action == 0) {
			// Only the first parsed item is shown. A null list does nothing, and an empty list
			// shows the "no information in this section yet" toast.
			List<SuggestDetail> infos = JsonUtils.pasingSuggestDetails(result);
			if (infos != null) {
				if (infos.size() == 0) {
					ToastUtil.ShowToast("本栏目暂无信息");
				} else {
					info = infos.get(0);
					// A missing or empty header image hides the ImageView. Otherwise the relative
					// path is appended to CommonValue.ImageUrl and loaded through FinalBitmap.
					if (info.getHeaderImage() != null
							&& !info.getHeaderImage().equals("")) {
						fBitmap.display(img, CommonValue.ImageUrl
								+ info.getHeaderImage());
					} else {
						img.setVisibility(View.GONE);
					}
					titleTxt.setText(info.getTitle());
					// The prepended style forces every img in the article to the WebView's width,
					// so wide pictures shrink to fit.
					String head = "<style>\n img{width: 100% !important;}\n </style>\n";
					String content = head + info.getContent();

					// Both the base URL and the history URL are empty, and the HTML string is
					// loaded as UTF-8 text.
					contentWeb.loadDataWithBaseURL("", content, "text/html",
							"utf-8", "");
				}
			}
		}
	}

	@Override
	public void byteBack(byte[] data, String url) {
	}

	@Override
	public void initData() {
		setContentView(R.layout.suggest_detail);
		title = (TextView) findViewById(R.id.title);
		title.setText(getIntent().getStringExtra("title"));

		backBtn = (LinearLayout) findViewById(R.id.top_back_ll);
		backBtn.setOnClickListener(this);

		img = (ImageView) findViewById(R.id.suggest_detial_img);
		titleTxt = (TextView) findViewById(R.id.suggest_detail_txt_title);
		contentWeb = (WebView) findViewById(R.id.suggest_detail_txt_content);
		// LOAD_NO_CACHE makes the WebView load content without using its cache.
		contentWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

	}

	@Override
	public void initComposition() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			newsId = b.getString(NEWSID);
			code = b.getString(CODE);
			parmas = b.getString(PARMAS);
		}

		// fBitmap is created before either request starts, so it exists when the reply reaches
		// method.
		fBitmap = FinalBitmap.create(this);

		// Only the exact string "11" picks the category lookup. A null, empty or other code falls
		// back to getData, which looks the article up by newsID.
		if (!TextUtils.isEmpty(code) && code.equals("11")) {
			getCodeData();
		} else {
			getData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_ll:
			finish();
			break;
		}

	}

	/**
	 * Posts ClientId and CategoryCode (taken from parmas) to WZXT/GetWZMX_FLDM. Tag 0 routes the
	 * reply into method's action 0 branch.
	 */
	private void getCodeData() {
		showDialog();

		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID
				+ ""));
		paramsList.add(new BasicNameValuePair("CategoryCode", parmas));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
				CommonValue.HTTPURL + "WZXT/GetWZMX_FLDM" + CommonValue.urlAdd,
				paramsList);
		// When call returns false, the dialog is closed here. Otherwise the hideDialog at the top
		// of method closes it.
		if (!gfp.call(this, 0)) {
			hideDialog();
		}
	}

	/**
	 * Posts only newsID to WZXT/GetWZMX. This is the path taken when the screen is opened from
	 * SuggestListActivity, which passes NEWSID but no CODE.
	 */
	private void getData() {
		showDialog();
		List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
		paramsList.add(new BasicNameValuePair("newsID", newsId));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
				CommonValue.HTTPURL + "WZXT/GetWZMX" + CommonValue.urlAdd, paramsList);
		if (!gfp.call(this, 0)) {
			hideDialog();
		}
	}
}
