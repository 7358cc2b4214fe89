// Stand-in for Umeng's push registration (not rebuilt): this device is never registered.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
