package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.ui.queuing.QueuingMainActivityTest;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckReportActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Fills the form and taps "查询"; returns the Intent the screen starts. */
	static Intent query(CheckReportActivity check, boolean labSheet, String number, String name) {
		check.findViewById(labSheet ? R.id.radio_jianyandan : R.id.radio_menzhen).performClick();
		((EditText) check.findViewById(R.id.paper_name)).setText(number);
		((EditText) check.findViewById(R.id.report_name)).setText(name);
		check.findViewById(R.id.commitBtn).performClick();
		// Null if the tap started no activity.
		return shadowOf(check).getNextStartedActivity();
	}

	/** Waits until the list's adapter is told of new data. */
	static void awaitChange(ListView lv) {
		// An array, so the anonymous observer can set a flag that the lambda below reads.
		final boolean[] changed = { false };
		// Registered only now, so a change notified before this call is missed and await fails
		// with a timeout.
		lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		StandIn.await(() -> changed[0]);
	}

	/** The rows a list draws once its adapter was told of new data (a row's TextViews joined). */
	static List<String> rows(ListView lv) {
		awaitChange(lv);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			rows.add(texts(lv.getAdapter().getView(i, null, lv)));
		}
		return rows;
	}

	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		String s = "";
		// Children are joined depth-first with single spaces, giving for example "谷丙转氨酶 18 7-40
		// U/L". Any view that is not a TextView is cast to ViewGroup, so rows must hold only those
		// two kinds.
		for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			s += (i == 0 ? "" : " ") + texts(((android.view.ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	@Test
	public void reportsOfAPatientAndOneReportsItems() {
		Intent intent = QueuingMainActivityTest.openModule("3");
		CheckReportActivity check = Robolectric.buildActivity(CheckReportActivity.class, intent).setup().get();
		// Not signed in yet, so the query starts LoginActivity instead of the list.
		Intent login = query(check, false, "MZ100001", "李小红");
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		StandIn.signIn(check);
		// Result code 1, with the account now saved, makes the screen start the report list.
		shadowOf(check).receiveResult(login, 1, null);

		Activity list = Robolectric.buildActivity(MyReportActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv);
		assertEquals("[血常规, 尿常规, 肝功能]", rows(lv).toString());
		((EditText) list.findViewById(R.id.edt)).setText("肝");
		assertEquals(1, lv.getAdapter().getCount());
		lv.performItemClick(null, 0, 0);
		ActivityController<ReportDetailActivity> shown = Robolectric.buildActivity(ReportDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).create();
		// Only created, not resumed: a null reply must still leave the loading dialog closed.
		shown.get().method(null, 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Now runs the rest of the lifecycle, so the detail's own request fills its list.
		Activity detail = shown.start().postCreate(null).resume().visible().get();
		assertEquals("报告单详情", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("MZ100001", ((TextView) detail.findViewById(R.id.report_name)).getText().toString());
		assertEquals("[谷丙转氨酶 18 7-40 U/L, 谷草转氨酶 21 13-35 U/L, 总胆红素 12.5 3.4-20.5 umol/L]",
				rows((ListView) detail.findViewById(R.id.check_detailLV)).toString());
	}

	@Test
	public void refusals() {
		CheckReportActivity check = Robolectric.setupActivity(CheckReportActivity.class);
		Intent login = query(check, false, "MZ100001", "李小红");
		// With result code 0, the screen starts nothing.
		shadowOf(check).receiveResult(login, 0, null);
		assertNull(shadowOf(check).getNextStartedActivity());

		StandIn.signIn(check);
		// Each case gives a number, a name and the expected rows. A blank field, or a name that
		// does not match the number, yields an empty list.
		String[][] cases = { { "JY200004", "王小明", "[血常规]" }, { "", "王小明", "[]" }, { "JY200004", "", "[]" },
				{ "JY200004", "李小红", "[]" } };
		for (String[] c : cases) {
			Activity list = Robolectric.buildActivity(MyReportActivity.class, query(check, true, c[0], c[1])).setup().get();
			// rows needs a change notice even when the result is empty.
			assertEquals(c[2], rows((ListView) list.findViewById(R.id.lv)).toString());
		}
	}
}
