/*
 * Shows short toasts in the given Context, either from a string resource id or from a literal
 * string.
 */
package org.misarix.android.support.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void ShowToast(Context c, int resId) {
		Toast.makeText(c, resId, Toast.LENGTH_SHORT).show();
	}
	public static void ShowToast(Context c, String str) {
		Toast.makeText(c, str, Toast.LENGTH_SHORT).show();
	}
}
