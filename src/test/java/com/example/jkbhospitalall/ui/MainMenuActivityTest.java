/*
 * Checks the home menu: visible modules are laid out six to a grid page with one indicator dot per
 * page, and tapping a module starts its screen. It also checks that two back presses clear the
 * saved login and exit the process. Exit is caught by installing a SecurityManager whose checkExit
 * throws, so System.exit becomes an exception the test can assert on.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.ui.register.RegisterMainActivity;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	@Test
	public void showsVisibleModulesSixAPageAndOpensOne() {
		MainMenuActivity home = Robolectric.setupActivity(MainMenuActivity.class);
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
		StandIn.await(() -> pager.getAdapter() != null);
		// 12 of the stand-in's 14 modules have HPVisible 1: two pages, a dot each, the current one disabled
		assertEquals(2, pager.getAdapter().getCount());
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.select_ll);
		assertEquals(2, dots.getChildCount());
		// The current page's dot is disabled; after setCurrentItem(1) the two dots swap.
		assertFalse(dots.getChildAt(0).isEnabled());
		assertTrue(dots.getChildAt(1).isEnabled());
		pager.setCurrentItem(1);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());

		GridView first = (GridView) pager.getChildAt(0);
		assertEquals(6, first.getAdapter().getCount());
		AppModule module = (AppModule) first.getAdapter().getItem(0);
		assertEquals("1.1", module.getModuleCode());
		// Item 0 is module 1.1, and tapping it starts the booking main screen.
		first.performItemClick(first.getChildAt(0), 0, 0);
		assertEquals(RegisterMainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceForgetsTheLoginAndExits() {
		MainMenuActivity home = Robolectric.setupActivity(MainMenuActivity.class);
		SharePreferenceData.setAccount(home, "someone");
		SharePreferenceData.setUserId(home, "1001");
		// The first press only warns; the stored account is still there.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertEquals("someone", SharePreferenceData.getAccount(home));
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status goes into the message so the catch can check that exit was called
				// with 0.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// Restored in finally, so a failed assertion does not leave exit blocked for later
			// tests.
			System.setSecurityManager(old);
		}
		// The login was cleared to empty strings before exit was reached.
		assertEquals("", SharePreferenceData.getAccount(home));
		assertEquals("", SharePreferenceData.getUserId(home));
		assertTrue(home.isFinishing());
	}
}
