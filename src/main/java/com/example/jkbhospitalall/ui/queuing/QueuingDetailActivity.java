/*
 * Shows a two-page queue screen for one of three queue kinds, chosen by the integer passed in the
 * launching Intent under STATUS. onCreate runs a fixed chain. It finds the views, sets the title
 * and click listeners from the extras, builds the tab list, sizes the cursor, then fills the
 * ViewPager with two QueuingDetailFragment pages. The two tab labels and a cursor image half the
 * screen wide follow the selected page. A page change recolors the labels and slides the cursor,
 * and a tab click selects its page. currIndex holds the page the cursor currently sits under.
 */
package com.example.jkbhospitalall.ui.queuing;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.adapter.MyFragmentPagerAdapter;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排队详情界面（门诊、B超、胃镜）
 */
public class QueuingDetailActivity extends FragmentActivity implements
		View.OnClickListener {
	
	/**
	 * Extras keys read in initComposition; DEPID is read only when the queue kind is outpatient.
	 */
	public static final String STATUS = "status";
	public static final String DEPID = "dep_id";
	
	/**
	 * Queue kinds. These values must match QueuingDetailFragment's constants of the same names,
	 * since they are passed straight into its newInstance as status.
	 */
	public static final int OUT_QUEUING = 1;
	public static final int B_QUEUING = 2;
	public static final int GAS_QUEUING = 3;

	private Context activity_ = QueuingDetailActivity.this;

	private LinearLayout back;
	private LinearLayout setting;
	private TextView title;
	private TextView experts;
	private TextView ordinary;

	private List<Fragment> fragmentList;
	private ViewPager viewpager;

	private List<TextView> textViews;

	private ImageView imgCursor;// 动画图片
	private int bmpW;// 动画图片宽度
	private int currIndex = 0;// 当前页卡编号

	private int status;

	private String depId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order matters: initComposition uses the views found in initData, and initViewPager's
		// listener reads textViews and bmpW, so both must be set before it runs.
		initData();
		initComposition();
		initTextView();
		initImage();
		initViewPager();
	}

	public void initData() {
		setContentView(R.layout.queuing_detail);

		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		experts = (TextView) findViewById(R.id.experts);
		ordinary = (TextView) findViewById(R.id.ordinary);
		imgCursor = (ImageView) findViewById(R.id.img_cursor);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
	}

	public void initComposition() {
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, status stays 0, so no title is set and initViewPager adds no pages.
		if (bundle != null) {
			status = bundle.getInt(STATUS);
		}
		if (status == OUT_QUEUING) {
			title.setText(getResources().getString(R.string.queuing));
			// bundle cannot be null here, because status only becomes OUT_QUEUING when it was read
			// from the extras.
			depId = bundle.getString(DEPID);
		} else if (status == B_QUEUING) {
			title.setText(getResources()
					.getString(R.string.b_ultrasonic_queuing));
		} else if (status == GAS_QUEUING) {
			title.setText(getResources()
					.getString(R.string.gastroscope_queuing));
		}

		initImage();
		setListener();
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		experts.setOnClickListener(this);
		ordinary.setOnClickListener(this);
	}

	public void initTextView() {
		// Index 0 is the experts tab and index 1 the ordinary tab, matching the page positions
		// used by onPageSelected and onClick.
		textViews = new ArrayList<TextView>();
		textViews.add(experts);
		textViews.add(ordinary);
	}

	/**
	 * 初始化图片
	 */
	public void initImage() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Two tabs share the width, so the cursor is half the screen: a display 1080 pixels wide
		// gives bmpW 540.
		bmpW = screenW / 2;
		ViewGroup.LayoutParams layoutParams = imgCursor.getLayoutParams();
		layoutParams.width = bmpW;
		imgCursor.setLayoutParams(layoutParams);
	}

	public void initViewPager() {
		fragmentList = new ArrayList<Fragment>();

		// Each kind gets two pages whose type ids are sent to the server as the queue type. Page 0
		// gets the even id and page 1 the odd one, so B-ultrasound uses "2" and "3". Only the
		// outpatient pages carry depId.
		if (status == OUT_QUEUING) {
			fragmentList.add(QueuingDetailFragment.newInstance(OUT_QUEUING,
					"0", depId));
			fragmentList.add(QueuingDetailFragment.newInstance(OUT_QUEUING,
					"1", depId));
		} else if (status == B_QUEUING) {
			fragmentList.add(QueuingDetailFragment.newInstance(B_QUEUING, "2"));
			fragmentList.add(QueuingDetailFragment.newInstance(B_QUEUING, "3"));
		} else if (status == GAS_QUEUING) {
			fragmentList
					.add(QueuingDetailFragment.newInstance(GAS_QUEUING, "4"));
			fragmentList
					.add(QueuingDetailFragment.newInstance(GAS_QUEUING, "5"));
		}

		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));

		viewpager.setCurrentItem(0);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Captured once when the listener is built, after initImage has set bmpW.
			int one = bmpW;

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				textViews.get(position).setTextColor(
						getResources().getColor(R.color.blue));

				textViews.get(currIndex).setTextColor(
						getResources().getColor(
								R.color.o_register_search_txt));

				// The cursor moves from the old page's offset to the new one in steps of bmpW.
				// Going from page 0 to page 1 with bmpW 540 slides it from x 0 to x 540.
				Animation animation = new TranslateAnimation(
						currIndex * one, one * position, 0, 0);
				// Updated only after the old label's recoloring and the animation's start position
				// have both used the previous value.
				currIndex = position;
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(200);
				imgCursor.startAnimation(animation);
			}

		});
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == setting) {

		} else if (v == experts) {
			// Changing the page fires onPageSelected, which moves the cursor and recolors the
			// tabs.
			viewpager.setCurrentItem(0);
		} else if (v == ordinary) {
			viewpager.setCurrentItem(1);
		} 
	}

}
