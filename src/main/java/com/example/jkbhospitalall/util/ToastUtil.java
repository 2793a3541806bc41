/*
 * Shows a long toast through the object returned by SelfApp.getIns(), so callers need not pass a
 * Context.
 */
package com.example.jkbhospitalall.util;

import android.widget.Toast;

import com.example.jkbhospitalall.framework.SelfApp;

public class ToastUtil {
	public static void ShowToast(String msg) {
		Toast.makeText(SelfApp.getIns(), msg, Toast.LENGTH_LONG).show();
	}
}
