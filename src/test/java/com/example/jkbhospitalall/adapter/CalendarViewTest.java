/*
 * Builds CalendarView grids for December 2026 and its neighbours. It checks cell positions, shown
 * dates and which days each status marks bookable.
 */
package com.example.jkbhospitalall.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.OERegInfo;
import com.example.jkbhospitalall.ui.register.CalendarActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The month grid: Sunday first, blank cells before the 1st, the year turning at its ends, bookable days per status. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private CalendarView month(int jumpMonth, int jumpYear, int year, int month, int status) {
		// The constant 12 sits between month and status; with O_REG, cells before the 12th are not
		// bookable, and the 12th and later are.
		return new CalendarView(context, jumpMonth, jumpYear, year, month, 12, status);
	}

	@Test
	public void gridDaysAndMonths() {
		// 2026-12-01 is a Tuesday: two blank cells, 31 days, five weeks.
		CalendarView dec = month(0, 0, 2026, 12, CalendarActivity.O_REG);
		// Sunday-first cells: 2 blanks plus 31 days make 33, and rounding up to whole weeks of 7
		// gives 35.
		assertEquals(35, dec.getCount());
		assertEquals("", dec.getSelectDate(1));
		assertEquals("", dec.getSelectCNDate(1));
		assertEquals("", ((TextView) dec.getView(1, null, null)).getText().toString());
		// Day d sits at cell d+1 in this month, so cell 2 is the 1st, cell 13 the 12th and cell 32
		// the 31st.
		assertEquals("2026-12-01", dec.getSelectDate(2));
		assertEquals("2026-12-31", dec.getSelectDate(32));
		assertEquals("2026年12月12日", dec.getSelectCNDate(13));
		assertEquals("12", ((TextView) dec.getView(13, null, null)).getText().toString());

		// jumpMonth 1 from December rolls into January of the next year. 2027-01-01 is a Friday,
		// so five blanks put it at cell 5.
		CalendarView jan = month(1, 0, 2026, 12, CalendarActivity.O_REG);
		assertEquals(Arrays.asList("2027", "1"), Arrays.asList(jan.getShowYear(), jan.getShowMonth()));
		assertEquals("2027-01-01", jan.getSelectDate(5));
		CalendarView back = month(-1, 0, 2027, 1, CalendarActivity.O_REG);
		assertEquals(Arrays.asList("2026", "12"), Arrays.asList(back.getShowYear(), back.getShowMonth()));
		CalendarView nextYear = month(0, 1, 2026, 12, CalendarActivity.O_REG);
		assertEquals(Arrays.asList("2027", "12"), Arrays.asList(nextYear.getShowYear(), nextYear.getShowMonth()));
	}

	@Test
	public void bookableDaysPerStatus() {
		boolean[] ordinary = month(0, 0, 2026, 12, CalendarActivity.O_REG).getIsHasRegs();
		assertFalse(ordinary[1]);
		assertFalse(ordinary[12]);
		assertTrue(ordinary[13]);
		assertTrue(ordinary[32]);
		// November 2026 starts on a Sunday, so cell 20 is the 21st, a day before the 12th of
		// December.
		assertFalse(month(-1, 0, 2026, 12, CalendarActivity.O_REG).getIsHasRegs()[20]);

		// ONLINE_REG marks the 1st (cell 2) bookable, unlike O_REG, which starts at the 12th.
		boolean[] online = month(0, 0, 2026, 12, CalendarActivity.ONLINE_REG).getIsHasRegs();
		assertFalse(online[1]);
		assertTrue(online[2]);

		CalendarView expert = month(0, 0, 2026, 12, CalendarActivity.E_REG);
		assertFalse(expert.getIsHasRegs()[16]);
		OERegInfo info = new OERegInfo();
		info.setScheduleDate("2026-12-15 00:00:00");
		expert.setEDatas(Arrays.asList(info));
		// Before setEDatas, E_REG marks nothing. One schedule on the 15th, with its time part,
		// then makes cell 16 the only bookable cell.
		for (int pos = 0; pos < expert.getCount(); pos++) {
			assertEquals(pos == 16, expert.getIsHasRegs()[pos]);
		}
	}
}
