/*
 * Opens the personal centre (function code 7) after setting module flags the way the home menu
 * does, then checks the signed-in account, the default head image, which entries are visible and
 * which screen each entry starts. The open helper is package-visible and clears the static flags
 * before each use, because AnalyzeAppModule keeps them as static state shared across tests.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.ui.register.MyRegisterActivity;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndCenterActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Sets the module flags as the home menu does for the given module codes, and opens module 7. */
	static IndCenterActivity open(String... codes) {
		// All three flags are cleared first; otherwise a flag set by an earlier open or test would
		// carry into this one.
		AnalyzeAppModule.reg = AnalyzeAppModule.online = AnalyzeAppModule.report = false;
		List<AppModule> modules = new ArrayList<AppModule>();
		for (String code : codes) {
			AppModule module = new AppModule();
			// Only the module code is set; that is all setModuleFlags is given to work from here.
			module.setModuleCode(code);
			modules.add(module);
		}
		AnalyzeAppModule.setModuleFlags(modules);
		AppModule center = new AppModule();
		center.setFunctionCode("7");
		return Robolectric.buildActivity(IndCenterActivity.class,
				AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), center)).setup().get();
	}

	/** Shows the account, the default head image, and entries that open their screens. */
	@Test
	public void showsTheUserAndOpensEntries() {
		// signIn stores an account, so the centre opens without asking for login, and it returns
		// the account name checked below.
		String account = StandIn.signIn(RuntimeEnvironment.getApplication());
		// With modules 1.2, 3 and 7 every entry in the list below is visible.
		IndCenterActivity center = open("1.2", "3", "7");
		TextView name = (TextView) center.findViewById(R.id.name);
		StandIn.await(() -> name.getText().length() > 0);
		assertEquals(account, name.getText().toString());
		assertEquals("个人中心", ((TextView) center.findViewById(R.id.title)).getText().toString());
		assertEquals(R.drawable.default_head_img,
				shadowOf(((ImageView) center.findViewById(R.id.head_img)).getDrawable()).getCreatedFromResId());
		int[] entries = { R.id.my_register, R.id.my_report, R.id.my_question, R.id.edit_data, R.id.contact_person };
		Class<?>[] screens = { MyRegisterActivity.class, CheckReportActivity.class, MsgBoardActivity.class,
				EditDataActivity.class, CommonContactActivity.class };
		for (int i = 0; i < entries.length; i++) {
			View entry = center.findViewById(entries[i]);
			assertEquals(View.VISIBLE, entry.getVisibility());
			entry.performClick();
			// Reading the next started intent also removes it, so each pass of the loop sees only
			// the intent its own click started.
			assertEquals(screens[i].getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void bookingsAndReportsEntriesFollowTheModules() {
		StandIn.signIn(RuntimeEnvironment.getApplication());
		// With module 7 alone both entries are hidden; adding 1.1 shows bookings but not reports,
		// so each entry follows its own flag.
		IndCenterActivity center = open("7");
		assertEquals(View.GONE, center.findViewById(R.id.my_register).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.my_report).getVisibility());
		center = open("1.1", "7");
		assertEquals(View.VISIBLE, center.findViewById(R.id.my_register).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.my_report).getVisibility());
	}
}
