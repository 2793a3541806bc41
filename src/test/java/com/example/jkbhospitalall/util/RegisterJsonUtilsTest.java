/*
 * Checks RegisterJsonUtils parsing. A non-zero Errcode makes pasingDeparments, pasingExperts and
 * pasingExpertRegs return null even when Data holds rows. pasingExperts keeps one Expert per
 * DoctorId, in first-seen order.
 */
package com.example.jkbhospitalall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.jkbhospitalall.bean.Expert;

import java.util.List;

import org.junit.Test;

public class RegisterJsonUtilsTest {

	@Test
	public void nonZeroErrcodeGivesNull() {
		// Data holds a row, so the null results can come only from the Errcode.
		String failed = "{\"Errcode\":1,\"Msg\":\"失败\",\"Data\":[{\"DeptId\":\"1\",\"DoctorId\":\"1\"}]}";
		assertNull(RegisterJsonUtils.pasingDeparments(failed));
		assertNull(RegisterJsonUtils.pasingExperts(failed));
		assertNull(RegisterJsonUtils.pasingExpertRegs(failed));
	}

	@Test
	public void oneExpertPerDoctorKeepingTheFirstScheduleRow() {
		// DoctorIds are 1, 2, 1. The third row, schedule 2009, is dropped, leaving 2 experts, and
		// doctor 1 keeps schedule 2001 from its first row.
		List<Object> experts = RegisterJsonUtils.pasingExperts("{\"Errcode\":0,\"Data\":["
				+ "{\"DoctorId\":\"1\",\"DoctorName\":\"王建国\",\"ScheduleId\":\"2001\",\"ScheduleDate\":\"2026-12-13 00:00:00\"},"
				+ "{\"DoctorId\":\"2\",\"DoctorName\":\"李淑芬\",\"ScheduleId\":\"2002\",\"ScheduleDate\":\"2026-12-14 00:00:00\"},"
				+ "{\"DoctorId\":\"1\",\"DoctorName\":\"王建国\",\"ScheduleId\":\"2009\",\"ScheduleDate\":\"2026-12-15 00:00:00\"}]}");
		assertEquals(2, experts.size());
		Expert first = (Expert) experts.get(0);
		assertEquals("王建国", first.getDoctorName());
		assertEquals("2001", first.getScheduleId());
		assertEquals("李淑芬", ((Expert) experts.get(1)).getDoctorName());
	}
}
