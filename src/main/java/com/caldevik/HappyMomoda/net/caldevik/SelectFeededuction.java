/*
 * Queries charge-deduction records from charge_notify.jsp. The version, platform, uid and sign
 * values go in the query, the body is "data=" plus param, and the reply string is returned as
 * OKHttpPost gives it.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 查扣费记录
 * */
public class SelectFeededuction  implements PublicParam{

	
	public static String selectFeedeductionHttp(String cver,String aver,String scy,String uid,String sign,String param) {
		String selectFeedeductionResponse="";
		String url=("cver=" + cver + "&aver=" + aver + "&scy=" + scy
				+ "&uid=" + uid + "&sign=" + sign).replace(" ", "");
		// Null arguments are sent as empty values, for example "uid=".
		String URL=("http://api.game.example:49577/mmd/v1"+ "/"+"charge_notify.jsp?"+url)
				.replace("=null", "=");
		try {
			selectFeedeductionResponse= OKHttpPost.OKhttp(URL, "data="+param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Stays "" only when OKhttp throws IOException.
		return selectFeedeductionResponse;
	}
	/**
	 * 查扣费记录
	 * */
	public static String selectFeedeductionHttp(String cver, String aver, String uid,String sign, String param) {
		// The five-argument form defaults scy to "2".
		String scy="2";
		return selectFeedeductionHttp(cver, aver, scy, uid, sign, param);
	}
	
}
