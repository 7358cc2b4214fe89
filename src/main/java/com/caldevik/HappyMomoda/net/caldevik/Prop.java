/*
 * Reports item use after a charge to charge_end.jsp through OKHttpPost and returns the server
 * reply or an "err=NN&" marker unchanged.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 充值后道具使用
 * */
public class Prop  implements PublicParam{

	public static String propHttp(String cver , String aver, String scy,String uid, String sign, String param) {
		String propResponse="";
		String url=("cver=" + cver + "&aver=" + aver + "&scy=" + scy
				+ "&uid=" + uid + "&sign=" + sign).replace(" ", "");
		// Clears null arguments, for example turning "sign=null" into "sign=".
		String URL=("http://api.game.example:49577/mmd/v1"+ "/"+"charge_end.jsp?"+url).replace("=null", "=");
		try {
			propResponse= OKHttpPost.OKhttp(URL, "data="+param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return propResponse;
	}
	/**
	 * 充值后道具使用
	 * @param uid 用户id
	 * */
	public static String propHttp(String cver, String aver, String uid,
			String sign, String param) {
		// The five-argument form sends scy=2.
		String scy="2";
		return propHttp(cver, aver, scy, uid, sign, param);
	}
}
