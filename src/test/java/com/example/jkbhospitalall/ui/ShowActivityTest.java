/*
 * Opens ShowActivity from a module with function code 8, built through AnalyzeAppModule, and
 * checks the title and the address its web view loads. It then walks the page history with the
 * back control and the back key. Entries are pushed straight into the ShadowWebView history, so no
 * real navigation takes place.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Module 8 shows its address in a web view; back goes back in it, then closes. */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

	/**
	 * Builds the module the way the home menu would, with function code 8, a display name and the
	 * address as the action parameter. AnalyzeAppModule turns the module into the Intent that
	 * starts the screen, and setup() runs it through create, start and resume.
	 */
	private ShowActivity show(String address) {
		AppModule m = new AppModule();
		m.setFunctionCode("8");
		m.setDisplayName("医院网站");
		m.setModuleActionParams(address);
		return Robolectric.buildActivity(ShowActivity.class,
				AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), m)).setup().get();
	}

	private static ShadowWebView web(ShowActivity a) {
		// The web view is taken to be the first child of the showRL layout, so adding a view
		// before it would break this cast.
		return shadowOf((WebView) ((RelativeLayout) a.findViewById(R.id.showRL)).getChildAt(0));
	}

	/** The history of having opened a link on the page. */
	private static void link(ShowActivity a, String page) {
		// Two entries give the history an earlier page, so the web view can go back exactly once.
		web(a).pushEntryToHistory(page);
		web(a).pushEntryToHistory(StandIn.url + "images/news/3.png");
	}

	@Test
	public void showsAddressAndGoesBackThenCloses() {
		StandIn.start();
		String page = StandIn.url + "images/news/1.png";
		ShowActivity a = show(page.substring("http://".length()));
		assertEquals("医院网站", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals(page, web(a).getLastLoadedUrl());

		link(a, page);
		a.findViewById(R.id.top_back_ll).performClick();
		// The first click only steps back in the web view, once, and the screen stays open.
		assertEquals(1, web(a).getGoBackInvocations());
		assertFalse(a.isFinishing());
		// After that one step no earlier entry is left, so this second click finishes the activity
		// instead.
		a.findViewById(R.id.top_back_ll).performClick();
		assertTrue(a.isFinishing());

		ShowActivity b = show(page);
		assertEquals(page, web(b).getLastLoadedUrl());
		// An https address is loaded exactly as given, with no scheme added.
		assertEquals("https://www.example.com/", web(show("https://www.example.com/")).getLastLoadedUrl());
		link(b, page);
		// onKeyDown returns true for the back key, showing the key was consumed, and it goes back
		// in the history just as the top back control does.
		assertTrue(b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web(b).getGoBackInvocations());
	}
}
