// Stand-in for the MM purchase SDK (the billing service is not rebuilt). It reports each call on
// standard error; init answers with code 0, order answers unpaid (-1) unless a test sets result.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	/** The code that order answers with. */
	public static int result = -1;
	private static Purchase sInstance;

	public static Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public void setAppInfo(String appId, String appKey) {
		System.err.println("Purchase.setAppInfo " + appId + " " + appKey);
	}

	public void init(Context context, OnPurchaseListener listener) {
		System.err.println("Purchase.init");
		listener.onInitFinish(0);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		System.err.println("Purchase.order " + paycode);
		listener.onBillingFinish(result, new HashMap());
	}
}
