package com.tencent.PmdCampus.comm.utils;

import com.tencent.PmdCampus.model.User;

import java.util.List;

/**
 * Sample data for screens under construction, taken from MockUtils.
 */
public class MockDataGenerator {

	public static List<User> createMockUsers() {
		return MockUtils.mockUserList();
	}

	public static List<String> createMockTagNames(int count) {
		return MockUtils.mockTags(count);
	}
}
