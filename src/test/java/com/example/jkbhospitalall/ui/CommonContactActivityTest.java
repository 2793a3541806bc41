package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonContactActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** An empty list; adding one needs an ID type; after adding, the list shows it. */
	@Test
	public void addedPatientIsListed() {
		// A new account on each run keeps the list empty, whatever earlier tests stored.
		StandIn.signIn(RuntimeEnvironment.getApplication());
		String userId = SharePreferenceData.getUserId(RuntimeEnvironment.getApplication());
		CommonContactActivity list = EditDataActivityTest.openFromCentre(R.id.contact_person, CommonContactActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lv);
		// The condition holds at once unless the screen is finishing, so this mainly runs the main
		// looper once before the count is read.
		StandIn.await(() -> !list.isFinishing());
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals("常用挂号人", ((TextView) list.findViewById(R.id.title)).getText().toString());

		list.findViewById(R.id.addBtn).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, add).setup().get();
		((EditText) detail.findViewById(R.id.contact_name)).setText("王小明");
		((EditText) detail.findViewById(R.id.number)).setText("330100201001011234");
		((EditText) detail.findViewById(R.id.tel)).setText("13700000003");
		detail.findViewById(R.id.sure_Btn).performClick();
		// A name, number and phone alone are refused until a type is picked.
		assertEquals("请先选择证件类型！", ShadowToast.getTextOfLatestToast());

		// Row 0 of the picker is 身份证.
		EditDataActivityTest.pick(detail, R.id.id_type, LicenseTypeDialog.class, 0);
		assertEquals("身份证", ((TextView) detail.findViewById(R.id.type_show)).getText().toString());
		detail.findViewById(R.id.sure_Btn).performClick();
		// Waits for the detail screen to finish before reading its toast and its result.
		StandIn.await(detail::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(StandIn.post("YH/GetYongHuGHR", "UserId", userId).contains("\"PatIDCardType\": \"0\""));

		// Hands the detail screen's result code to the list, as the system would.
		shadowOf(list).receiveResult(add, shadowOf(detail).getResultCode(), null);
		StandIn.await(() -> lv.getAdapter().getCount() == 1);
		assertEquals("王小明", ((TextView) lv.getAdapter().getView(0, null, lv)).getText().toString());
	}
}
