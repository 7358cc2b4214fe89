/*
 * Requests client resources from client_source.jsp through OKHttpPost and hands back the reply
 * string without parsing it.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 获取客户端资源
 * */
public class ClientSource implements PublicParam{


	public static String clientSourceHttp(String cver, String aver, String scy, String uid, String sign, String param) {
		String getclientSourceResponse="";
		// Values are joined as given, with no URL encoding; only spaces are dropped.
		String url=("cver="
				+ cver + "&aver=" + aver
				+ "&scy=" + scy + 
				"&uid=" + uid + "&sign=" + sign).replace(" ", "");
		// For example, "scy=null" becomes "scy=".
		String URL=("http://api.game.example:49577/mmd/v1"+ "/"+"client_source.jsp?"+url)
				.replace("=null", "=");
		try {
			getclientSourceResponse= OKHttpPost.OKhttp(URL, "data="+param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getclientSourceResponse;
	}
	/**
	 * 获取客户端资源
	 * */
	public static String clientSourceHttp(String cver, String aver, String uid,
			String sign, String param) {
		// The five-argument form always sends scy=2.
		String scy="2";
		return clientSourceHttp(cver, aver, scy, uid, sign, param);
	}
}
