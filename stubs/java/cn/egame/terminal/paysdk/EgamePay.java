// Stand-in for China Telecom's payment SDK (the billing service is not rebuilt). It reports each
// call on standard error; pay answers unpaid (payFailed) unless a test sets result to 1 (paid)
// or 0 (cancelled).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EgamePay {
	/** The answer pay gives: 1 paySuccess, 0 payCancel, any other payFailed with this code. */
	public static int result = -1;

	public static void init(Context context) {
		System.err.println("EgamePay.init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		System.err.println("EgamePay.pay " + params.get("toolsPrice") + " " + params.get("cpParams") + " "
				+ params.get("toolsDesc"));
		if (result == 1) {
			listener.paySuccess(params);
		} else if (result == 0) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, result);
		}
	}
}
