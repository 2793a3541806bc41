/*
 * Base screen for the app's activities: onCreate stores the activity in the shared static context,
 * then calls initData, initComposition and setTitleButtonOn in that order. The static handler uses
 * context to show a no-network alert whose positive button opens the system Settings screen.
 * onResume and onDestroy keep context pointing at a live activity. The class also gives subclasses
 * helpers for saved login values, toasts, a reused progress dialog and image loading.
 */
package com.example.jkbhospitalall.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.Toast;

import com.example.jkbhospitalall.util.CommonProgressDialog;
import com.example.jkbhospitalall.util.SharePreferenceKey;
import com.example.jkbhospitalall.util.image.ImageCache;
import com.example.jkbhospitalall.util.image.ImageFetcher;

import org.misarix.android.support.R;
import org.misarix.android.support.http.Refresh;

public abstract class BaseActivity extends Activity implements Refresh {
	protected ImageFetcher mImageFetcher;
	private static final String IMAGE_CACHE_DIR = "thumbs";
	protected CommonProgressDialog dialog;
	/**
	 * The activity that most recently ran onCreate or onResume, and the handler's only way to
	 * reach a screen; it is null once that activity is destroyed and no other has resumed.
	 */
	static Context context;
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only message code 1 opens the alert; any other code is ignored, and so is code 1
			// while no activity is registered.
			if (msg.what == 1 && context != null) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						context)
						.setMessage("当前没有连接到网络")
						.setIcon(R.drawable.ic_launcher)
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								})

						.setPositiveButton("设置",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										Intent intent = new Intent(
												Settings.ACTION_SETTINGS);
										// context is an Activity, so Settings opens in the current
										// task.
										context.startActivity(intent);
									}
								});

				alertDialog.create();
				alertDialog.show();
			}
		};
	};

	public abstract void initData();

	public abstract void initComposition();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the subclass hooks run, so the handler already targets this screen during
		// initialization.
		context = this;
		// Some subclasses call setContentView in initData and others in initComposition, so views
		// must only be looked up after the hook that sets the layout.
		initData();

		initComposition();
		setTitleButtonOn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reclaims the alert target when the user returns to this screen from another activity.
		context = this;
	}

	@Override
	protected void onDestroy() {
		// the handler's alert must not open on a closed screen
		if (context == this) {
			// Cleared only while it still points here, so a screen that resumed after this one
			// keeps its registration.
			context = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns -1 when no user id has been saved.
	 */
	protected int getSavedUserId() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				SharePreferenceKey.FILE_NAME, MODE_APPEND);
		return sharedPreferences.getInt(SharePreferenceKey.USERID, -1);
	}
	
	/**
	 * Returns an empty string when no account has been saved.
	 */
	protected String getAccount() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				SharePreferenceKey.FILE_NAME, MODE_APPEND);
		return sharedPreferences.getString(SharePreferenceKey.ACCOUNT, "");
	}
	protected int getHospitalId() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				SharePreferenceKey.FILE_NAME, MODE_APPEND);
		// Returns -1 when no hospital id has been saved.
		return sharedPreferences.getInt(SharePreferenceKey.HOSPITALID, -1);
	}

	/**
	 * Hook that onCreate calls last; it does nothing here, and subclasses may override it.
	 */
	public void setTitleButtonOn() {

	}

	protected void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void popup() {
		finish();
	};

	protected void showDialog() {
		// A single dialog is created on the first call and reused on later calls.
		if (null == dialog) {
			dialog = new CommonProgressDialog(this);
		}
		dialog.show();
	}

	/**
	 * width is passed on to ImageFetcher and pic is the placeholder resource; images are cached
	 * under the "thumbs" directory, with a memory cache fraction of 0.25.
	 */
	protected void initPicture(int width, int pic) {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this,
				IMAGE_CACHE_DIR);
		cacheParams.setMemCacheSizePercent(0.25f);
		mImageFetcher = new ImageFetcher(this, width);
		mImageFetcher.setLoadingImage(pic);
		mImageFetcher.addImageCache(cacheParams);
	}

	protected void hideDialog() {
		// Does nothing if showDialog was never called.
		if (null != dialog) {
			dialog.dismiss();
		}
	}
}
