/*
 * Asks charge_result.jsp for a charge outcome, posting "data=" plus param with the version,
 * platform, uid and sign values in the query. The reply comes back as OKHttpPost gives it, or as
 * "" if OKhttp throws IOException.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 充值结果判断
 * */
public class ChargingResult implements PublicParam{

	public static String chargingResultHttp(String cver,String aver,String scy,String uid,String sign,String param) {
		String chargingResultResponse = "";
		// Spaces are removed from the whole query, so no value can contain one.
		String url = ("cver=" + cver + "&aver=" + aver + "&scy=" + scy + "&uid="
				+ uid + "&sign=" + sign).replace(" ", "");
		// A null argument such as sign ends up as "sign=" instead of "sign=null".
		String URL = ("http://api.game.example:49577/mmd/v1" + "/charge_result.jsp?" + url).replace("=null","=");
		try {
			chargingResultResponse = OKHttpPost.OKhttp(URL, "data=" + param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return chargingResultResponse;
	}
	/**
	 * 确定充值结果
	 * */
	public static String chargingResultHttp(String cver, String aver,
			String uid, String sign, String param) {
		// Default platform value used by the five-argument form.
		String scy = "2";
		return chargingResultHttp(cver, aver, scy, uid, sign, param);
	}
}
