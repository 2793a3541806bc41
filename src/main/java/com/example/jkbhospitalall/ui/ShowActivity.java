/*
 * Shows a web page, given by the url and title extras, in a CacheWebView added full-size to the
 * layout. Back, whether from the header button or the device key, steps back through the page's
 * history and leaves the screen only when there is none. The view is destroyed along with the
 * activity.
 */
package com.example.jkbhospitalall.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import org.misarix.android.support.widget.CacheWebView;

public class ShowActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout show_rl;
	private CacheWebView cacheWebView;
	
	private TextView titleTV;
	private LinearLayout returnLL;
	
	@Override
	public void initData() {
		setContentView(R.layout.show_url);
		
		show_rl = (RelativeLayout)findViewById(R.id.showRL);
		titleTV = (TextView) findViewById(R.id.title);
		returnLL = (LinearLayout) findViewById(R.id.top_back_ll);
		returnLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The header button behaves like the device back key: it goes back through history
				// first, then closes.
				if (cacheWebView.canGoBack()) {
					cacheWebView.goBack();
				}else{
					finish();
				}
				
			}
		});
		// Cache folder inside the app's private files directory, handed to CacheWebView.
		String cacheDirPath = getFilesDir().getAbsolutePath()+"/webcache";
		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		titleTV.setText(title);
		if(url.contains("http://") || url.contains("https://")){
			cacheWebView	=new CacheWebView(ShowActivity.this,cacheDirPath,true,url);
		}else{
			cacheWebView	=new CacheWebView(ShowActivity.this,cacheDirPath,true,"http://"+url);
		}
		 
		cacheWebView.setAll(); 
		// LOAD_NO_CACHE makes the WebView load from the network and not from its own cache.
		cacheWebView.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);
		cacheWebView.getSettings().setJavaScriptEnabled(
				true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		cacheWebView.setLayoutParams(params);
		// Empties the container so that this WebView alone fills it.
		show_rl.removeAllViews();
		show_rl.addView(cacheWebView);
	}

	@Override
	public void initComposition() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cacheWebView.destroy();
	}

	@Override
	public void method(String obj	, int action) {
		
	}

	@Override
	public void byteBack(byte[] data,String url) {
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key while the page has history; otherwise the default handling closes
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK 
				&& cacheWebView != null
				&&cacheWebView.canGoBack()) {
			cacheWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
