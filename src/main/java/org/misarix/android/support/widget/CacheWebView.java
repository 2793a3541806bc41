/*
 * Stores cache settings and a URL at construction and applies them only in setAll.
 */
package org.misarix.android.support.widget;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 带缓存目录的WebView，页面内的链接仍在本控件中打开
 */
public class CacheWebView extends WebView {
	private String cacheDir;
	private boolean cache;
	private String url;

	public CacheWebView(Context context, String cacheDir, boolean cache, String url) {
		super(context);
		this.cacheDir = cacheDir;
		this.cache = cache;
		this.url = url;
	}

	/**
	 * 设置缓存并加载地址
	 */
	public void setAll() {
		// Settings are applied before loadUrl, so the first load already uses them; until setAll
		// is called, nothing is loaded.
		WebSettings settings = getSettings();
		settings.setAppCacheEnabled(cache);
		settings.setAppCachePath(cacheDir);
		setWebViewClient(new WebViewClient());// 有WebViewClient时链接在本控件中打开
		loadUrl(url);
	}
}
