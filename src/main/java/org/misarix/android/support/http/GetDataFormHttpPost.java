/*
 * Sends a form-encoded POST to the given URL on a background thread and hands the response text
 * back through a Refresh callback on the UI thread. When built with a Context it first checks the
 * network and shows a toast instead of sending if there is no connection. Before the reply is
 * returned, bare JSON null values are rewritten to empty strings.
 */
package org.misarix.android.support.http;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.misarix.android.support.util.CheckNetworkUtil;
import org.misarix.android.support.util.ToastUtil;

/**
 * 前台post提交
 */
public class GetDataFormHttpPost {

	/** A JSON string (kept as it is) or a bare null value (made ""). */
	private static final Pattern STRING_OR_NULL = Pattern.compile("\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|\\bnull\\b");

	private Context context;
	private List<BasicNameValuePair> params;
	
	private String httpUrl;
	
	public GetDataFormHttpPost(Context context, String httpUrl, List<BasicNameValuePair> params) {
		this.context = context;
		this.httpUrl = httpUrl;
		this.params = params;
	}

	public GetDataFormHttpPost(String httpUrl, List<BasicNameValuePair> params) {
		this.httpUrl = httpUrl;
		this.params = params;
	}
	/**  
	 * 调用post函数  
	 *  
	 * @return 是否已发起请求
	 */
	public boolean call(final Refresh r, final int action) {
		// Only the two-argument constructor leaves context null, so requests built that way skip
		// the network check.
		if(context != null){//如果为NULL则不检查当前网络状况
			if(!CheckNetworkUtil.isConnect(context)){
				ToastUtil.ShowToast(context, "网络连接失败，请确认网络连接");
				return false;
			}
		}
		new AsyncTask<Integer, Integer, String>() {
			
			@Override
			protected String doInBackground(Integer... param) {
				HttpClient httpClient = new DefaultHttpClient();
				String jsonStr = null;
				try {
					HttpPost post = new HttpPost(httpUrl);
					
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(params, "utf-8");//模拟表单
					post.setEntity(urlEncodedFormEntity);
					HttpResponse httpResponse = httpClient.execute(post);
					jsonStr = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after both success and failure, so each request's client is shut down; on
				// failure jsonStr is still null and the rewrite below is skipped.
				httpClient.getConnectionManager().shutdown();
				if(jsonStr != null){
					// JSON null values become "", text that holds the letters null stays
					Matcher m = STRING_OR_NULL.matcher(jsonStr);
					StringBuffer sb = new StringBuffer();
					while (m.find()) {
						// For {"a":null,"b":"null"} the matches are "a", null, "b" and "null";
						// only the bare null becomes "", giving {"a":"","b":"null"}. "$0"
						// reinserts kept text without treating any $ or \ inside it as replacement
						// syntax.
						m.appendReplacement(sb, m.group().equals("null") ? "\"\"" : "$0");
					}
					jsonStr = m.appendTail(sb).toString();
				}
				System.out.println("AAAAAAAAAA"+jsonStr+">>>");
				return jsonStr;
			}
			@Override
			protected void onPostExecute(String result) {
				// result is null when the request failed; action is passed back unchanged so one
				// Refresh can tell several requests apart.
				r.method(result, action);
			};
		}.execute();
		// true means the task was started, not that the request succeeded.
		return true;
	}
	
	
}
