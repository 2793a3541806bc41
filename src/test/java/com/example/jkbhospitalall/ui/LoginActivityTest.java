package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.example.jkbhospitalall_yhxfybjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void emptyAccountIsRefused() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.userET)).setText("");
		login.findViewById(R.id.loginBtn).performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
	}
}
