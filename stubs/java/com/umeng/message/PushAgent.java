// Stand-in for Umeng's push service (not rebuilt): it reports each call on standard error.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent sInstance;

	public static PushAgent getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PushAgent();
		}
		return sInstance;
	}

	public void enable() {
		System.err.println("PushAgent.enable");
	}

	public void onAppStart() {
		System.err.println("PushAgent.onAppStart");
	}
}
