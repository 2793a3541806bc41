package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.OERegInfo;
import com.example.jkbhospitalall.ui.register.CalendarActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.Calendar;
import java.util.List;

/**
 * The month grid of CalendarActivity: seven columns, Sunday first, blank cells before the 1st and
 * after the last day, and the bookable days marked.
 */
public class CalendarView extends BaseAdapter {

	/**
	 * The bookable days are marked in isHasRegs, one entry per grid cell, parallel to days.
	 */
	private Context context;
	private int showYear;
	private int showMonth;
	// 1号前的空格数
	private int blanks;
	// 每格的日，空格为0
	private int[] days;
	private boolean[] isHasRegs;
	private String today;

	/**
	 * The month shown is jumpYear years and jumpMonth months from the month of year_c/month_c
	 * (today); status is CalendarActivity.O_REG, E_REG or ONLINE_REG.
	 */
	public CalendarView(Context context, int jumpMonth, int jumpYear,
			int year_c, int month_c, int day_c, int status) {
		this.context = context;
		// This uses the same padded form as getSelectDate, so string equals and compareTo agree
		// with calendar days.
		today = format(year_c, month_c, day_c);
		Calendar c = Calendar.getInstance();
		// clear() drops the time fields. set() is lenient, so month_c 12 with jumpMonth 1 rolls
		// over to January of the next year.
		c.clear();
		c.set(year_c + jumpYear, month_c - 1 + jumpMonth, 1);
		showYear = c.get(Calendar.YEAR);
		showMonth = c.get(Calendar.MONTH) + 1;
		// Calendar.SUNDAY is 1, so a Sunday start gives 0 blanks and a Saturday start gives 6.
		blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int daysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The grid is rounded up to whole weeks: 6 blanks and 31 days give 42 cells, and 0 blanks
		// with 28 days give 28.
		days = new int[(blanks + daysOfMonth + 6) / 7 * 7];
		isHasRegs = new boolean[days.length];
		for (int d = 1; d <= daysOfMonth; d++) {
			int pos = blanks + d - 1;
			days[pos] = d;
			// Online booking marks every day and O_REG marks today onward. Any other status stays
			// unmarked until setEDatas runs.
			if (status == CalendarActivity.ONLINE_REG) {
				isHasRegs[pos] = true;
			} else if (status == CalendarActivity.O_REG) {
				isHasRegs[pos] = getSelectDate(pos).compareTo(today) >= 0;
			}
		}
	}

	private static String format(int year, int month, int day) {
		// Zero padding makes string order match date order and lets this text prefix-match
		// ScheduleDate.
		return String.format("%04d-%02d-%02d", year, month, day);
	}

	/**
	 * Marks as bookable the days among the schedules' ScheduleDate; null marks none.
	 */
	public void setEDatas(List<OERegInfo> infos) {
		if (infos != null) {
			// The walk starts at the 1st and ends at the first trailing blank, whose day is 0.
			for (int pos = blanks; pos < days.length && days[pos] != 0; pos++) {
				String date = getSelectDate(pos);
				for (OERegInfo info : infos) {
					// This is a prefix match, since ScheduleDate has a time after the day. Marks
					// are only added, never cleared.
					if (info.getScheduleDate() != null
							&& info.getScheduleDate().startsWith(date)) {
						isHasRegs[pos] = true;
					}
				}
			}
		}
		notifyDataSetChanged();
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}

	public boolean[] getIsHasRegs() {
		return isHasRegs;
	}

	/**
	 * The day at position as the server takes it (yyyy-MM-dd); "" for a blank cell.
	 */
	public String getSelectDate(int position) {
		return days[position] == 0 ? "" : format(showYear, showMonth, days[position]);
	}

	/**
	 * The day at position in Chinese, 2026年12月12日; "" for a blank cell.
	 */
	public String getSelectCNDate(int position) {
		return days[position] == 0 ? "" : showYear + "年" + showMonth + "月"
				+ days[position] + "日";
	}

	@Override
	public int getCount() {
		return days.length;
	}

	@Override
	public String getItem(int position) {
		return getSelectDate(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.calendar_item, null);
			holder = new Holder();
			holder.day = (TextView) convertView.findViewById(R.id.tvtext);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Text, colour and background are all set on every call, because a recycled cell still
		// shows another day.
		holder.day.setText(days[position] == 0 ? "" : String.valueOf(days[position]));
		holder.day.setTextColor(context.getResources().getColor(
				isHasRegs[position] ? R.color.calendar_txt_color
						: R.color.calendar_no_current_month));
		// Today's background takes precedence over the bookable background.
		if (days[position] != 0 && getSelectDate(position).equals(today)) {
			holder.day.setBackgroundResource(R.drawable.calendar_today_click);
		} else if (isHasRegs[position]) {
			holder.day.setBackgroundResource(R.color.calendar_select_bg);
		} else {
			holder.day.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

	class Holder {
		private TextView day;
	}

}
