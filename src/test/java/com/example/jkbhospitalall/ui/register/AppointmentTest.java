/*
 * Walks ordinary and expert appointments from the department list through CalendarActivity and
 * RegListDialog to RegisterSubmitActivity. Each screen closes with result 1, and that result is
 * passed back to its parent by hand. pickAndBook is the shared last leg. It picks the first free
 * number of a day and books it, then reloads the numbers to see it gone and closes the calendar.
 * Further tests check calendar paging and the submit form's login and field checks.
 */
package com.example.jkbhospitalall.ui.register;

import static com.example.jkbhospitalall.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.adapter.CalendarView;
import com.example.jkbhospitalall.bean.OERegInfo;
import com.example.jkbhospitalall.ui.LoginActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ordinary and expert appointments, the calendar's months and the booking form's refusals. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void tap(AdapterView<?> v, int pos) {
		// A fresh row view is passed so the click listener sees a real row at that position.
		v.performItemClick(v.getAdapter().getView(pos, null, v), pos, pos);
	}

	private static GridView grid(CalendarActivity cal) {
		// The flipper's first child is taken as the grid of the month on show.
		return (GridView) ((ViewFlipper) cal.findViewById(R.id.flipper)).getChildAt(0);
	}

	/** The grid position of day (yyyy-MM-dd), paging to the next month when it is not in this one. */
	private static int at(CalendarActivity cal, String day) {
		// Looks in the month on show, then pages forward once, so the day must fall in this month
		// or the next. The calendar is left on the month where the day was found, which the later
		// taps rely on.
		for (int turn = 0; turn < 2; turn++) {
			GridView g = grid(cal);
			for (int i = 0; i < g.getAdapter().getCount(); i++) {
				if (day.equals(g.getAdapter().getItem(i))) {
					return i;
				}
			}
			cal.findViewById(R.id.next).performClick();
		}
		throw new AssertionError(day);
	}

	private static String title(YearMonth m) {
		// Builds a month title the way the calendar shows it, without zero padding, for example 2
		// for February.
		return m.getYear() + "年" + m.getMonthValue() + "月";
	}

	/** From the calendar that opened RegListDialog: picks the first free number of day, books it; it is no longer free. */
	private static void pickAndBook(CalendarActivity cal, String day, String dep) {
		// The calendar starts RegListDialog for the tapped day, carrying it as order_date.
		Intent pick = shadowOf(cal).getNextStartedActivity();
		assertEquals(day, pick.getStringExtra("order_date"));
		RegListDialog dialog = open(RegListDialog.class, pick);
		ListView lv = (ListView) dialog.findViewById(R.id.lv);
		StandIn.await(() -> lv.getAdapter().getCount() > 0);
		// Every listed number must belong to that day. The count is kept so the reload after
		// booking can expect exactly one fewer.
		int free = lv.getAdapter().getCount();
		for (int i = 0; i < free; i++) {
			assertTrue(((OERegInfo) lv.getAdapter().getItem(i)).getScheduleDate().startsWith(day));
		}
		OERegInfo number = (OERegInfo) lv.getAdapter().getItem(0);
		String time = number.getStartTime() + "-" + number.getEndTime();
		// A row reads "预约号【n】" followed by two spaces and the start and end times.
		assertEquals("预约号【" + number.getOrderNumber() + "】  " + time,
				((TextView) lv.getAdapter().getView(0, null, lv)).getText().toString());
		tap(lv, 0);
		assertEquals(1, shadowOf(dialog).getResultCode());
		// The dialog's result 1 goes back to the calendar, which then starts the submit form for
		// the chosen number.
		shadowOf(cal).receiveResult(pick, 1, shadowOf(dialog).getResultIntent());

		Intent form = shadowOf(cal).getNextStartedActivity();
		RegisterSubmitActivity submit = open(RegisterSubmitActivity.class, form);
		assertEquals(day, text(submit, R.id.reg_date));
		assertEquals(dep, text(submit, R.id.reg_dep));
		assertEquals("预约号【" + number.getOrderNumber() + "】", text(submit, R.id.reg_num));
		assertEquals(time, text(submit, R.id.reg_time));
		// Signing in before the click means submit posts straight away, with no login screen in
		// between.
		StandIn.signIn(submit);
		((EditText) submit.findViewById(R.id.patient_name)).setText("张三");
		((EditText) submit.findViewById(R.id.patient_mobile)).setText("13800000000");
		((EditText) submit.findViewById(R.id.patient_idcard)).setText("330100199001011234");
		submit.findViewById(R.id.register_btn).performClick();
		StandIn.await(submit::isFinishing);
		assertEquals("挂号成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(submit).getResultCode());

		// Reopening the dialog with the same Intent reloads the numbers. The booked one must be
		// gone and the rest still listed.
		ListView again = (ListView) open(RegListDialog.class, pick).findViewById(R.id.lv);
		StandIn.await(() -> again.getAdapter().getCount() == free - 1);
		for (int i = 0; i < free - 1; i++) {
			assertFalse(((OERegInfo) again.getAdapter().getItem(i)).getOrderNumber().equals(number.getOrderNumber()));
		}
		// The form's result 1 makes the calendar close with result 1 as well, which the department
		// or expert screen then receives.
		shadowOf(cal).receiveResult(form, 1, null);
		assertEquals(1, shadowOf(cal).getResultCode());
		assertTrue(cal.isFinishing());
	}

	/** Departments (filtered by name), today without numbers refused, tomorrow's number booked; screens close with 1. */
	@Test
	public void ordinaryAppointment() {
		// Status 1 means ordinary appointments and status 2 expert ones. The title shows which.
		OrdinaryRegisterActivity deps = open(OrdinaryRegisterActivity.class, new Intent().putExtra("status", 1));
		assertEquals("普通预约", text(deps, R.id.title));
		ListView lv = (ListView) deps.findViewById(R.id.lv);
		StandIn.await(() -> lv.getAdapter().getCount() == 6);
		((EditText) deps.findViewById(R.id.edt)).setText("外");
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("外科", ((TextView) lv.getAdapter().getView(0, null, lv)).getText().toString());
		((EditText) deps.findViewById(R.id.edt)).setText("内");
		tap(lv, 0);
		Intent toCal = shadowOf(deps).getNextStartedActivity();
		assertEquals("1", toCal.getStringExtra("dep_id"));

		CalendarActivity cal = open(CalendarActivity.class, toCal);
		assertEquals("普通预约", text(cal, R.id.title));
		tap(grid(cal), at(cal, LocalDate.now().toString()));
		// Today has no numbers, so the refusal toast comes after the asynchronous check and no
		// dialog starts.
		StandIn.await(() -> "该日没有号源".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(cal).getNextStartedActivity());
		String day = LocalDate.now().plusDays(1).toString();
		tap(grid(cal), at(cal, day));
		// Tomorrow has numbers, but the dialog starts only after the asynchronous check, so the
		// test waits for it.
		StandIn.await(() -> shadowOf(cal).peekNextStartedActivity() != null);
		pickAndBook(cal, day, "内科");
		shadowOf(deps).receiveResult(toCal, 1, null);
		assertTrue(deps.isFinishing());
	}

	/** One row per expert, filtered by name; the tapped expert's days marked (also after paging), others refused; booked. */
	@Test
	public void expertAppointment() {
		OrdinaryRegisterActivity deps = open(OrdinaryRegisterActivity.class, new Intent().putExtra("status", 2));
		assertEquals("专家预约", text(deps, R.id.title));
		ListView lv = (ListView) deps.findViewById(R.id.lv);
		StandIn.await(() -> lv.getAdapter().getCount() > 0);
		tap(lv, 0);
		Intent toExperts = shadowOf(deps).getNextStartedActivity();
		// In expert mode the department passes its hospital code, KS01, not a numeric id.
		assertEquals("KS01", toExperts.getStringExtra("dep_hos_id"));

		ExpertsRegisterActivity experts = open(ExpertsRegisterActivity.class, toExperts);
		ListView elv = (ListView) experts.findViewById(R.id.lv);
		StandIn.await(() -> elv.getAdapter().getCount() > 0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < elv.getAdapter().getCount(); i++) {
			names.add(((TextView) elv.getAdapter().getView(i, null, elv).findViewById(R.id.doctorName)).getText().toString());
		}
		assertEquals(Arrays.asList("王建国", "李淑芬"), names);
		((EditText) experts.findViewById(R.id.edt)).setText("李");
		tap(elv, 0);
		Intent toCal = shadowOf(experts).getNextStartedActivity();
		assertEquals("2002", toCal.getStringExtra("paiban_id"));

		CalendarActivity cal = open(CalendarActivity.class, toCal);
		String day = LocalDate.now().plusDays(2).toString();
		int pos = at(cal, day);
		// Day marks load asynchronously. Paging away and back must keep them, which the loop below
		// checks.
		StandIn.await(() -> ((CalendarView) grid(cal).getAdapter()).getIsHasRegs()[pos]);
		cal.findViewById(R.id.next).performClick();
		cal.findViewById(R.id.last).performClick();
		boolean[] marked = ((CalendarView) grid(cal).getAdapter()).getIsHasRegs();
		for (int i = 0; i < marked.length; i++) {
			String d = (String) grid(cal).getAdapter().getItem(i);
			// In the month on show, only today+2 and today+4 are marked. If today+4 falls in
			// another month, it simply does not appear here.
			assertEquals(d, d.equals(day) || d.equals(LocalDate.now().plusDays(4).toString()), marked[i]);
		}
		// A neighbouring unmarked day, day 1 when the marked day is at position 0, is refused at
		// once without asking the server.
		tap(grid(cal), pos == 0 ? 1 : pos - 1);
		assertEquals("没有号源了！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cal).getNextStartedActivity());
		tap(grid(cal), pos);
		pickAndBook(cal, day, "内科");
		shadowOf(experts).receiveResult(toCal, 1, null);
		assertEquals(1, shadowOf(experts).getResultCode());
		shadowOf(deps).receiveResult(toExperts, 1, null);
		assertTrue(experts.isFinishing() && deps.isFinishing());
	}

	/** The calendar opens on this month, also after an earlier visit paged away; last/next month buttons work. */
	@Test
	public void calendarOpensOnThisMonthAndPages() {
		Intent intent = new Intent().putExtra("status", 1).putExtra("dep_id", "1").putExtra("dep_name", "内科");
		CalendarActivity cal = open(CalendarActivity.class, intent);
		YearMonth now = YearMonth.now();
		assertEquals(title(now), text(cal, R.id.caltitle));
		// The paging buttons name the neighbouring months. For example, in January they show 12月
		// and 2月.
		assertEquals(now.minusMonths(1).getMonthValue() + "月", text(cal, R.id.last_txt));
		assertEquals(now.plusMonths(1).getMonthValue() + "月", text(cal, R.id.next_txt));
		cal.findViewById(R.id.next).performClick();
		cal.findViewById(R.id.next).performClick();
		assertEquals(title(now.plusMonths(2)), text(cal, R.id.caltitle));
		// A second calendar opens on the current month even though the first was paged two months
		// ahead.
		CalendarActivity again = open(CalendarActivity.class, intent);
		assertEquals(title(now), text(again, R.id.caltitle));
		again.findViewById(R.id.last).performClick();
		assertEquals(title(now.minusMonths(1)), text(again, R.id.caltitle));
	}

	/** The form asks for a login first, then refuses an empty name, phone and ID card in turn. */
	@Test
	public void submitRefusesEmptyFieldsAfterLogin() {
		OERegInfo info = new OERegInfo();
		// The schedule date carries a time part, and the form shows the day of a booking one day
		// ahead.
		info.setScheduleDate(LocalDate.now().plusDays(1) + " 00:00:00");
		info.setOrderNumber("1");
		Intent intent = new Intent().putExtra("exp_reg_info", info).putExtra("paiban_id", "1001").putExtra("dep_name", "内科");
		RegisterSubmitActivity submit = open(RegisterSubmitActivity.class, intent);
		submit.findViewById(R.id.register_btn).performClick();
		Intent login = shadowOf(submit).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		StandIn.signIn(submit);
		// After the login result the form resumes the submit and refuses the empty name first.
		// Each further click moves to the next empty field.
		shadowOf(submit).receiveResult(login, 1, null);
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		((EditText) submit.findViewById(R.id.patient_name)).setText("张三");
		submit.findViewById(R.id.register_btn).performClick();
		assertEquals("请填写手机", ShadowToast.getTextOfLatestToast());
		((EditText) submit.findViewById(R.id.patient_mobile)).setText("13800000000");
		submit.findViewById(R.id.register_btn).performClick();
		assertEquals("请填写身份证", ShadowToast.getTextOfLatestToast());
		assertFalse(submit.isFinishing());
	}
}
