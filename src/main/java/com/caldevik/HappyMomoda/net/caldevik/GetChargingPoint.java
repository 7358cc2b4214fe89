/*
 * Retrieves charge-point info from get_payinfo.jsp. The version, platform, uid and sign values go
 * in the query and param goes in the POST body as "data=" plus param; the reply string is returned
 * unparsed.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 获取充值点
 * */
public class GetChargingPoint implements PublicParam{

	public static String getChargingPointHttp(String cver,String aver,String scy,String uid,String sign,String param) {
		String getChargingPointResponse = "";
		String url = ("cver=" + cver + "&aver=" + aver + "&scy=" + scy + "&uid="
				+ uid + "&sign=" + sign).replace(" ", "");
		// Literal null values are cleared, so "uid=null" is sent as "uid=".
		String URL = ("http://api.game.example:49577/mmd/v1" + "/get_payinfo.jsp?" + url).replace("=null","=");
		try {
			getChargingPointResponse = OKHttpPost.OKhttp(URL, "data=" + param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getChargingPointResponse;
	}
	/**
	 * 获取充值点
	 * */
	public static String getChargingPointHttp(String cver, String aver,
			String uid, String sign, String param) {
		// The five-argument form defaults scy to "2".
		String scy = "2";
		return getChargingPointHttp(cver, aver, scy, uid, sign, param);
	}
}
