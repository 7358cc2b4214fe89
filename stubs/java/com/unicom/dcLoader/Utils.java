// Stand-in for China Unicom's payment loader (the billing service is not rebuilt). It reports
// each call on standard error; pay and payOnline answer unpaid (flag 2) unless a test sets flag.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	/** The flag that pay and payOnline answer with: 1 paid, 2 failed, 3 cancelled. */
	public static int flag = 2;
	private static Utils sInstance;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		if (sInstance == null) {
			sInstance = new Utils();
		}
		return sInstance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		System.err.println("Utils.initSDK");
	}

	public void onPause(Context context) {
		System.err.println("Utils.onPause");
	}

	public void onResume(Context context) {
		System.err.println("Utils.onResume");
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		System.err.println("Utils.pay " + payCode);
		listener.PayResult(payCode, flag, 0, "");
	}

	public void payOnline(Context context, String payCode, String chid, String orderId,
			UnipayPayResultListener listener) {
		System.err.println("Utils.payOnline " + payCode + " " + chid + " " + orderId);
		listener.PayResult(payCode, flag, 0, "");
	}
}
