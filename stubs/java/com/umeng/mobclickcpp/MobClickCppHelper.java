// Stand-in for Umeng's analytics (not rebuilt): it reports the call on standard error.
package com.umeng.mobclickcpp;

import android.content.Context;

public class MobClickCppHelper {

	public static void init(Context context) {
		System.err.println("MobClickCppHelper.init");
	}
}
