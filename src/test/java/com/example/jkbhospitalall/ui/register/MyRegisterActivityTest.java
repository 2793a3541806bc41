/*
 * Drives the appointment screens end to end under Robolectric. The first test signs in, takes a
 * free slot two days ahead from StandIn.post, and books it. It then opens the home screen, the
 * booking list and the detail screen in turn, building each from the Intent the previous screen
 * started, and checks that each shows the booked order's fields. The second test sets an account
 * and user id the server refuses and expects both screens to stay empty.
 */
package com.example.jkbhospitalall.ui.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyRegisterActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	private static String text(View parent, int id) {
		// Works under any parent, either a list row or a window's decor view. An id that is
		// missing or not a TextView throws instead of returning text.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** From the appointment home, the user's booking is listed; its row opens the booking's detail. */
	@Test
	public void listsTheBookingAndOpensItsDetail() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandIn.signIn(app);
		// ISO yyyy-MM-dd string, expected verbatim in reg_date on both the list row and the detail
		// screen.
		String date = LocalDate.now().plusDays(2).toString();
		// Takes the first schedule entry in Data. Its ScheduleDate, ScheduleId and OrderNumber
		// feed the booking, and OrderNumber is later expected in reg_no.
		JSONObject free = new JSONObject(StandIn.post("YY/GetGuaHaoKSHYMX_PT", "ClientId", "36", "DeptId", "6",
				"OrderDate", date, "DayTime", "-1")).getJSONArray("Data").getJSONObject(0);
		// The returned OrderId is what the detail screen must show as reg_certificate_num.
		String orderId = new JSONObject(StandIn.post("GH/AddGuaHaoXX-v2.0", "UserId", SharePreferenceData.getUserId(app),
				"ClientId", "36", "PatName", "张三", "PatIdCardType", "0", "PatIdCard", "330100199001011234",
				"PatPhone", "13800000000", "OrderDate", free.getString("ScheduleDate"), "ScheduleId", free.getString("ScheduleId"),
				"OrderNumber", free.getString("OrderNumber"))).getJSONArray("Data").getJSONObject(0).getString("OrderId");

		RegisterMainActivity main = Robolectric.setupActivity(RegisterMainActivity.class);
		main.findViewById(R.id.my_ordinary).performClick();
		// Built from the Intent the my_ordinary click started, so the test follows the app's own
		// navigation.
		MyRegisterActivity list = Robolectric.buildActivity(MyRegisterActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("我的预约", text(list.getWindow().getDecorView(), R.id.title));
		ListView lv = (ListView) list.findViewById(R.id.lv);
		// Rows are read only once the adapter holds exactly one item, so the user must have no
		// other bookings.
		StandIn.await(() -> lv.getAdapter().getCount() == 1);
		// A null convertView makes a fresh row whose fields are checked against the booking.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("中医科", text(row, R.id.reg_dep));
		assertEquals("普通门诊", text(row, R.id.reg_doc));
		assertEquals(date, text(row, R.id.reg_date));

		// Clicking position 0 should start the detail screen, which is built from that Intent.
		lv.performItemClick(row, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		MyRegisterDetailActivity detail = Robolectric.buildActivity(MyRegisterDetailActivity.class, open).setup().get();
		View screen = detail.getWindow().getDecorView();
		// A non-empty reg_certificate_num is the condition awaited before any detail field is
		// asserted.
		StandIn.await(() -> text(screen, R.id.reg_certificate_num).length() > 0);
		assertEquals("预约详情", text(screen, R.id.title));
		assertEquals(orderId, text(screen, R.id.reg_certificate_num));
		assertEquals("中医科", text(screen, R.id.reg_dep));
		assertEquals("普通门诊", text(screen, R.id.reg_doc));
		assertEquals(date, text(screen, R.id.reg_date));
		assertEquals("330100199001011234", text(screen, R.id.id_card));
		assertEquals(free.getString("OrderNumber"), text(screen, R.id.reg_no));
		assertEquals("张三", text(screen, R.id.pat_name));
		assertEquals("6.5", text(screen, R.id.reg_fee));
	}

	/** A non-zero Errcode (unknown user, unknown order) parses to null: the list stays empty, the detail blank. */
	@Test
	public void serverRefusalsLeaveTheScreensEmpty() {
		Application app = RuntimeEnvironment.getApplication();
		// Set directly, without signing in.
		SharePreferenceData.setAccount(app, "nobody");
		SharePreferenceData.setUserId(app, "999999");
		MyRegisterActivity list = Robolectric.setupActivity(MyRegisterActivity.class);
		StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());

		// Order id "0" goes under the ORDERID extra key.
		Intent open = new Intent(app, MyRegisterDetailActivity.class).putExtra(MyRegisterDetailActivity.ORDERID, "0");
		MyRegisterDetailActivity detail = Robolectric.buildActivity(MyRegisterDetailActivity.class, open).setup().get();
		StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Empty text means the views were never filled, because the refused reply parsed to null.
		assertEquals("", text(detail.getWindow().getDecorView(), R.id.reg_dep));
		assertEquals("", text(detail.getWindow().getDecorView(), R.id.reg_certificate_num));
	}
}
