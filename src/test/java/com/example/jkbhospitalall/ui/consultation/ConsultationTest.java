/*
 * Tests asking an expert: module 6 opens the department list, a department opens its doctors and a
 * doctor opens the question form. After each submit the test reads the user's stored questions
 * back from the server to check what was saved. Other tests cover the login gate and the refusal
 * of an empty question, the history screen and the JsonUtils.pasingConsultInfos results. Every
 * test shares one server started before the class.
 */
package com.example.jkbhospitalall.ui.consultation;

import static com.example.jkbhospitalall.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall.ui.LoginActivity;
import com.example.jkbhospitalall.ui.register.ExpertsRegisterActivity;
import com.example.jkbhospitalall.ui.register.OrdinaryRegisterActivity;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall.util.JsonUtils;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultationTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** The texts of list row pos, drawn through the list's adapter. */
	private static String row(ListView lv, int pos, int... ids) {
		View v = lv.getAdapter().getView(pos, null, lv);
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(s.length() == 0 ? "" : "|").append(((TextView) v.findViewById(id)).getText());
		}
		return s.toString();
	}

	private static ListView list(Activity a) {
		final ListView lv = (ListView) a.findViewById(R.id.lv);
		// Waits until the asynchronous load has produced any rows, not a fixed count, so callers
		// check the count themselves.
		StandIn.await(() -> lv.getAdapter().getCount() > 0);
		return lv;
	}

	private static void tap(ListView lv, int pos) {
		// A fresh row view is passed as the clicked view, so the click listener sees a real row at
		// that position.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	/** Module 6 lists the consultation departments, a department its doctors (name filter), a doctor the question form; a sent question is stored. */
	@Test
	public void askAnExpert() {
		AppModule module = new AppModule();
		module.setFunctionCode("6");
		OrdinaryRegisterActivity deps = Robolectric.buildActivity(OrdinaryRegisterActivity.class,
				AnalyzeAppModule.analyze(RuntimeEnvironment.getApplication(), module)).setup().get();
		ListView lv = list(deps);
		assertEquals("专家咨询", text(deps, R.id.title));
		assertEquals(4, lv.getAdapter().getCount());
		assertEquals("内科 妇科 产科 儿科", row(lv, 0, R.id.dept_name) + " " + row(lv, 1, R.id.dept_name) + " "
				+ row(lv, 2, R.id.dept_name) + " " + row(lv, 3, R.id.dept_name));
		// Taps the second department. The question stored later carries DeptId 3, so this row maps
		// to department 3.
		tap(lv, 1);
		Intent next = shadowOf(deps).getNextStartedActivity();
		assertEquals(ExpertsRegisterActivity.class.getName(), next.getComponent().getClassName());

		ExpertsRegisterActivity docs = Robolectric.buildActivity(ExpertsRegisterActivity.class, next).setup().get();
		lv = list(docs);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("黄磊|主任医师|主任医师，妇科主任", row(lv, 0, R.id.doctorName, R.id.doctorPost, R.id.doctorIntro));
		((EditText) docs.findViewById(R.id.edt)).setText("周");
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("周敏", row(lv, 0, R.id.doctorName));
		tap(lv, 0);
		next = shadowOf(docs).getNextStartedActivity();
		assertEquals(ExpertConsultationDetailActivity.class.getName(), next.getComponent().getClassName());

		// Signing in before building the form means submit goes straight to the server, with no
		// login screen in between. The returned account is the sender name expected in the stored
		// question.
		String account = StandIn.signIn(RuntimeEnvironment.getApplication());
		ExpertConsultationDetailActivity ask = Robolectric.buildActivity(ExpertConsultationDetailActivity.class, next)
				.setup().get();
		assertEquals("周敏", text(ask, R.id.name));
		assertEquals("副主任医师", text(ask, R.id.doctitle));
		((EditText) ask.findViewById(R.id.content_edt)).setText("经期不规律怎么办？");
		ask.findViewById(R.id.submit).performClick();
		// Submit posts asynchronously and the form finishes only on success, so finishing signals
		// that the reply has arrived.
		StandIn.await(ask::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(ask).getResultCode());
		String mine = StandIn.post("YHZX/GetZiXunYH-v2.0", "UserId", SharePreferenceData.getUserId(ask));
		// These contains checks match the server's JSON with a space after each colon, so a change
		// in that formatting would break them even if the data were right.
		assertTrue(mine, mine.contains("\"SenderNickName\": \"" + account + "\"") && mine.contains("\"ReceiverName\": \"周敏\"")
				&& mine.contains("\"DeptId\": \"3\"") && mine.contains("\"Content\": \"经期不规律怎么办？\""));
	}

	/** Refusals: with no saved account the form first opens LoginActivity; an empty question is refused before and after login; nothing is stored. */
	@Test
	public void loginGatedAndEmptyQuestionRefused() {
		// An empty saved account is read as being logged out.
		SharePreferenceData.setAccount(RuntimeEnvironment.getApplication(), "");
		// The form gets the doctor id, doctor name and department id through extras, the same ones
		// the doctor list passes.
		Intent start = new Intent().putExtra("doctor_id", "9").putExtra("doctor_name", "周敏").putExtra("dep_id", "3");
		ExpertConsultationDetailActivity ask = Robolectric.buildActivity(ExpertConsultationDetailActivity.class, start)
				.setup().get();
		ask.findViewById(R.id.submit).performClick();
		Intent login = shadowOf(ask).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		StandIn.signIn(ask);
		// Returning result code 1 from the login screen makes the form resume the submit, and the
		// submit then refuses the empty question.
		shadowOf(ask).receiveResult(login, 1, null);
		assertEquals("请先填写提问", ShadowToast.getTextOfLatestToast());
		// The toast is cleared so that the next assertion proves the second click raised the toast
		// again.
		ShadowToast.reset();
		ask.findViewById(R.id.submit).performClick();
		assertEquals("请先填写提问", ShadowToast.getTextOfLatestToast());
		// Once logged in, the empty question is refused without starting the login screen again.
		assertNull(shadowOf(ask).getNextStartedActivity());
		assertFalse(ask.isFinishing());
		String mine = StandIn.post("YHZX/GetZiXunYH-v2.0", "UserId", SharePreferenceData.getUserId(ask));
		assertTrue(mine, mine.contains("\"Data\": []"));
	}

	/** Started directly, the history lists the user's sent questions, newest first, without the search row. */
	@Test
	public void myQuestions() {
		// Both questions are posted straight to the server, so the history screen has data without
		// going through the form. The second one is the newest and must come first.
		StandIn.signIn(RuntimeEnvironment.getApplication());
		String userId = SharePreferenceData.getUserId(RuntimeEnvironment.getApplication());
		StandIn.post("YHZX/AddZiXunXX-v2.0", "UserId", userId, "ClientId", "36", "DeptId", "1", "DoctorId", "1",
				"MsgTitle", "请教一个问题", "MsgContent", "血压偏高要吃药吗？", "MsgFrom", "2");
		StandIn.post("YHZX/AddZiXunXX-v2.0", "UserId", userId, "ClientId", "36", "DeptId", "5", "DoctorId", "15",
				"MsgTitle", "请教一个问题", "MsgContent", "孩子发烧怎么办？", "MsgFrom", "2");
		ConslultHistoryActivity his = Robolectric.setupActivity(ConslultHistoryActivity.class);
		ListView lv = list(his);
		assertEquals("我的咨询", text(his, R.id.title));
		// The history reuses the list layout but hides its search row.
		assertEquals(View.GONE, his.findViewById(R.id.edt_ll).getVisibility());
		assertEquals(2, lv.getAdapter().getCount());
		// The time shown must have the shape yyyy-MM-dd HH:mm:ss. Only the shape is checked, since
		// the exact time is set when the question is stored.
		assertTrue(row(lv, 0, R.id.title, R.id.content, R.id.time).matches("请教一个问题\\|孩子发烧怎么办？\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("请教一个问题|血压偏高要吃药吗？", row(lv, 1, R.id.title, R.id.content));
	}

	/** JsonUtils.pasingConsultInfos: null on bad JSON or null, an empty list on a non-zero Errcode. */
	@Test
	public void pasingConsultInfosOnBadJson() {
		// HTML, a Data object instead of an array, and null all give null. A well-formed reply
		// with a non-zero Errcode gives an empty list instead.
		assertNull(JsonUtils.pasingConsultInfos("<html>500</html>"));
		assertNull(JsonUtils.pasingConsultInfos("{\"Errcode\":0,\"Data\":{}}"));
		assertNull(JsonUtils.pasingConsultInfos(null));
		assertEquals(0, JsonUtils.pasingConsultInfos("{\"Errcode\":1,\"Msg\":\"x\",\"Data\":[]}").size());
	}
}
