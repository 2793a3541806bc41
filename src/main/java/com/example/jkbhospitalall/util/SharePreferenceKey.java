/*
 * Holds the preference file name and the key strings under which SharePreferenceData reads and
 * writes each stored login value.
 */
package com.example.jkbhospitalall.util;

/**
 * 常量类
 */
public class SharePreferenceKey {

	//文件名
	public static String FILE_NAME = "config";

	public static String ACCOUNT = "account";

	public static String PASSWORD = "password";
	
	public static String USERID = "userId";
	
	public static String HOSPITALID = "hospitalId";
	
	public static String HOSPITALNAME = "hospitalName";
	
	public static String IS_AUTOMATICLOGIN = "isAutomaticLogin";
	
	
}
