/*
 * Bridges purchase SDK callbacks to a Handler. Only init and billing completion are forwarded,
 * each as a Message whose what is a gwj_purchase code and whose arg1 is the SDK result code. The
 * other callbacks do nothing.
 */
package com.caldevik.gwj_ext;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

class MyListener implements OnPurchaseListener{	
	MyListener(Handler h){
		m_handler = h;
	}
	
	public void onAfterApply() {			

	}

	public void onAfterDownload() {			

	}

	public void onBeforeApply() {			

	}

	public void onBeforeDownload() {			

	}

	public void onBillingFinish(int code, HashMap arg1) {
		Log.v("gwj_purchase", "onBillingFinish,code=" + code);
		// The HashMap argument is not passed on, and arg2 is fixed at 0.
		Message msg = m_handler.obtainMessage(gwj_purchase.MSG_PURCHASE_FINISH, code, 0);
		m_handler.sendMessage(msg);
	}

	public void onInitFinish(int code) {
		Log.v("gwj_purchase", "onInitFinish,code=" + code);
		Message msg = m_handler.obtainMessage(gwj_purchase.MSG_INIT_FINISH, code, 0);
		m_handler.sendMessage(msg);
	}

	public void onQueryFinish(int code, HashMap arg1) {			

	}

	public void onUnsubscribeFinish(int code) {			

	}
	
	/**
	 * Must be non-null, because both forwarding callbacks dereference it.
	 */
	private Handler m_handler;
}
