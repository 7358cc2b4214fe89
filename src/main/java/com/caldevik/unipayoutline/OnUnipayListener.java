package com.caldevik.unipayoutline;

/**
 * 联通支付结果: 1 成功, -1 失败, 0 取消
 */
public interface OnUnipayListener {

	/**
	 * Each callback receives the payId of the order it answers.
	 */
	public void pay_success(int payId);
	public void pay_failed(int payId);
	public void pay_cancel(int payId);
}
