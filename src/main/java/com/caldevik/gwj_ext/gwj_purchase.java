/*
 * Static wrapper that lets native game code use the Purchase SDK. init registers a MyListener that
 * posts results to a MyHandler, and purchase queues an order on that same handler. The handler
 * re-posts each result to the Cocos2dx GL thread, which calls ndkOnInitFinish or
 * ndkOnPurchaseFinish. init must run before purchase, and all state lives in static fields shared
 * by these calls.
 */
package com.caldevik.gwj_ext;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class gwj_purchase {
	public static void init(Context ctx){
		Log.v("gwj_purchase", "init");
		// Repeat calls return early, so the first context and listener stay in use.
		if(m_bInited)
			return;
		
		m_ctxApp = ctx;
		// The no-argument Handler binds to the calling thread's Looper, so init needs a thread
		// that has one, such as the main thread.
		m_handler = new MyHandler();
		m_listener = new MyListener(m_handler);
		Purchase purchase = Purchase.getInstance();
		purchase.setAppInfo("my app id2", "my app key2");
        purchase.init(ctx, m_listener);//初始化
		m_bInited = true;
	}
	
	public static void uninit(){
		
	}
	
	public static void purchase(String paycode){
		Log.v("gwj_purchase", "purchase:paycode=" + paycode);
		if(!m_bInited){
			Log.e("gwj_purchase", "Please invoke gwj_purchase.init()");
			return;
		}
		// The order is placed on the handler's thread, not the caller's.
		m_handler.post(new MyRunnable(paycode) {	
			@Override
			public void myRun(Object param) {
				String paycode = (String) param;
				Purchase purchase = Purchase.getInstance();
				purchase.order(m_ctxApp, paycode, m_listener);            
			}
		});			
	}	
	
	/* Message codes *////////////////////////
	public final static int MSG_INIT_FINISH = 5;
	public final static int MSG_PURCHASE_FINISH = 10;
	
	public static native void ndkOnInitFinish(int code);
	public static native void ndkOnPurchaseFinish(int code);
	
	/*Handler */ ////////////////////////////
	static class MyHandler extends Handler {
		public void handleMessage(Message msg) {
			// The message is copied because the Looper recycles it once handleMessage returns,
			// while the Runnable reads it later on the GL thread.
			final Message m2 = obtainMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
			Cocos2dxGLSurfaceView glv = Cocos2dxGLSurfaceView.getInstance();
			// Forward the result to the native side on the GL thread
			glv.queueEvent(new Runnable() {
				@Override
				public void run() {
					// Messages with any other what value are dropped.
					if (m2.what == MSG_INIT_FINISH)
						ndkOnInitFinish(m2.arg1);	
					else if (m2.what == MSG_PURCHASE_FINISH)
						ndkOnPurchaseFinish(m2.arg1);						
				}
			});
		}
	}
	
	private static boolean m_bInited = false;
	private static MyHandler m_handler = null;
	private static MyListener m_listener;
	private static Context m_ctxApp;
}
