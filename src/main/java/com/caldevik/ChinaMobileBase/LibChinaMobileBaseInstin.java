/*
 * Bridges the GameInterface billing SDK to a LibChinaMobileListener. The constructor needs an
 * Activity as its context; it initializes the SDK and builds the one pay callback that every
 * caldevikDoBilling call reuses.
 */
package com.caldevik.ChinaMobileBase;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

public class LibChinaMobileBaseInstin {
	private LibChinaMobileListener listener;
	private GameInterface.IPayCallback payCallback;
	
	public LibChinaMobileBaseInstin(Context context,final LibChinaMobileListener libChinaMobileListener) { 
		listener = libChinaMobileListener;
		GameInterface.initializeApp((Activity)context);
		payCallback = new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex,Object arg2) {
				// Codes 1 and 4 both report orderSuccess(1), code 2 reports orderFail(-1), and any
				// other code reports orderFail(0), so pay_cancel is never called from here.
				switch (resultCode) {
				case 1:
					libChinaMobileListener.orderSuccess(1);
					break;
				case 2:
					libChinaMobileListener.orderFail(-1);
					break;
				case 4:
					libChinaMobileListener.orderSuccess(1);
					break;
				default:
					libChinaMobileListener.orderFail(0);
					break;
				}
	
			}
	
		};
	}
	
	public boolean getSound(){ 
		return GameInterface.isMusicEnabled();
	}
	
	public void caldevikDoBilling(Context context,String id,String cpParm)
	{
		// Left-pads id with zeros to three characters and cpParm to sixteen, so id "7" becomes
		// "007"; longer values pass through unchanged.
		int len = id.length();
		if(len < 3) {
			for(int i = len; i < 3; i++)
			{
				id = "0" + id;
			}
		}
		len = cpParm.length();
		if(len < 16) {
			for(int i = len; i < 16; i++)
			{
				cpParm = "0" + cpParm;
			}
		}
		System.out.println("<><><><><>id>>>>>:"+id+",orid:"+cpParm);
	
		GameInterface.doBilling(context, true, true, id,cpParm,payCallback);
	}
	
	public void closeBilling(final Context context){ 
		// Only a confirmed exit finishes the activity and ends the process; a cancelled exit does
		// nothing.
		GameInterface.exit(context, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				((Activity) context).finish();
				System.exit(0);
			}
	
			public void onCancelExit() {
	
			}
	
		});
	}

}
