/*
 * Callbacks for a payment's outcome, each given the payment's id.
 */
package com.caldevik.TetrisPop.egame;

/**
 * 电信支付结果: 1 成功, -1 失败, 0 取消
 */
public interface TelecompayListener {

	public void pay_success(int payId);
	public void pay_failed(int payId);
	public void pay_cancel(int payId);
}
