/*
 * Requests an order id from get_orderid.jsp through the shared OKhttp helper and returns whatever
 * string it yields.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 获取订单号
 * */
public class GetOrder implements PublicParam{

	public static String getOrderHttp(String cver,String aver,String scy,String uid,String sign,String param) {
		String getOrderResponse = "";
		String url = ("cver=" + cver + "&aver=" + aver + "&scy=" + scy + "&uid="
				+ uid + "&sign=" + sign).replace(" ", "");
		// Null arguments are sent as empty values, for example "sign=".
		String URL = ("http://api.game.example:49577/mmd/v1" + "/get_orderid.jsp?" + url).replace("=null","=");
		try {
			getOrderResponse = OKHttpPost.OKhttp(URL, "data=" + param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Failures are not told apart here; callers see them as "err=NN&" strings, or as "" after
		// an IOException.
		return getOrderResponse;
	}
	/**
	 * 获取订单号
	 * */
	public static String getOrderHttp(String cver, String aver,
			String uid, String sign, String param) {
		// The five-argument form fixes scy to "2".
		String scy = "2";
		return getOrderHttp(cver, aver, scy, uid, sign, param);
	}
}
