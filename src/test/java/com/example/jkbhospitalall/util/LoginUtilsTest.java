package com.example.jkbhospitalall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

	/** A non-zero Errcode gives a default UserDTO (not null); bad JSON gives null. */
	@Test
	public void failedReplyGivesDefaultUserAndBadJsonNull() {
		// Data is ignored on failure: the default UserDTO has user id 0, not 5.
		assertEquals(0, LoginUtils.pasingUserDTO("{\"Errcode\":1,\"Msg\":\"密码错误\",\"Data\":[{\"UserId\":5}]}").getUserId());
		assertNull(LoginUtils.pasingUserDTO("not json"));
		// Errcode 0 with a non-numeric UserId also gives null.
		assertNull(LoginUtils.pasingUserDTO("{\"Errcode\":0,\"Data\":[{\"UserId\":\"abc\"}]}"));
	}
}
