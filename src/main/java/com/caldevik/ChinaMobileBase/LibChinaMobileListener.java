/*
 * Receives billing results from LibChinaMobileBaseInstin as integer status codes.
 */
package com.caldevik.ChinaMobileBase;

public interface LibChinaMobileListener {

	public void orderSuccess(int i);
	public void orderFail(int i);
	public void pay_cancel(int i);
	
}
