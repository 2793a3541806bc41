/*
 * Stores the Application in onCreate for static access; getIns returns null until that has run.
 */
package com.example.jkbhospitalall.framework;

import android.app.Application;

public class SelfApp extends Application {
	private static SelfApp ins;

	@Override
	public void onCreate() {
		super.onCreate();
		ins = this;
	}

	public static SelfApp getIns() {
		return ins;
	}
}
