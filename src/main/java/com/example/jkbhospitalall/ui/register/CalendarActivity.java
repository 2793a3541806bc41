/*
 * Shows a month calendar for picking a registration day and handles a tapped day according to the
 * mode in the launching intent's status extra. initComposition builds the first month grid. The
 * last and next buttons build a fresh grid and CalendarView adapter with jumpMonth shifted by one,
 * swap it into the ViewFlipper, and carry the slot list in infos over to it. Expert mode fetches
 * its slot list once at start; ordinary mode fetches slots for each tapped day, and method opens
 * RegListDialog when some come back. A time chosen in RegListDialog leads to
 * RegisterSubmitActivity, and a result of 1 from that screen is passed back to this activity's
 * caller.
 */
package com.example.jkbhospitalall.ui.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.jkbhospitalall.adapter.CalendarView;
import com.example.jkbhospitalall.bean.LunarCalendar;
import com.example.jkbhospitalall.bean.OERegInfo;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.RegisterJsonUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * GET_EXP_REG and GET_O_REGS are action codes sent with the HTTP calls and checked in method;
	 * SELECT_E_TIME, SELECT_O_TIME and GO_TO_SELECT are startActivityForResult request codes
	 * matched in onActivityResult.
	 */
	private static final int GET_EXP_REG = 3;
	private static final int GO_TO_SELECT = 4;
	private static final int SELECT_E_TIME = 1;
	private static final int SELECT_O_TIME = 2;
	/**
	 * Extra keys shared with callers such as ExpertsRegisterActivity and with RegListDialog;
	 * O_REG, E_REG and ONLINE_REG are the values read from the STATUS extra.
	 */
	public static final String DEPID = "dep_id";
	public static final String DEPNAME = "dep_name";
	public static final String PAIBANID = "paiban_id";
	public static final String POS = "postion";
	public static final String STATUS = "status";
	public static final String OEREGINFO = "oe_reginfo";
	public static final int O_REG = 1;
	public static final int E_REG = 2;
	public static final int ONLINE_REG = 3;
	private LinearLayout back;
	private LinearLayout setting;
	private TextView title;

	private Context activity_ = this;

	private ViewFlipper flipper = null;
	private LunarCalendar lcCalendar = null;
	private LunarCalendar calendar;

	private CalendarView calV = null;
	private GridView gridView = null;

	/**
	 * Offset in months from the current month to the shown grid; each last or next tap moves it by
	 * one, and a new CalendarView is built from it. jumpYear is passed along but never changed
	 * here.
	 */
	private int jumpMonth = 0;
	private int jumpYear = 0;

	/**
	 * Today's date, set in the constructor and handed unchanged to every CalendarView.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private String currentDate = "";

	private TextView calTitle;
	// 显示下个月份标示  11月/12月
	private TextView nextTxt;
	// 显示上个月份标示  11月/12月
	private TextView lastTxt;
	private LinearLayout next;
	private LinearLayout last;
	// 科室ID
	private String deptId;
	// 排班ID
	private String paiBanId;
	// 挂号类型：普通预约，专家预约，在线挂号
	private int status;
	private String depName;
	/**
	 * Grid position of the day tapped in ordinary mode, kept so that method can look up that day's
	 * date once the slot request answers.
	 */
	private int pos;
	/**
	 * Slot list from the last expert or ordinary request, reused by every new month adapter; until
	 * a reply arrives it is null, and that null is what upMonth and downMonth pass on.
	 */
	private List<OERegInfo> infos;
	private static final int GET_O_REGS = 5;
	
	public CalendarActivity() {
		Date date = new Date();
		// The yyyy-M-d pattern has no zero padding, so each of the three split parts parses as a
		// plain number into year_c, month_c and day_c.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		currentDate = sdf.format(date); // 当期日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
	}

	@Override
	public void initData() {
		setContentView(R.layout.register_calendar);
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		last = (LinearLayout) findViewById(R.id.last);
		lastTxt = (TextView) findViewById(R.id.last_txt);
		next = (LinearLayout) findViewById(R.id.next);
		nextTxt = (TextView) findViewById(R.id.next_txt);
		calTitle = (TextView) findViewById(R.id.caltitle);
	}

	@Override
	public void initComposition() {
		// Without extras nothing is set up: no grid, no listeners and no title.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			status = bundle.getInt(STATUS);
			// Clears the flipper so the first month grid sits alone at index 0, which upMonth and
			// downMonth rely on when they remove index 0 after flipping.
			flipper.removeAllViews();
			calV = new CalendarView(this, jumpMonth, jumpYear, year_c, month_c,
					day_c, status);
			addGridView();
			gridView.setAdapter(calV);
			flipper.addView(gridView, 0);
			// The month titles read from calV, so this runs only after the adapter exists.
			addTextToTopTextView(calTitle);
			setListener();
			// Only expert mode fetches slots up front; ordinary mode fetches them per tapped day,
			// and online mode fetches none.
			if (status == O_REG) {
				title.setText(getResources()
						.getString(R.string.ordinary_register));
				deptId = bundle.getString(DEPID);
				depName = bundle.getString(DEPNAME);
			} else if (status == E_REG) {
				title.setText(getResources().getString(R.string.experts_register));
				paiBanId = bundle.getString(PAIBANID);
				depName = bundle.getString(DEPNAME);
				getEData();
			} else if (status == ONLINE_REG) {
				title.setText(getResources().getString(R.string.select_date));
			}
		}
	}

	private void setListener() {
		back.setOnClickListener(this);
		setting.setOnClickListener(this);
		last.setOnClickListener(this);
		next.setOnClickListener(this);
	}

	/**
	 * Requests the slots of the schedule in paiBanId, with DayTime sent as -1; no progress dialog
	 * is shown here, though method still calls hideDialog on the reply.
	 */
	private void getEData() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", ""+ CommonValue.HOSPITAL_ID));
		params.add(new BasicNameValuePair("PaiBanId", paiBanId));
		params.add(new BasicNameValuePair("DayTime", "-1"));
		new GetDataFormHttpPost(activity_, CommonValue.HTTPURL + "YY/GetGuaHaoYSMX_ZJ-v2.0" + CommonValue.urlAdd,
				params).call(this, GET_EXP_REG);
	}

	@Override
	public void byteBack(byte[] result, String action) {

	}

	@Override
	public void method(String obj, int action) {
		// Every reply hides the dialog first, whichever action it answers.
		hideDialog();
		if (action == GET_EXP_REG) {
			System.out.println("专家挂号列表-->"+obj);
			infos = RegisterJsonUtils.pasingExpertRegs(obj);
			// Only the adapter current at this moment gets the list; adapters for later months
			// receive it through setEDatas in upMonth and downMonth.
			calV.setEDatas(infos);
		}else if (action == GET_O_REGS) {
			infos = RegisterJsonUtils.pasingExpertRegs(obj);
			// A null or empty reply shows a toast and leaves the user on the calendar.
			if (infos == null || infos.size() == 0) {
				ToastUtil.ShowToast(activity_, getResources().getString(R.string.no_register));
				return;
			}
			Intent intent = new Intent(activity_, RegListDialog.class);
			Bundle bundle = new Bundle();
			bundle.putInt(STATUS, O_REG);
			bundle.putString(DEPID, deptId);
			// pos was stored by the grid click that started this request, so the date matches the
			// tapped cell.
			bundle.putString("order_date", calV.getSelectDate(pos));
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_O_TIME);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == setting) {

		} else if (v == last) {
			upMonth();
		} else if (v == next) {
			downMonth();
		}
	}

	/**
	 * Builds a grid for the following month, inserts it after the current one, animates to it and
	 * drops the old grid, so the flipper holds a single grid between taps.
	 */
	public void downMonth() {
		int gvFlag = 0;
		// 添加一个gridView
		addGridView();
		// 日历类更换 找到下个月对应的日历
		jumpMonth++;
		calV = new CalendarView(this, jumpMonth, jumpYear, year_c, month_c,
				day_c, status);
		calV.setEDatas(infos);
		gridView.setAdapter(calV);
		addTextToTopTextView(calTitle);
		gvFlag++;

		// gvFlag is always 1 here, which places the new grid after the shown grid at index 0.
		flipper.addView(gridView, gvFlag);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		flipper.showNext();
		// Removing index 0 after the flip deletes the old month, and the new grid moves to index
		// 0.
		flipper.removeViewAt(0);
	}

	/**
	 * Mirrors downMonth one month back with right-side animations; with two children, showPrevious
	 * wraps around to index 1, which is the new grid.
	 */
	public void upMonth() {
		int gvFlag = 0;
		addGridView(); // 添加一个gridView
		jumpMonth--; // 上一个月
		calV = new CalendarView(this, jumpMonth, jumpYear, year_c, month_c,
				day_c, status);
		calV.setEDatas(infos);
		gridView.setAdapter(calV);
		gvFlag++;
		addTextToTopTextView(calTitle);

		flipper.addView(gridView, gvFlag);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	/**
	 * Writes the shown year and month into view and labels the arrows with the neighbouring
	 * months, wrapping at year ends: month 1 gives 12月 and 2月, month 12 gives 11月 and 1月, and
	 * month 5 gives 4月 and 6月.
	 */
	public void addTextToTopTextView(TextView view) {
		StringBuffer textDate = new StringBuffer();
		textDate.append(calV.getShowYear()).append("年")
				.append(calV.getShowMonth()).append("月");
		// 设置 下个月 上个月 用
		int month = Integer.parseInt(calV.getShowMonth());
		if (month == 1) {
			lastTxt.setText("12月");
			nextTxt.setText("2月");
		} else if (month == 12) {
			lastTxt.setText("11月");
			nextTxt.setText("1月");
		} else {
			lastTxt.setText(month - 1 + "月");
			nextTxt.setText(month + 1 + "月");
		}
		view.setText(textDate);
	}

	/**
	 * Creates a fresh seven-column grid with its click handler and stores it in gridView; callers
	 * then attach the adapter and add the grid to the flipper.
	 */
	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 取得屏幕的宽度和高度
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int Width = display.getWidth();
		int Height = display.getHeight();

		gridView = new GridView(CalendarActivity.this);
		gridView.setNumColumns(7);
		// The column width defaults to 46 and is raised to 69 only when the display reports
		// exactly 480x800 or 800x1280.
		gridView.setColumnWidth(46);
		if (Width == 480 && Height == 800) {
			gridView.setColumnWidth(69);
		} else if (Width == 800 && Height == 1280) {
			gridView.setColumnWidth(69);
		}
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		// 去除默认的点击选中效果
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The 2-pixel gaps let the line-colour background show through as grid lines.
		gridView.setVerticalSpacing(2);
		gridView.setHorizontalSpacing(2);
		gridView.setBackgroundColor(getResources().getColor(
				R.color.calendar_line_color));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// In ordinary mode only days the adapter marks as having slots react, by fetching
				// those slots; a day without slots does nothing.
				if (status == O_REG) {
					if (calV.getIsHasRegs()[position]) {
						pos = position;
						getOData(position);
					}
				}else if (status == E_REG) {
					// In expert mode the tapped day opens its time list, or a toast says that no
					// slots remain.
					if (calV.getIsHasRegs()[position]) {
						Intent intent = new Intent(activity_, RegListDialog.class);
						Bundle bundle = new Bundle();
						bundle.putInt(STATUS, E_REG);
						bundle.putString(PAIBANID, paiBanId);
						bundle.putString("order_date", calV.getSelectDate(position));
						intent.putExtras(bundle);
						startActivityForResult(intent, SELECT_E_TIME);
					}else {
						ToastUtil.ShowToast(activity_, "没有号源了！");
					}
					return;
				}else if (status == ONLINE_REG) {
					//点击返回数据
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("china_date", calV.getSelectCNDate(position));
					bundle.putString("english_date", calV.getSelectDate(position));
					intent.putExtras(bundle);
					setResult(1, intent);
					finish();
				}
			}
		});

		gridView.setLayoutParams(params);
	}
	
	private void getOData(int position) {
		showDialog();
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId",
				CommonValue.HOSPITAL_ID+""));
		params.add(new BasicNameValuePair("DeptId", deptId));
		params.add(new BasicNameValuePair("OrderDate", calV.getSelectDate(position)));
		params.add(new BasicNameValuePair("DayTime", "-1"));
		// If call returns false, no reply will reach method to hide the dialog, so it is hidden
		// here.
		boolean result = new GetDataFormHttpPost(activity_, CommonValue.HTTPURL + "YY/GetGuaHaoKSHYMX_PT" + CommonValue.urlAdd,
				params).call(this, GET_O_REGS);
		if (!result) {
			hideDialog();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both time-list results open the submit screen with the chosen slot; expert mode passes
		// the schedule id it was started with, while ordinary mode takes it from the chosen slot.
		if (requestCode == SELECT_E_TIME && resultCode == 1) {
			OERegInfo info = (OERegInfo) data.getExtras().getSerializable(OEREGINFO);
			Intent intent = new Intent(activity_, RegisterSubmitActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("exp_reg_info", info);
			bundle.putString(PAIBANID, paiBanId);
			bundle.putString(DEPNAME, depName);
			intent.putExtras(bundle);
			startActivityForResult(intent, GO_TO_SELECT);
		}
		if (requestCode == SELECT_O_TIME && resultCode == 1) {
			OERegInfo info = (OERegInfo) data.getExtras().getSerializable(OEREGINFO);
			Intent intent = new Intent(activity_, RegisterSubmitActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("exp_reg_info", info);
			bundle.putString(PAIBANID, info.getScheduleId());
			bundle.putString(DEPNAME, depName);
			intent.putExtras(bundle);
			startActivityForResult(intent, GO_TO_SELECT);
		}
		// A result of 1 from the submit screen closes this calendar and reports 1 to its caller.
		if (requestCode == GO_TO_SELECT && resultCode == 1) {
			setResult(1);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
