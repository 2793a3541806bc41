/*
 * Stores and reads the login account, password, user id and auto-login flag as key-value pairs in
 * one shared preferences file, using the file name and key strings from SharePreferenceKey. Each
 * getter and setter opens that file by name on every call, so a value saved by a setter is what
 * later getters return.
 */
package com.example.jkbhospitalall.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceData {
		
	/**
	 * 获取帐号
	 * @param context
	 * @return
	 */
	public static String getAccount(Context context){
		SharedPreferences pref = context.getSharedPreferences(SharePreferenceKey.FILE_NAME, Context.MODE_APPEND);
		// Returns the empty string when no account has been saved yet, so callers test for ""
		// rather than null.
		return pref.getString(SharePreferenceKey.ACCOUNT, "");
	}
	/**
	 * 保存帐号
	 */
	public static void setAccount(Context context, String account){
		SharedPreferences settings = context.getSharedPreferences(SharePreferenceKey.FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SharePreferenceKey.ACCOUNT, account);
		// commit writes the change to storage before returning, blocking the calling thread until
		// it finishes.
		editor.commit();		
	}
	
	/**
	 * 获取密码
	 * @param context
	 * @return
	 */
	public static String getPassword(Context context){
		SharedPreferences pref = context.getSharedPreferences(SharePreferenceKey.FILE_NAME, Context.MODE_APPEND);
		// Like the account, the password defaults to "" when nothing has been saved.
		return pref.getString(SharePreferenceKey.PASSWORD, "");
	}
	
	/**
	 * 保存密码
	 * @param context
	 * @param password
	 */
	public static void setPassword(Context context, String password){
		SharedPreferences settings = context.getSharedPreferences(SharePreferenceKey.FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SharePreferenceKey.PASSWORD, password);
		editor.commit();		
		
	}	
	
	/**
	 * 获取userId
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context){
		SharedPreferences pref = context.getSharedPreferences(SharePreferenceKey.FILE_NAME, Context.MODE_APPEND);
		// The user id also defaults to "" when absent.
		return pref.getString(SharePreferenceKey.USERID, "");
	}	
	
	/**
	 * 保存userId
	 * @param context
	 * @param userId
	 */
	public static void setUserId(Context context, String userId){
		SharedPreferences settings = context.getSharedPreferences(SharePreferenceKey.FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SharePreferenceKey.USERID, userId);
		editor.commit();		
		
	}	
	/**
	 * 获取自动登录
	 * @param context
	 * @return
	 */
	public static boolean isAutoLogin(Context context){
		SharedPreferences pref = context.getSharedPreferences(SharePreferenceKey.FILE_NAME, Context.MODE_APPEND);
		// Defaults to false, so auto-login stays off until setAutoLogin(context, true) has been
		// called.
		return pref.getBoolean(SharePreferenceKey.IS_AUTOMATICLOGIN, false);
	}	
	
	/**
	 * 保存是否自动登录
	 * @param context
	 * @param isAutoLogin
	 */
	public static void setAutoLogin(Context context, boolean isAutoLogin){
		SharedPreferences settings = context.getSharedPreferences(SharePreferenceKey.FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SharePreferenceKey.IS_AUTOMATICLOGIN, isAutoLogin);
		editor.commit();		
		
	}		
}
