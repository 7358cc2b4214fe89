/*
 * Wraps the Unicom Utils payment SDK. payOutLine and payOnline hand a product code to the SDK, and
 * one shared result listener turns the SDK's flag into calls on the OnUnipayListener given to the
 * constructor. The ProductId enum maps numeric ids 1000 to 1016 to three-digit billing codes, and
 * the two pidToProductId lookups turn either form back into an enum constant.
 */
package com.caldevik.unipayoutline;

import android.content.Context;

import com.unicom.dcLoader.Utils;

public class UnipayUtil {

	private static final String uid = "";
	private static final String company = "ExampleCo";
	private static final String game = "俄罗斯泡泡";
	private static final String phone = "";
	private static final String clientId = "YOUR_CLIENT_ID";
	private static final String clientKey = "YOUR_CLIENT_KEY";
	private static final String url = "http://pay.example:49577/mmd/pay/ltsd/notify.jsp";
	private static final String CpId = "YOUR_CP_ID";
	private static final String Cpcode = "YOUR_CP_CODE";

	/**
	 * Receives every payment outcome that carries a flag of 1, 2 or 3; a null here would throw
	 * when such a result arrives.
	 */
	private OnUnipayListener listener;

	public UnipayUtil(final Context context, OnUnipayListener listener) {
		this.listener = listener;
	}

	public enum ProductId {

		PRODUCT_ID_0(1000, "000"), 
		ProductID_Diamond1(1001, "001"), 
		ProductID_Diamond2(1002, "002"),
		ProductID_Diamond3(1003, "003"), 
		ProductId_Diamond_CheapPack(1004, "004"), 
		ProductID_Android_strength(1005, "005"),
		ProductID_Android_infinitestrength(1006, "006"), // 无限体力 6
		ProductID_Android_point_1(1007, "007"), // 点券1 7
		ProductID_Android_point_2(1008, "008"), // 点券2 8
		ProductID_Android_fill_life(1009, "009"), // 道具生命值 9
		ProductID_Android_prop_bomb(1010, "010"), // 道具炸弹 10
		ProductID_Android_prop_magic(1011, "011"), // 道具咒语 11
		ProductID_Android_prop_windmill(1012, "012"), // 道具风车 12
		ProductId_Android_prop_magnet(1013, "013"), // 道具磁铁 13
		ProductId_Android_prop_circumgyrate(1014, "014"), // 旋转道具 14
		ProductId_Android_least(1015, "015"), // 带不走盖的最后一只 15
		ProductID_Android_unlock(1016, "016"); // 解锁 16

		private int id;
		private String mmid;

		ProductId(int id, String mmid) {
			this.id = id;
			this.mmid = mmid;
		}

		public int getID() {
			return this.id;
		}

		public String getBillingId() {
			return this.mmid;
		}
	}

	/**
	 * Scans values() in order; an unknown id yields PRODUCT_ID_0 rather than null.
	 */
	public ProductId pidToProductId(int pid) {
		ProductId result = ProductId.PRODUCT_ID_0;
		for (ProductId id : ProductId.values()) {
			if (pid == id.getID()) {
				result = id;
				break;
			}
		}
		return result;
	}

	/**
	 * There is no break, so if codes repeated the last match would win; an unmatched or null mmid
	 * gives PRODUCT_ID_0, because equals returns false for null.
	 */
	public ProductId pidToProductId(String mmid) {
		ProductId result = ProductId.PRODUCT_ID_0;
		for (ProductId id : ProductId.values()) {
			if (id.getBillingId().equals(mmid)) {
				result = id;
			}
		}
		return result;
	}

	/**
	 * pid goes to the SDK unchanged, while payOnline pads it first.
	 */
	public void payOutLine(Context mContext, String pid) {
		Utils.getInstances().pay(mContext, pid, unipayPayResultListener);
	}

	public void payOnline(Context mcontext, String pid, String faction) {
		// The channel id sent to the SDK is always "0".
		String chid = "0";
		// left-pad the order id to 24 characters with zeros
		int strLen = faction.length();
		// For example, "12345" gets 19 zeros prepended to reach 24 characters; strings of 24 or
		// more pass unchanged.
		if (strLen < 24) {
			while (strLen < 24) {
				StringBuffer sb = new StringBuffer();
				sb.append("0").append(faction);
				faction = sb.toString();
				strLen = faction.length();
			}
		}
		// left-pad the product code to 3 characters with zeros
		strLen = pid.length();
		// For example, "5" becomes "005", while "016" stays as it is.
		if (strLen < 3) {
			while (strLen < 3) {
				StringBuffer sb = new StringBuffer();
				sb.append("0").append(pid);
				pid = sb.toString();
				strLen = pid.length();
			}
		}
		Utils.getInstances().payOnline(mcontext, pid, chid, faction,
				unipayPayResultListener);
	}

	private Utils.UnipayPayResultListener unipayPayResultListener = new Utils.UnipayPayResultListener() {
		@Override
		public void PayResult(String payCode, int flag,
				int flag2, String error) {
			// Flag 1 maps to pay_success(1), 2 to pay_failed(-1) and 3 to pay_cancel(0); any other
			// flag is ignored, and payCode, flag2 and error are not passed on.
			switch (flag) {
			case 1:
				listener.pay_success(1);
				break;
			case 2:
				listener.pay_failed(-1);
				break;
			case 3:
				listener.pay_cancel(0);
				break;
			}
		}
	};
}
