/*
 * Fetches client configuration from client_config.jsp. The five query values are joined, stripped
 * of spaces and of literal "null" values, and the request body is "data=" plus param.
 */
package com.caldevik.HappyMomoda.net.caldevik;

import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.unit.PublicParam;

import java.io.IOException;

/**
 * 获取客户端配置
 * */
public class ClientConfig implements PublicParam {


	public static String clientConfigHttp(String cver, String aver,
			String scy, String uid, String sign, String param) {
		String getclientConfigResponse="";
		String url=("cver=" + cver + "&aver=" + aver + "&scy=" + scy +
				"&uid=" + uid + "&sign=" + sign).replace(" ", "");
		// For example, aver passed as null becomes "aver=" here.
		String URL=("http://api.game.example:49577/mmd/v1"+ "/"+"client_config.jsp?"+url)
				.replace("=null", "=");
		try {
			getclientConfigResponse= OKHttpPost.OKhttp(URL, "data="+param);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Holds the reply or an "err=NN&" marker, and "" only when an IOException escapes OKhttp.
		return getclientConfigResponse;
	}
	/**
	 * 获取客户端配置
	 * */
	public static String clientConfigHttp(String cver,String aver,String uid,String sign,String param){
		// The short form fixes scy to "2".
		String scy="2";
		return clientConfigHttp(cver, aver, scy, uid, sign, param);
	}
}
