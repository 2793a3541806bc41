/*
 * Tests the queue screens. QueuingMainActivity leads to outpatient, ultrasound and gastroscope
 * queues, each shown by QueuingDetailActivity as a ViewPager of two list pages. Rows are read from
 * the pager's fragments by tag and drawn through their adapters. Tabs and swipes must keep the
 * current page and the tab colors in step. A final test feeds JsonUtils.pasingQueuingInfo both of
 * its field layouts.
 */
package com.example.jkbhospitalall.ui.queuing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.bean.QueuingInfo;
import com.example.jkbhospitalall.ui.MainMenuActivity;
import com.example.jkbhospitalall.ui.register.OrdinaryRegisterActivity;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QueuingMainActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Taps the home screen's module with the given function code; returns the Intent it starts. */
	public static Intent openModule(String code) {
		// Opens the home screen and waits for the module pager to build its first page. Only that
		// first grid of modules is searched.
		MainMenuActivity home = Robolectric.setupActivity(MainMenuActivity.class);
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
		StandIn.await(() -> pager.getChildCount() > 0);
		GridView grid = (GridView) pager.getChildAt(0);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((AppModule) grid.getAdapter().getItem(i)).getFunctionCode().equals(code)) {
				// Every module with a matching code is tapped. If none matches, no Intent is
				// recorded and the call returns null.
				grid.performItemClick(null, i, i);
			}
		}
		return shadowOf(home).getNextStartedActivity();
	}

	/** The rows the page's list draws: "number patient doctor room". */
	static List<String> rows(ViewPager pager, int page) {
		// Pages are fragments tagged "android:switcher:<pager id>:<page>", the names a
		// FragmentPagerAdapter gives them. Only pages the pager has already created can be found
		// this way.
		ListView lv = (ListView) ((FragmentActivity) pager.getContext()).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView().findViewById(R.id.lv);
		StandIn.await(() -> lv.getAdapter().getCount() > 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			android.view.View row = lv.getAdapter().getView(i, null, lv);
			// Each row becomes "number patient doctor room", for example "7 周* 黄磊 妇科1诊室".
			rows.add(text(row, R.id.queuing_num) + " " + text(row, R.id.patient_name) + " " + text(row, R.id.doctor) + " "
					+ text(row, R.id.consultation_room));
		}
		return rows;
	}

	static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void outpatientQueueOfADepartmentInTwoTabs() {
		Intent intent = openModule("2");
		// Function code 2 opens the queue menu, whose outpatient button reuses
		// OrdinaryRegisterActivity as the department list.
		Activity main = Robolectric.buildActivity(QueuingMainActivity.class, intent).setup().get();
		main.findViewById(R.id.outpatient_services).performClick();
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals(OrdinaryRegisterActivity.class.getName(), intent.getComponent().getClassName());

		Activity deps = Robolectric.buildActivity(OrdinaryRegisterActivity.class, intent).setup().get();
		assertEquals("门诊排队", text(deps, R.id.title));
		ListView lv = (ListView) deps.findViewById(R.id.lv);
		StandIn.await(() -> lv.getAdapter().getCount() == 3);
		// The department screen's click handler reads only the position, so no row view is passed.
		lv.performItemClick(null, 1, 1);
		intent = shadowOf(deps).getNextStartedActivity();

		QueuingDetailActivity detail = Robolectric.buildActivity(QueuingDetailActivity.class, intent).setup().get();
		assertEquals("排队叫号", text(detail, R.id.title));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
		assertEquals("[7 周* 黄磊 妇科1诊室]", rows(pager, 0).toString());
		assertEquals("[22 吴*英 吴芳 妇科3诊室, 23 郑* 徐涛 妇科3诊室]", rows(pager, 1).toString());

		// Tapping a tab moves the pager to its page and turns that tab blue.
		detail.findViewById(R.id.ordinary).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(detail.getResources().getColor(R.color.blue), ((TextView) detail.findViewById(R.id.ordinary)).getCurrentTextColor());
		detail.findViewById(R.id.experts).performClick();
		assertEquals(0, pager.getCurrentItem());
		// A leftward drag moves to page 1 and a rightward drag back to page 0. The experts tab
		// must then be blue again, so swipes update the tabs just as taps do.
		swipe(pager, 0.9f, 0.1f);
		assertEquals(1, pager.getCurrentItem());
		swipe(pager, 0.1f, 0.9f);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(detail.getResources().getColor(R.color.blue), ((TextView) detail.findViewById(R.id.experts)).getCurrentTextColor());
	}

	/** Drags a finger across the pager, from and to fractions of its width. */
	static void swipe(ViewPager pager, float from, float to) {
		// The drag sends one DOWN, ten MOVE events spaced 20 ms apart and an UP at 220 ms, all at
		// y 100. For a drag from 0.9 to 0.1, the fifth MOVE is at x = (0.9 - 0.8 * 5 / 10) * w =
		// 0.5w.
		long t = SystemClock.uptimeMillis();
		int w = pager.getWidth();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from * w, 100, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, (from + (to - from) * i / 10) * w, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to * w, 100, 0));
		// Idling the main looper for a second lets the pager finish its settle animation before
		// the current page is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void ultrasoundAndGastroscopeQueues() {
		QueuingMainActivity main = Robolectric.setupActivity(QueuingMainActivity.class);
		main.findViewById(R.id.b_ultrasonic).performClick();
		ActivityController<QueuingDetailActivity> shown = Robolectric.buildActivity(QueuingDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		QueuingDetailActivity detail = shown.get();
		assertEquals("B超排队", text(detail, R.id.title));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
		assertEquals("[12 褚* 蒋丽 B超1室, 13 卫*红 沈洁 B超2室]", rows(pager, 0).toString());
		assertEquals("[40 韩* 杨波 B超3室]", rows(pager, 1).toString());
		// a rotation rebuilds the pages from their saved state
		pager = (ViewPager) shown.recreate().get().findViewById(R.id.viewpager);
		assertEquals("[12 褚* 蒋丽 B超1室, 13 卫*红 沈洁 B超2室]", rows(pager, 0).toString());
		assertEquals("[40 韩* 杨波 B超3室]", rows(pager, 1).toString());

		main.findViewById(R.id.gastroscope).performClick();
		detail = Robolectric.buildActivity(QueuingDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("胃镜排队", text(detail, R.id.title));
		pager = (ViewPager) detail.findViewById(R.id.viewpager);
		assertEquals("[2 朱*强 秦海 胃镜室]", rows(pager, 0).toString());
		assertEquals("[6 尤* 许丹 肠镜室, 7 何*芳 许丹 肠镜室]", rows(pager, 1).toString());
	}

	@Test
	public void queuingInfoParsing() {
		// With true the parser reads DangQianHao, DangQianBR, YiSheng and ZhenShi and ignores
		// haoma.
		List<QueuingInfo> out = JsonUtils.pasingQueuingInfo("{\"Errcode\":0,\"Data\":[{\"DangQianHao\":\"5\",\"DangQianBR\":\"张*\",\"YiSheng\":\"王\",\"ZhenShi\":\"1诊室\",\"haoma\":\"9\"}]}", true);
		assertEquals("5 张* 王 1诊室", out.get(0).getHaoma() + " " + out.get(0).getXingming() + " " + out.get(0).getYishengxm() + " " + out.get(0).getZhenshi());
		// With false it reads haoma, xingming and yishengxm, and the room comes back as an empty
		// string, hence the trailing space in the expected text.
		List<QueuingInfo> other = JsonUtils.pasingQueuingInfo("{\"Errcode\":0,\"Data\":[{\"haoma\":\"12\",\"xingming\":\"褚*\",\"yishengxm\":\"蒋丽\",\"DangQianHao\":\"5\"}]}", false);
		assertEquals("12 褚* 蒋丽 ", other.get(0).getHaoma() + " " + other.get(0).getXingming() + " " + other.get(0).getYishengxm() + " " + other.get(0).getZhenshi());
		// A non-zero Errcode gives an empty list even when Data has rows, while a reply with no
		// Errcode gives null.
		assertEquals(0, JsonUtils.pasingQueuingInfo("{\"Errcode\":1,\"Msg\":\"x\",\"Data\":[{\"haoma\":\"1\"}]}", false).size());
		assertNull(JsonUtils.pasingQueuingInfo("{\"Msg\":\"x\"}", true));
	}
}
