/*
 * Posts to package.jsp with the version, platform, uid and sign query and a "data=" plus param
 * body. The reply comes back raw, or as "" if OKhttp throws IOException.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

public class Package implements PublicParam {

	
	public static String packageHttp(String cver,String aver,String scy,String uid,String sign,String param) {
		String packageResponse="";
		String url=("cver=" + cver + "&aver=" + aver + "&scy=" + scy 
				+"&uid=" + uid + "&sign=" + sign)
				.replace(" ", "");
		// Literal null arguments are sent as empty values, so "uid=null" becomes "uid=".
		String URL=("http://api.game.example:49577/mmd/v1"+ "/"+"package.jsp?"+url)
				.replace("=null", "=");
		try {
			packageResponse= OKHttpPost.OKhttp(URL, "data="+param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return packageResponse;
	}
	/**
	 * @param param 集合里面的参数
	 * */

	public static String packageHttp(String cver, String aver, String uid,
			String sign, String param) {
		// The five-argument form defaults scy to "2".
		String scy="2";
		 return	packageHttp(cver, aver, scy, uid, sign, param);
	}
}
