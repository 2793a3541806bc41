/*
 * Tests online appointments. Module 1.2 opens OnlineAppMainActivity, and its register button opens
 * the detail form. The date comes from CalendarActivity and the hour and minute from ListDialog,
 * each handed back as an activity result. The helpers start each next screen from the Intent its
 * parent recorded and feed child results back, so the screens behave as a real back stack. Submit
 * asks for a login, then the booking shows in MyRegisterActivity. A second test checks the form's
 * refusals in order.
 */
package com.example.jkbhospitalall.ui.onlineapp;

import static com.example.jkbhospitalall.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.ui.LoginActivity;
import com.example.jkbhospitalall.ui.register.CalendarActivity;
import com.example.jkbhospitalall.ui.register.MyRegisterActivity;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineAppMainActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Starts the screen `from` started last, as the patient's tap did. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the Intent the parent recorded and checks its target class. Each call removes that
		// Intent, so repeated calls walk through the screens in the order they were started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the result `child` finished with back to `parent`, for the request that started it. */
	private static void back(Activity parent, Activity child) {
		// The child must have finished, otherwise its result code and Intent would not be final.
		assertTrue(child.isFinishing());
		Intent started = shadowOf(parent).peekNextStartedActivityForResult().intent;
		// Delivers the child's result code and Intent to the parent's onActivityResult, for the
		// request that started the child.
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Clicks a form row to open its ListDialog, taps the entry equal to value and hands the
	 * dialog's result back. If no entry matches, nothing is tapped and the dialog's result is
	 * passed back as it stands.
	 */
	private static void pick(OnlineAppDetailActivity detail, int row, String value) {
		detail.findViewById(row).performClick();
		ListDialog dialog = next(detail, ListDialog.class);
		ListView lv = (ListView) dialog.findViewById(R.id.lv);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (value.equals(lv.getAdapter().getItem(i))) {
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
			}
		}
		back(detail, dialog);
	}

	/** Module 1.2, date from the calendar, hour and minute from the lists, login asked at submit; then listed in my appointments. */
	@Test
	public void submitsAfterLoginAndListsTheAppointment() {
		AppModule module = new AppModule();
		module.setFunctionCode("1.2");
		Intent start = AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), module);
		OnlineAppMainActivity main = Robolectric.buildActivity(OnlineAppMainActivity.class, start).setup().get();
		assertEquals("在线预约", text(main, R.id.title));
		main.findViewById(R.id.online_register).performClick();
		OnlineAppDetailActivity detail = next(main, OnlineAppDetailActivity.class);

		detail.findViewById(R.id.select_date).performClick();
		CalendarActivity calendar = next(detail, CalendarActivity.class);
		// The flipper's first child is taken as the grid of the month shown when the calendar
		// opens.
		GridView grid = (GridView) ((ViewFlipper) calendar.findViewById(R.id.flipper)).getChildAt(0);
		// Grid items are ISO dates, so today's ISO text finds today's cell.
		String today = LocalDate.now().toString();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (today.equals(grid.getAdapter().getItem(i))) {
				// The click handler reads only the position, so no row view is passed.
				grid.performItemClick(null, i, i);
			}
		}
		back(detail, calendar);
		LocalDate d = LocalDate.now();
		// The form shows the date as year, month and day with no zero padding. For example, month
		// 3 day 5 shows as 3月5日, not 03月05日.
		assertEquals("日期：" + d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日", text(detail, R.id.select_date));
		pick(detail, R.id.select_h, "16");
		pick(detail, R.id.select_m, "30");
		assertEquals("16点", text(detail, R.id.select_h_txt));
		assertEquals("30分", text(detail, R.id.select_m_txt));
		((EditText) detail.findViewById(R.id.obligate_contact)).setText("李四");
		((EditText) detail.findViewById(R.id.obligate_contacttype)).setText("13900000000");
		((EditText) detail.findViewById(R.id.obligate_info)).setText("产前咨询");

		detail.findViewById(R.id.submit_btn).performClick();
		// Submitting while logged out first starts LoginActivity instead of posting.
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		StandIn.signIn(detail);
		// Result code 1 from the login screen makes the form continue the submit. The form
		// finishes with result 1 once the server accepts the booking.
		shadowOf(detail).receiveResult(login, 1, null);
		StandIn.await(detail::isFinishing);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(detail).getResultCode());

		// The same main screen then opens the user's appointments, which load asynchronously.
		main.findViewById(R.id.my_ordinary).performClick();
		MyRegisterActivity list = next(main, MyRegisterActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lv);
		// Exactly one appointment is expected, booked for today, and its department text is the
		// fixed label used for online bookings.
		StandIn.await(() -> lv.getAdapter().getCount() == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("网络预约", ((TextView) row.findViewById(R.id.reg_dep)).getText().toString());
		assertEquals(today, ((TextView) row.findViewById(R.id.reg_date)).getText().toString());
	}

	/** Each missing item is refused with its toast; all filled, a past day (the calendar's last month) gets the server's refusal. */
	@Test
	public void refusesEachMissingItem() {
		// The form is started directly and signed in first, so every click below reaches the
		// checks instead of the login screen.
		OnlineAppDetailActivity detail = Robolectric.setupActivity(OnlineAppDetailActivity.class);
		StandIn.signIn(detail);
		View submit = detail.findViewById(R.id.submit_btn);
		submit.performClick();
		assertEquals("请先选择日期", ShadowToast.getTextOfLatestToast());
		// The date is supplied as a calendar result carrying both EN_DATE and CN_DATE, so no
		// calendar has to be driven here.
		Intent date = new Intent().putExtra(OnlineAppDetailActivity.EN_DATE, "2020-01-02")
				.putExtra(OnlineAppDetailActivity.CN_DATE, "2020年1月2日");
		detail.findViewById(R.id.select_date).performClick();
		// Clicking the date row records the calendar Intent, and the result is delivered against
		// that request.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), 1, date);
		submit.performClick();
		assertEquals("请先选择小时", ShadowToast.getTextOfLatestToast());
		pick(detail, R.id.select_h, "8");
		submit.performClick();
		assertEquals("请先选择分钟", ShadowToast.getTextOfLatestToast());
		pick(detail, R.id.select_m, "00");
		submit.performClick();
		assertEquals("预留联系人必须填写", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.obligate_contact)).setText("李四");
		submit.performClick();
		assertEquals("预留联系方式必须填写", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.obligate_contacttype)).setText("13900000000");
		submit.performClick();
		assertEquals("预留信息必须填写", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.obligate_info)).setText("产前咨询");
		// With every item filled, the remaining refusal comes from the server's asynchronous
		// reply, so the test waits for that toast. The form stays open.
		submit.performClick();
		StandIn.await(() -> "预约日期已过，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());
	}
}
