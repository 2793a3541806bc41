/*
 * Covers the register screen, opened from the login screen's link. The plain register button
 * creates the account and goes to the home menu; the register-and-login button also stores the
 * user. Empty or mismatched fields are refused without leaving the screen. Names carry a nanoTime
 * suffix so each run registers a fresh account.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Opens the register screen from the login screen's link and fills it in. */
	private static RegisterActivity open(String name, String pwd, String pwd2) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.registerTV).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		// The register screen is built from the intent the link click started, so it runs as login
		// launched it.
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		((EditText) register.findViewById(R.id.userET)).setText(name);
		((EditText) register.findViewById(R.id.pwdET)).setText(pwd);
		((EditText) register.findViewById(R.id.pwd_sureET)).setText(pwd2);
		return register;
	}

	private static void goesHome(RegisterActivity register) {
		// The reply comes back asynchronously, so the test waits for the screen to finish before
		// checking that it started the home menu.
		StandIn.await(register::isFinishing);
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());
	}

	/** "register" creates the account (it can log in) and goes home; a taken name shows the server's Msg. */
	@Test
	public void registerCreatesTheAccountAndGoesHome() throws Exception {
		String name = "reg" + System.nanoTime();
		RegisterActivity register = open(name, "secret", "secret");
		register.findViewById(R.id.register_sureBtn).performClick();
		goesHome(register);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// Logging in through StandIn.post with the new name and password returns Errcode 0, which
		// proves the account was created.
		assertEquals(0, new JSONObject(StandIn.post("YH/Login-v1.1", "account", name, "password", "secret")).getInt("Errcode"));

		RegisterActivity again = open(name, "other", "other");
		again.findViewById(R.id.register_sureBtn).performClick();
		// Registering the same name again is refused, and the toast carrying the server's message
		// is awaited.
		StandIn.await(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerAndLogInSavesTheUser() {
		String name = "reg" + System.nanoTime();
		RegisterActivity register = open(name, "secret", "secret");
		register.findViewById(R.id.go_directBtn).performClick();
		goesHome(register);
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		assertEquals(name, SharePreferenceData.getAccount(register));
		assertEquals("secret", SharePreferenceData.getPassword(register));
		// The stored id must parse as a positive integer; a non-numeric id would throw
		// NumberFormatException here.
		assertTrue(Integer.parseInt(SharePreferenceData.getUserId(register)) > 0);
	}

	@Test
	public void emptyFieldsAndUnequalPasswordsAreRefused() {
		// Each row holds name, password, confirmation and expected toast, and each breaks exactly
		// one rule: empty name, empty password, then unequal passwords.
		String[][] cases = { { "", "a", "a", "用户名不能为空" }, { "x", "", "", "密码不能为空" },
				{ "x", "a", "b", "密码和确认密码不一致" } };
		for (String[] c : cases) {
			RegisterActivity register = open(c[0], c[1], c[2]);
			register.findViewById(R.id.go_directBtn).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// A refused form leaves the screen open.
			assertFalse(register.isFinishing());
		}
	}
}
