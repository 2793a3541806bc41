/*
 * Drives the hospital info tabs screen (function code 5) and the standalone doctor list screen
 * through their lists. Rows are read by asking each adapter to draw them, and filtering is done by
 * typing into the edit box beside a list. Paging is driven by a simulated scroll to the end, and
 * detail screens open by tapping a row and building the activity from the intent it started. The
 * helpers keep no state of their own; each test builds fresh activities, and StandIn.await guards
 * the assertions that depend on a reply.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.adapter.DeptListAdapter;
import com.example.jkbhospitalall.adapter.DoctorListAdapter;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Hospital info (module 5) and the doctor list screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HosInfoActivityTest {

	@BeforeClass
	public static void standIn() {
		StandIn.start();
	}

	/**
	 * The found view is cast to TextView, so a wrong id fails with an exception rather than an
	 * assertion message.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// Searching from the decor view finds ids anywhere in the activity's window.
		return text(a.getWindow().getDecorView(), id);
	}

	/** The texts of the list's rows, drawn by its adapter. */
	private static List<String> rows(ListView lv, int id) {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row is built afresh with a null convertView, so every adapter row is read, not
			// only the rows the ListView has laid out on screen.
			shown.add(text(lv.getAdapter().getView(i, null, lv), id));
		}
		return shown;
	}

	/** The list of the pager's page that the given adapter fills. */
	private static ListView list(ViewPager pager, Class<?> adapter) {
		// Pending main-looper tasks run first, so a page just selected by a tab click is attached
		// to the pager before its children are searched.
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView lv = (ListView) pager.getChildAt(i).findViewById(R.id.lv);
			// Pages are told apart by adapter type rather than by position; a child without an
			// R.id.lv list is skipped.
			if (lv != null && adapter.isInstance(lv.getAdapter())) {
				return lv;
			}
		}
		throw new AssertionError(adapter + " not shown");
	}

	/**
	 * Assumes the filter field and the list share one parent layout; setting the text fires
	 * whatever text listener the screen put on the field.
	 */
	private static void type(ListView lv, String s) {
		((EditText) ((View) lv.getParent()).findViewById(R.id.edt)).setText(s);
	}

	/** Scrolls to the last row and lets go, as a finger does. */
	private static void scrollToEnd(ListView lv) {
		// Selecting row count−1 (row 19 when 20 rows are shown) brings the last row into view, and
		// idling the looper lets that layout run.
		lv.setSelection(lv.getCount() - 1);
		ShadowLooper.idleMainLooper();
		for (int state : new int[] { AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE }) {
			// reportScrollStateChange is not public, so it is called by reflection; touch-scroll
			// followed by idle is the pair of state changes a scroll listener sees when a finger
			// lifts.
			ReflectionHelpers.callInstanceMethod(AbsListView.class, lv, "reportScrollStateChange", from(int.class, state));
		}
	}

	/** Taps the named row and opens the screen it starts. */
	private static <T extends Activity> T open(Activity from, ListView lv, int id, String name, Class<T> type) {
		// If the name is not a row, indexOf gives -1, and the intent checks below then fail
		// instead of opening some other screen.
		int row = rows(lv, id).indexOf(name);
		lv.performItemClick(null, row, row);
		// getNextStartedActivity also removes the intent it returns, so each tap here is matched
		// by exactly one read.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// The detail screen is built from the intent the row click produced, so any extras set by
		// the list reach it.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static HosInfoActivity hospitalInfo() {
		AppModule m = new AppModule();
		m.setFunctionCode("5");
		return Robolectric.buildActivity(HosInfoActivity.class,
				AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), m)).setup().get();
	}

	/** The doctor list screen's list and the hospital info's doctor tab list, each with its first page shown. */
	private static ListView[] doctorLists(HosInfoActivity tabs) {
		// Clicking the doctor tab creates that page before list() searches the pager; both lists
		// are then awaited at 20 rows, the first page, so paging starts from the same point on
		// each.
		HospitalInfoActivity screen = Robolectric.setupActivity(HospitalInfoActivity.class);
		tabs.findViewById(R.id.dep_doc).performClick();
		ListView[] lists = { (ListView) screen.findViewById(R.id.lv), list((ViewPager) tabs.findViewById(R.id.vf), DoctorListAdapter.class) };
		for (ListView docs : lists) {
			StandIn.await(() -> docs.getAdapter().getCount() == 20);
		}
		return lists;
	}

	@Test
	public void hospitalInfo_aboutDepartmentsDoctors() {
		final HosInfoActivity a = hospitalInfo();
		// The second text and the logo load asynchronously; waiting on both keeps the first-tab
		// assertions from seeing an empty screen.
		StandIn.await(() -> text(a, R.id.content2).length() > 0
				&& ((ImageView) a.findViewById(R.id.hos_logo)).getDrawable() != null);
		assertEquals("掌上医院", text(a, R.id.title));
		assertEquals(Arrays.asList("医院简介", "就诊信息"), Arrays.asList(text(a, R.id.title1), text(a, R.id.title2)));
		assertTrue(text(a, R.id.content1).startsWith("示例市妇幼保健院是") && text(a, R.id.content2).startsWith("门诊时间："));

		ViewPager pager = (ViewPager) a.findViewById(R.id.vf);
		a.findViewById(R.id.dep_info).performClick();
		assertEquals("科室信息", text(a, R.id.title));
		final ListView deps = list(pager, DeptListAdapter.class);
		StandIn.await(() -> deps.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("内科", "外科", "妇科", "产科", "儿科", "中医科", "保健科"), rows(deps, R.id.dept_name));
		// One typed character narrows the seven departments to one, so the filter matches on the
		// department name.
		type(deps, "儿");
		assertEquals(Arrays.asList("儿科"), rows(deps, R.id.dept_name));
		final DeptInfoDetailActivity dept = open(a, deps, R.id.dept_name, "儿科", DeptInfoDetailActivity.class);
		StandIn.await(() -> text(dept, R.id.dept_detailTV).length() > 0);
		assertEquals("科室详情", text(dept, R.id.title));
		assertEquals("儿科设新生儿病房和儿童保健门诊，二十四小时接诊。", text(dept, R.id.dept_detailTV));

		a.findViewById(R.id.dep_doc).performClick();
		assertEquals("科室医生", text(a, R.id.title));
		final ListView docs = list(pager, DoctorListAdapter.class);
		StandIn.await(() -> docs.getAdapter().getCount() > 0);
		// The first page of doctors holds 20 rows.
		assertEquals(20, docs.getAdapter().getCount());
		assertEquals(Arrays.asList("宋雨", "住院医师"), Arrays.asList(rows(docs, R.id.doctor_item_name).get(0),
				rows(docs, R.id.doctor_item_introduction).get(0)));
		type(docs, "黄");
		assertEquals(Arrays.asList("黄磊"), rows(docs, R.id.doctor_item_name));
		final DoctorInfoActivity doc = open(a, docs, R.id.doctor_item_name, "黄磊", DoctorInfoActivity.class);
		StandIn.await(() -> ((ImageView) doc.findViewById(R.id.doctor_head)).getDrawable() != null);
		assertEquals(Arrays.asList("医生信息", "黄磊", "主任医师，妇科主任", "门诊三楼妇科1诊室", "周二上午、周四下午", "宫颈疾病与妇科肿瘤的诊治。", "￥6.5"),
				Arrays.asList(text(doc, R.id.title), text(doc, R.id.doctorPost), text(doc, R.id.doctorIntro),
						text(doc, R.id.treat_add), text(doc, R.id.treat_time), text(doc, R.id.good_at), text(doc, R.id.fee)));
	}

	@Test
	public void doctorList_filterAndDoctorPage() {
		final HospitalInfoActivity a = Robolectric.setupActivity(HospitalInfoActivity.class);
		final ListView docs = (ListView) a.findViewById(R.id.lv);
		StandIn.await(() -> docs.getAdapter().getCount() > 0);
		assertEquals("医生列表", text(a, R.id.title));
		assertEquals(20, docs.getAdapter().getCount());
		type(docs, "刘");
		assertEquals(Arrays.asList("刘洋"), rows(docs, R.id.doctor_item_name));
		DoctorInfoActivity doc = open(a, docs, R.id.doctor_item_name, "刘洋", DoctorInfoActivity.class);
		ImageView photo = (ImageView) doc.findViewById(R.id.doctor_head);
		// This doctor has no photo, so no drawable is set and the background stays the default
		// doctor image; missing time and speciality show as empty strings.
		assertNull(photo.getDrawable());
		assertEquals(R.drawable.default_doctor_img, shadowOf(photo.getBackground()).getCreatedFromResId());
		assertEquals(Arrays.asList("刘洋", "住院医师", "门诊二楼内科3诊室", "", ""), Arrays.asList(text(doc, R.id.doctorPost),
				text(doc, R.id.doctorIntro), text(doc, R.id.treat_add), text(doc, R.id.treat_time), text(doc, R.id.good_at)));
	}

	@Test
	public void pagingStopsAtTotal_filtersSeeAllPages() throws Exception {
		HosInfoActivity tabs = hospitalInfo();
		for (ListView docs : doctorLists(tabs)) {
			// Typing and clearing a filter before paging checks that the round-trip leaves the
			// full 20 rows for the scroll that follows.
			type(docs, "王");
			type(docs, "");
			// Toasts are reset so the null check below sees only toasts from this scroll.
			ShadowToast.reset();
			scrollToEnd(docs);
			// One scroll past 20 rows loads the next page up to the total of 22; 22 distinct names
			// show the new page neither repeats nor drops rows.
			StandIn.await(() -> docs.getAdapter().getCount() == 22);
			assertNull(ShadowToast.getTextOfLatestToast());
			assertEquals(Arrays.asList("李淑芬", "王建国"), rows(docs, R.id.doctor_item_name).subList(20, 22));
			assertEquals(22, new HashSet<String>(rows(docs, R.id.doctor_item_name)).size());
			scrollToEnd(docs);
			assertEquals("已经全部加载！", ShadowToast.getTextOfLatestToast());
			// Sleeping 300 ms and then idling the looper gives any late load time to land; the
			// count must still be 22.
			Thread.sleep(300);
			ShadowLooper.idleMainLooper();
			assertEquals(22, docs.getAdapter().getCount());
			// The filter now searches all 22 rows, including those from the second page.
			type(docs, "王");
			assertEquals(Arrays.asList("王建国"), rows(docs, R.id.doctor_item_name));
			type(docs, "");
			assertEquals(22, docs.getAdapter().getCount());
		}

		tabs.findViewById(R.id.dep_info).performClick();
		final ListView deps = list((ViewPager) tabs.findViewById(R.id.vf), DeptListAdapter.class);
		StandIn.await(() -> deps.getAdapter().getCount() == 7);
		// A character no department contains leaves the adapter with 0 rows.
		type(deps, "眼");
		assertEquals(0, deps.getAdapter().getCount());
		type(deps, "保健");
		final DeptInfoDetailActivity dept = open(tabs, deps, R.id.dept_name, "保健科", DeptInfoDetailActivity.class);
		StandIn.await(() -> text(dept, R.id.dept_detailTV).length() > 0);
		// A department with no detail text shows this placeholder.
		assertEquals("该科室资料正在录入中", text(dept, R.id.dept_detailTV));
	}

	/** A page loaded under a filter adds only its matching doctors, and paging still ends at the total; a failed page closes the dialog. */
	@Test
	public void pagingUnderAFilter() {
		for (ListView docs : doctorLists(hospitalInfo())) {
			type(docs, "丽");
			// Scrolling under the filter loads page two, and only its matching doctors join the
			// shown rows, which is why exactly two names appear.
			scrollToEnd(docs);
			// CheckReportActivityTest.awaitChange is used to wait until the list's rows change
			// after the scroll.
			CheckReportActivityTest.awaitChange(docs);
			assertEquals(Arrays.asList("孙丽娟", "赵丽"), rows(docs, R.id.doctor_item_name));
			ShadowToast.reset();
			scrollToEnd(docs);
			assertEquals("已经全部加载！", ShadowToast.getTextOfLatestToast());
			type(docs, "");
			// Clearing the filter shows all 22 distinct doctors, so rows loaded while filtered
			// were also kept in the full list.
			assertEquals(22, new HashSet<String>(rows(docs, R.id.doctor_item_name)).size());
		}

		HospitalInfoActivity failing = Robolectric.setupActivity(HospitalInfoActivity.class);
		ListView docs = (ListView) failing.findViewById(R.id.lv);
		StandIn.await(() -> docs.getAdapter().getCount() == 20);
		scrollToEnd(docs);
		// Scrolling to the end of 20 rows shows a loading dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// method(null, 0) is called on the activity directly while the dialog shows; afterwards
		// the dialog must be hidden and the list must still reach 22 rows.
		failing.method(null, 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		StandIn.await(() -> docs.getAdapter().getCount() == 22);
	}
}
