/*
 * Exercises the login screen. Empty fields and a wrong password are refused by toast and leave the
 * screen open. A right password saves the account, password and user id and returns result 1 to
 * the screen that asked for login. StandIn.signIn supplies an existing account, and
 * SharePreferenceData is used both to set up the stored user and to check it afterwards.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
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
public class LoginActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	@Test
	public void emptyAccountIsRefused() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.userET)).setText("");
		login.findViewById(R.id.loginBtn).performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
	}

	/** The personal centre asks for a login; a right password saves the user and returns 1. */
	@Test
	public void logInFromAGatedScreenSavesTheUser() {
		String account = StandIn.signIn(RuntimeEnvironment.getApplication());
		// The stored id is kept so the test can check that login restores the same id after it is
		// blanked below.
		String userId = SharePreferenceData.getUserId(RuntimeEnvironment.getApplication());
		// With account and user id blank the centre treats the user as logged out, so opening it
		// starts LoginActivity at once.
		SharePreferenceData.setAccount(RuntimeEnvironment.getApplication(), "");
		SharePreferenceData.setUserId(RuntimeEnvironment.getApplication(), "");
		AppModule module = new AppModule();
		module.setFunctionCode("7");
		IndCenterActivity center = Robolectric.buildActivity(IndCenterActivity.class,
				AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), module)).setup().get();
		Intent asked = shadowOf(center).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

		// The login screen is built from the exact intent the centre started, so it runs as the
		// centre launched it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
		((EditText) login.findViewById(R.id.userET)).setText(account);
		((EditText) login.findViewById(R.id.pwdET)).setText("pw");
		login.findViewById(R.id.loginBtn).performClick();
		StandIn.await(login::isFinishing);
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(login).getResultCode());
		assertEquals(account, SharePreferenceData.getAccount(login));
		assertEquals("pw", SharePreferenceData.getPassword(login));
		assertEquals(userId, SharePreferenceData.getUserId(login));

		ShadowActivity shadow = shadowOf(center);
		// receiveResult hands code 1 back to the centre as if login had returned; the centre then
		// starts itself again and finishes the old instance.
		shadow.receiveResult(asked, 1, null);
		assertEquals(IndCenterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(center.isFinishing());
	}

	@Test
	public void emptyPasswordAndWrongPasswordAreRefused() {
		String account = StandIn.signIn(RuntimeEnvironment.getApplication());
		// With only the password blanked, the account field is still filled from storage, so the
		// first click fails on the password alone.
		SharePreferenceData.setPassword(RuntimeEnvironment.getApplication(), "");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(account, ((EditText) login.findViewById(R.id.userET)).getText().toString());
		login.findViewById(R.id.loginBtn).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.id.pwdET)).setText("wrong");
		login.findViewById(R.id.loginBtn).performClick();
		// The wrong-password reply arrives asynchronously, so its toast is awaited.
		StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	/** A reply whose text holds the letters null, here the account name, still logs in. */
	@Test
	public void accountNameWithNullLogsIn() {
		// The nanoTime suffix gives each run a fresh name, so this registration cannot clash with
		// an earlier one.
		String account = "annull" + System.nanoTime();
		// Registers the account directly through StandIn.post, whose arguments after the path
		// alternate key and value.
		StandIn.post("YH/RegYongHu-V2.0", "NickName", account, "Password", "pw", "RegFrom", "2");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.userET)).setText(account);
		((EditText) login.findViewById(R.id.pwdET)).setText("pw");
		login.findViewById(R.id.loginBtn).performClick();
		StandIn.await(login::isFinishing);
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		assertEquals(account, SharePreferenceData.getAccount(login));
	}
}
