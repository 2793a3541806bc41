package com.example.jkbhospitalall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.AppModule;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: runs the server stand-in, launches the manifest's launcher activity in
 * Robolectric, pointed at it, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		StandIn.start();
		// Restricted to the app's own package, so only its own launcher activity can match.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// resolveActivity returns null if no activity matches, and this line would then fail.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		final Activity home = Robolectric.buildActivity(type, main).setup().get();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
		// Waits until the pager has an adapter; before that, getAdapter() below would be null.
		StandIn.await(() -> pager.getAdapter() != null);
		System.out.println("== " + ((TextView) home.findViewById(R.id.title)).getText() + " (" + launcher.activityInfo.name + ")");
		// Reflection on a private field: renaming gridViewList in the launcher activity breaks
		// this at run time, not at compile time.
		Field pages = type.getDeclaredField("gridViewList");
		pages.setAccessible(true);
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			GridView grid = (GridView) ((List<?>) pages.get(home)).get(page);
			StringBuilder line = new StringBuilder("page " + (page + 1) + ":");
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				AppModule module = (AppModule) grid.getAdapter().getItem(i);
				// Each line reads like "page 1:  [code] name  [code] name".
				line.append("  [").append(module.getModuleCode()).append("] ").append(module.getDisplayName());
			}
			System.out.println(line);
		}
	}
}
