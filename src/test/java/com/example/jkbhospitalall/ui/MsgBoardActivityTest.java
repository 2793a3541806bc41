/*
 * Signs in, opens the feedback screen through the personal centre's entry with
 * EditDataActivityTest.openFromCentre, and checks that a feedback type is needed. Without one,
 * submit is refused by toast and the screen stays open. After picking item index 2 from
 * MsgTypeDialog, the submit succeeds and the screen closes.
 */
package com.example.jkbhospitalall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.example.jkbhospitalall.StandIn;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MsgBoardActivityTest {

	@BeforeClass
	public static void server() {
		StandIn.start();
	}

	/** Sending with no type is refused; with a type picked the stand-in takes the feedback. */
	@Test
	public void feedbackNeedsATypeAndIsSent() {
		StandIn.signIn(RuntimeEnvironment.getApplication());
		MsgBoardActivity board = EditDataActivityTest.openFromCentre(R.id.my_question, MsgBoardActivity.class);
		assertEquals("信息留言", StandIn.text(board, R.id.title));
		((EditText) board.findViewById(R.id.msg)).setText("候诊区座位太少");
		((EditText) board.findViewById(R.id.contact_type)).setText("13600000004");
		board.findViewById(R.id.submit).performClick();
		assertEquals("请先选择反馈类型！", ShadowToast.getTextOfLatestToast());
		assertFalse(board.isFinishing());

		EditDataActivityTest.pick(board, R.id.select_type, MsgTypeDialog.class, 2);
		assertEquals("就诊环境", ((TextView) board.findViewById(R.id.type)).getText().toString());
		board.findViewById(R.id.submit).performClick();
		// The reply is asynchronous, so the test waits for the screen to finish before reading the
		// toast.
		StandIn.await(board::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}
}
