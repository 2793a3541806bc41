/*
 * Builds the path amapsdk/offlineMap/ under external storage, creating each missing directory, or
 * returns "" when storage is not mounted.
 */
package com.example.jkbhospitalall.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class OffLineMapUtils {

	public static String getSdCacheDir(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			File amapdir = new File(sdcardDir, "amapsdk");
			if(!amapdir.exists()){
				amapdir.mkdir();
			}
			// Created after amapsdk because mkdir makes no parent directories.
			File mapdir=new File(amapdir,"offlineMap");
			if(!mapdir.exists()){
				mapdir.mkdir();
			}
			return mapdir.toString() + "/";
		}
		return "";
	}
}
