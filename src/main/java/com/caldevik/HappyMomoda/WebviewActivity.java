/*
 * Shows one WebView as the whole content of the activity and loads the page named by the intent's
 * "url" extra once, in onCreate.
 */
package com.caldevik.HappyMomoda;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 打开 intent 里 "url" 的网页
 */
public class WebviewActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
