// Stand-in for Umeng's share service (not rebuilt): it reports each call on standard error.
package com.umeng.social;

import android.app.Activity;
import android.content.Intent;

public class CCUMSocialController {

	public static void initSocialSDK(Activity activity, String descriptor) {
		System.err.println("CCUMSocialController.initSocialSDK " + descriptor);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.err.println("CCUMSocialController.onActivityResult " + requestCode + " " + resultCode);
	}
}
