/*
 * Runs initData and then initComposition right after super.onCreate, so whatever initData sets up
 * is ready when initComposition runs. setListener is not called here.
 */
package org.misarix.android.support.frame;

import android.app.Activity;
import android.os.Bundle;

import org.misarix.android.support.http.Refresh;

public abstract class BaseActivity extends Activity implements Refresh {

	public abstract void initData();

	public abstract void initComposition();

	public abstract void setListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initComposition();
	}
}
