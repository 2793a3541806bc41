/*
 * Checks that function code 1.1, passed through AnalyzeAppModule.analyze, gives an Intent that
 * opens RegisterMainActivity titled 预约挂号. The ordinary and expert buttons both start
 * OrdinaryRegisterActivity, told apart by the status extra 1 or 2. The my-appointments button goes
 * to LoginActivity while signed out. After sign-in and a login result it starts
 * MyRegisterActivity, and later clicks go there directly.
 */
package com.example.jkbhospitalall.ui.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.ui.LoginActivity;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterMainActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Module 1.1 opens the appointment home; its buttons open ordinary, expert, and (after login) my appointments. */
	@Test
	public void buttonsOpenTheirScreensMyAppointmentsAfterLogin() {
		AppModule module = new AppModule();
		module.setFunctionCode("1.1");
		Intent start = AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), module);
		RegisterMainActivity main = Robolectric.buildActivity(RegisterMainActivity.class, start).setup().get();
		ShadowActivity shadow = shadowOf(main);
		assertEquals("预约挂号", ((TextView) main.findViewById(R.id.title)).getText().toString());

		main.findViewById(R.id.ordinary_register).performClick();
		// getNextStartedActivity consumes the started Intents in order, so each check sees only
		// the latest click.
		Intent next = shadow.getNextStartedActivity();
		assertEquals(OrdinaryRegisterActivity.class.getName(), next.getComponent().getClassName());
		// The default 0 keeps a missing extra from matching either expected value, 1 or 2.
		assertEquals(1, next.getIntExtra("status", 0));
		main.findViewById(R.id.experts_register).performClick();
		next = shadow.getNextStartedActivity();
		assertEquals(OrdinaryRegisterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("status", 0));

		main.findViewById(R.id.my_ordinary).performClick();
		Intent login = shadow.getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Sign-in comes before the result is delivered, so on result code 1 the activity finds the
		// user signed in and moves on.
		StandIn.signIn(main);
		shadow.receiveResult(login, 1, null);
		assertEquals(MyRegisterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// A second click, now signed in, skips the login screen.
		main.findViewById(R.id.my_ordinary).performClick();
		assertEquals(MyRegisterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
