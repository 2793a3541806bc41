package com.example.jkbhospitalall.ui;

import static com.example.jkbhospitalall.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Opens the personal centre's entry and returns the screen it starts. */
	static <T extends Activity> T openFromCentre(int entry, Class<T> type) {
		IndCenterActivity center = IndCenterActivityTest.open("7");
		center.findViewById(entry).performClick();
		Intent next = shadowOf(center).getNextStartedActivity();
		// Fails here if the entry starts a different screen than expected.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Taps the picker row, picks row `row` in the dialog it opens and hands the dialog's result back. */
	static void pick(Activity screen, int picker, Class<? extends Activity> dialogType, int row) {
		screen.findViewById(picker).performClick();
		ShadowActivity shadow = shadowOf(screen);
		Intent asked = shadow.getNextStartedActivity();
		assertEquals(dialogType.getName(), asked.getComponent().getClassName());
		Activity dialog = Robolectric.buildActivity(dialogType, asked).setup().get();
		ListView list = (ListView) dialog.findViewById(R.id.listview);
		// Passes the row's view, position and id as a real tap would, so item listeners that read
		// any of them work.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		// The dialog's result code and Intent go back to the screen as its onActivityResult input.
		shadow.receiveResult(asked, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** With no saved type an unpicked type is refused; shows the saved data; picking 身份证 and saving shows on a later visit. */
	@Test
	public void showsSavedDataAndSavesThePickedType() {
		String account = StandIn.signIn(RuntimeEnvironment.getApplication());
		String userId = SharePreferenceData.getUserId(RuntimeEnvironment.getApplication());
		EditDataActivity unsaved = openFromCentre(R.id.edit_data, EditDataActivity.class);
		// Waits for the loaded user data; a fresh account shows its account name.
		StandIn.await(() -> text(unsaved, R.id.report_name).length() > 0);
		assertEquals(account, text(unsaved, R.id.report_name));
		// No type is saved yet, so the submit below is refused.
		assertEquals("", text(unsaved, R.id.type));
		unsaved.findViewById(R.id.commitBtn).performClick();
		assertEquals("请先选择证件类型！", ShadowToast.getTextOfLatestToast());

		StandIn.post("YH/UpdYongHuXX", "UserId", userId, "IDCardType", "3", "IDCard", "E1234567", "PhoneNum", "13800000001");
		EditDataActivity edit = openFromCentre(R.id.edit_data, EditDataActivity.class);
		StandIn.await(() -> text(edit, R.id.type).length() > 0);
		assertEquals("护照", text(edit, R.id.type));
		assertEquals("E1234567", text(edit, R.id.license_num));
		// On this screen, paper_name holds the phone number.
		assertEquals("13800000001", text(edit, R.id.paper_name));

		pick(edit, R.id.select_type, LicenseTypeDialog.class, 0);
		assertEquals("身份证", text(edit, R.id.type));
		((EditText) edit.findViewById(R.id.license_num)).setText("330100199001011234");
		((EditText) edit.findViewById(R.id.paper_name)).setText("13900000002");
		edit.findViewById(R.id.commitBtn).performClick();
		StandIn.await(() -> StandIn.post("YH/GetYongHuXX", "UserId", userId).contains("13900000002"));

		EditDataActivity later = openFromCentre(R.id.edit_data, EditDataActivity.class);
		StandIn.await(() -> text(later, R.id.type).length() > 0);
		assertEquals("身份证", text(later, R.id.type));
		assertEquals("330100199001011234", text(later, R.id.license_num));
		assertEquals("13900000002", text(later, R.id.paper_name));
	}
}
