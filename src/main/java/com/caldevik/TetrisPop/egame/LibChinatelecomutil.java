/*
 * Wraps the EgamePay SDK. The constructor initialises the SDK with the given context and builds
 * one EgamePayListener. That listener turns the SDK's success, failure and cancel callbacks into
 * pay_success(1), pay_failed(-1) and pay_cancel(0) on the caller's TelecompayListener, and the SDK
 * error code is only printed. pay converts a price to yuan, builds the SDK's parameter map and
 * starts the purchase.
 */
package com.caldevik.TetrisPop.egame;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

public class LibChinatelecomutil {
	/**
	 * Static, so each new instance overwrites the context every instance uses; pay casts it to
	 * Activity, so it must be one.
	 */
	private static Context mContext;
	private EgamePayListener onEgamePayListener;
	private TelecompayListener ontelecompayListener;

	public LibChinatelecomutil(Context context, TelecompayListener telecompayListener) {
		mContext = context;
		ontelecompayListener = telecompayListener;

		System.out.print("EgamePay.init------------------------------");
		EgamePay.init(mContext);

		// EgamePayListener接口，3个回调函数必须实现。
		onEgamePayListener = new EgamePayListener() {

			/**
			 * 道具购买成功回调函数
			 * 
			 * @param paramMap
			 *            存放着交易的道具价格(toolsPrice)和计费自定义字符串(cpParams)
			 */
			@Override
			public void paySuccess(Map paramMap) {
				System.out.print("道具" + paramMap.get("toolsPrice") + "支付成功");
				ontelecompayListener.pay_success(1);
			}

			/**
			 * 道具购买失败回调函数
			 * 
			 * @param paramMap
			 *            存放着交易的道具价格(toolsPrice)和计费自定义字符串(cpParams)
			 * @param errorInt
			 *            错误代码.
			 */
			@Override
			public void payFailed(Map paramMap, int errorInt) {
				System.out.print("道具" + paramMap.get("toolsPrice") + "支付失败：错误代码："
						+ errorInt);
				ontelecompayListener.pay_failed(-1);
			}

			/**
			 * 道具购买取消回调函数
			 * 
			 * @param paramMap
			 *            存放着交易的道具价格(toolsPrice)和计费自定义字符串(cpParams)
			 */
			@Override
			public void payCancel(Map paramMap) {
				System.out.print("道具" + paramMap.get("toolsPrice") + "支付已取消");
				ontelecompayListener.pay_cancel(0);

			}
		};
	}
	

	public void pay(String tools_id, int tools_price, String tools_exParam) {

		// Integer division gives whole yuan: 600 yields 6 and the description 泡泡6元道具, while 250
		// yields 2.
		int pricey = tools_price / 100;
		String toolsdesc = "泡泡" + pricey + "元道具";
		// HashMap<String, String> 里面存着以下3个参数
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// 1. 道具价格（以元为单位）
		paramMap.put("toolsPrice", pricey + "");

		// 2. 游戏自定义参数，用于回调函数中辨识计费请求或结果
		paramMap.put("cpParams", tools_exParam);

		// 3. 道具描述
		paramMap.put("toolsDesc", toolsdesc);

		System.out.println("pay＝" + paramMap.get("toolsPrice") + ","
				+ paramMap.get("cpParams"));
		EgamePay.pay((Activity) mContext, paramMap, onEgamePayListener);
	}

}
