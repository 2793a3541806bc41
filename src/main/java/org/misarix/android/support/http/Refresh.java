/*
 * The callback a request reports to: text comes through method with the caller's tag, bytes
 * through byteBack with the URL.
 */
package org.misarix.android.support.http;

/**
 * 请求结果回调
 */
public interface Refresh {
	/**
	 * 返回的字符串结果，action为请求时传入的标记
	 */
	public void method(String obj, int action);

	public void byteBack(byte[] data, String url);
}
