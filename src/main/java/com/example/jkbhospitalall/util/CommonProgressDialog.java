/*
 * Spinner progress dialog with a fixed "processing, please wait" message; setCancelable(true) lets
 * the user dismiss it with back.
 */
package com.example.jkbhospitalall.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 基本的进度条Progress
 * 
 * 
 */
public class CommonProgressDialog extends ProgressDialog {

	public CommonProgressDialog(Context ctx) {
		super(ctx);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setMessage("正在处理，请稍后...");
		setIndeterminate(false);
		setCancelable(true);
	}

}
