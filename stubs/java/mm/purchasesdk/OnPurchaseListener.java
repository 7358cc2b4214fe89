// Stand-in for the MM purchase SDK's listener (the billing service is not rebuilt).
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);
	void onBillingFinish(int code, HashMap result);
}
