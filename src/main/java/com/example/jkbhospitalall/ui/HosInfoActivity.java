/*
 * Hosts three swipeable pages in a ViewPager: hospital introduction, department information and
 * department doctors. A tab header marks the current page. initData finds the views, and
 * initComposition builds the pages from three fragment helpers and selects the first tab.
 * setListener links tab clicks to pager positions, and page changes back to tab colours, underline
 * and title. method and byteBack are empty, so no server reply is handled here.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.ViewPagerAdapter;
import com.example.jkbhospitalall.fragment.AboutZjHosFragment;
import com.example.jkbhospitalall.fragment.DepDoc;
import com.example.jkbhospitalall.fragment.DepInfo;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

public class HosInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private LinearLayout back;
	private LinearLayout setting;

	/**
	 * Tab labels and underlines; txt2/line2 belong to page 2 and txt3/line3 to page 1.
	 */
	private TextView txt1, txt2, txt3;
	private ImageView line1, line2, line3;

	/**
	 * Tab header containers; a click on one moves the pager to its page.
	 */
	private RelativeLayout aboutHos;// 关于医院
	private RelativeLayout depInfo;
	private RelativeLayout depDoc;// 科室医生

	private ViewPager pager;

	private ViewPagerAdapter adapter;
	/**
	 * Page order in this list defines the pager indices: 0 introduction, 1 department info, 2
	 * doctors.
	 */
	private List<View> views = new ArrayList<View>();

	@Override
	public void method(String str, int tag) {

	}

	@Override
	public void byteBack(byte[] bt, String s) {

	}

	@Override
	public void initData() {
		this.setContentView(R.layout.hospital_info);
		back = (LinearLayout) this.findViewById(R.id.top_back_ll);
		setting = (LinearLayout) this.findViewById(R.id.top_setting_ll);
		title = (TextView) this.findViewById(R.id.title);

		aboutHos = (RelativeLayout) this.findViewById(R.id.about_hos);
		depDoc = (RelativeLayout) this.findViewById(R.id.dep_doc);
		depInfo = (RelativeLayout) this.findViewById(R.id.dep_info);

		txt1 = (TextView) this.findViewById(R.id.txt1);
		txt2 = (TextView) this.findViewById(R.id.txt2);
		txt3 = (TextView) this.findViewById(R.id.txt3);

		line1 = (ImageView) this.findViewById(R.id.line1);
		line2 = (ImageView) this.findViewById(R.id.line2);
		line3 = (ImageView) this.findViewById(R.id.line3);

		pager = (ViewPager) this.findViewById(R.id.vf);
	}

	@Override
	public void initComposition() {

		AboutZjHosFragment aboutZjHos = AboutZjHosFragment
				.getInstance(activity_);
		// These locals shadow the depDoc and depInfo fields, which keep holding the tab layouts
		// compared in onClick.
		DepDoc depDoc = DepDoc.getInstance(activity_);
		DepInfo depInfo = DepInfo.getInstance(activity_);

		// The order of these adds must match the indices used in onClick and onPageSelected.
		views.add(aboutZjHos.mainView);
		views.add(depInfo.depView);
		views.add(depDoc.docView);
		adapter = new ViewPagerAdapter(views);
		pager.setAdapter(adapter);
		// Sets the page-0 tab state by hand, matching the arg0 == 0 branch of onPageSelected, so
		// the header is right before any page change.
		txt1.setTextColor(getResources().getColor(R.color.blue));
		txt2.setTextColor(getResources().getColor(
				R.color.o_register_search_txt));
		txt3.setTextColor(getResources().getColor(
				R.color.o_register_search_txt));
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.GONE);
		line3.setVisibility(View.GONE);
		title.setText(getResources().getString(org.misarix.android.support.R.string.app_name));

		this.setListener();
	}

	private Context activity_ = this;

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		aboutHos.setOnClickListener(this);
		depDoc.setOnClickListener(this);
		depInfo.setOnClickListener(this);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				if (arg0 == 0) {
					txt1.setTextColor(HosInfoActivity.this.getResources()
							.getColor(R.color.blue));
					txt3.setTextColor(getResources().getColor(
							R.color.o_register_search_txt));
					txt2.setTextColor(getResources().getColor(
							R.color.o_register_search_txt));
					line1.setVisibility(View.VISIBLE);
					line3.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					title.setText(getResources().getString(org.misarix.android.support.R.string.app_name));
				} else if (arg0 == 1) {
					txt1.setTextColor(getResources().getColor(
							R.color.o_register_search_txt));
					txt3.setTextColor(getResources().getColor(R.color.blue));
					txt2.setTextColor(getResources().getColor(
							R.color.o_register_search_txt));
					line1.setVisibility(View.GONE);
					line3.setVisibility(View.VISIBLE);
					line2.setVisibility(View.GONE);
					title.setText(getResources().getString(R.string.dep_info));
				} else if (arg0 == 2) {
					txt1.setTextColor(getResources().getColor(
							R.color.o_register_search_txt));
					txt3.setTextColor(getResources().getColor(
							R.color.o_register_search_txt));
					txt2.setTextColor(getResources().getColor(R.color.blue));
					line1.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);
					line2.setVisibility(View.VISIBLE);
					title.setText(getResources().getString(R.string.dep_doctor));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == setting) {

		} else if (v == aboutHos) {
			pager.setCurrentItem(0);
		} else if (v == depDoc) {
			pager.setCurrentItem(2);
		} else if (v == depInfo) {
			pager.setCurrentItem(1);
		}
	}
}
